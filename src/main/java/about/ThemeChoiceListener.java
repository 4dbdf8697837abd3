/*
 * Serves both roles in the theme dialog, chosen by kind. With kind 0 the target is a
 * SharedPreferences.Editor, and the tapped row index is saved as themeSetting. With any other kind
 * the target is a SettingsFragment, and the saved index is applied as the AppCompat night mode.
 * The target must match the kind, or the cast throws.
 */
package about;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeChoiceListener implements DialogInterface.OnClickListener {
    // 0 stores the picked theme index; any other value applies the saved theme
    public final int kind;
    public final Object target;

    public ThemeChoiceListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.target;
                // which is the index of the tapped row; apply() writes in the background without
                // waiting.
                editor.putInt("themeSetting", which);
                editor.apply();
                return;
            default:
                // apply() has already updated the in-memory preferences, so this read sees the row
                // just tapped; for example, index 1 selects MODE_NIGHT_YES.
                int themeIndex = ((SettingsFragment) this.target).prefs.getInt("themeSetting", 2);
                if (themeIndex == 0) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    return;
                } else if (themeIndex == 1) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    return;
                } else if (themeIndex == 2) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    return;
                } else {
                    // Indexes outside 0 to 2 leave the night mode unchanged.
                    return;
                }
        }
    }
}
