package about;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * kind 0 stores the row the user picked; any other kind reads the saved theme back and applies it.
 */
public final class ThemeChoiceListener implements DialogInterface.OnClickListener {
    // 0 stores the picked theme index; any other value applies the saved theme
    public final int kind;
    public final Object target;

    public ThemeChoiceListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.target;
                // i is the index of the tapped row; apply() writes in the background without
                // waiting.
                editor.putInt("themeSetting", i);
                editor.apply();
                return;
            default:
                // Default 2 matches the row the dialog preselects when nothing is saved yet.
                int i2 = ((SettingsFragment) this.target).prefs.getInt("themeSetting", 2);
                // Saved index 0, 1 and 2 pass 1, 2 and -1; any other index changes nothing.
                if (i2 == 0) {
                    AppCompatDelegate.setDefaultNightMode(1);
                    return;
                } else if (i2 == 1) {
                    AppCompatDelegate.setDefaultNightMode(2);
                    return;
                } else if (i2 == 2) {
                    AppCompatDelegate.setDefaultNightMode(-1);
                    return;
                } else {
                    return;
                }
        }
    }
}
