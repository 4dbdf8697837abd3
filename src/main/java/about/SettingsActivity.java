/*
 * Fills the activity's content view with a SettingsFragment, added only when there is no saved
 * state, because a recreated activity gets its earlier fragment back from the fragment manager.
 */
package about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Hosts the settings screen. */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
