/*
 * Builds the default preferences file name from the package name; e.g. package a.b gives
 * a.b_preferences.
 */
package preference;

import android.content.Context;

/** Name of the default shared preferences file, the one the settings screen writes. */
public final class PreferenceNames {
    public static String getPreferenceFileName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
