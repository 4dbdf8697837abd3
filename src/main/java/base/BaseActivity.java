/*
 * Shared start-up for the tool screens: onCreate fetches the default preferences, registers the
 * activity for their changes and only then calls setContentLayout, so a subclass can use
 * preferences and findViewById right after super.onCreate. The listener is removed again in
 * onDestroy.
 */
package base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

/**
 * Base of the tool screens: holds the default preferences, whose changes reach
 * onSharedPreferenceChanged, and lets each screen set its own content.
 */
public abstract class BaseActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SharedPreferences preferences;

    public abstract void setContentLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
        setContentLayout();
    }

    /**
     * Does nothing here; a screen that reacts to a preference overrides it.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
}
