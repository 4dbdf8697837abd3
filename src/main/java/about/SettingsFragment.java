package about;

import androidx.preference.PreferenceManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds the settings screen from XML and handles clicks on its theme, language and clean entries
 * through onPreferenceClick.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {
    public Preference cleanPref;
    public Preference languagePref;
    public SharedPreferences prefs;
    public Preference themePref;

    @Override // v0.r_2
    public final void onCreatePreferences(Bundle savedInstanceState, String str) {
        boolean visible = true;
        setPreferencesFromResource(2132082698, str);
        Context context2 = requireContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context2);
        // The three keys must exist in the XML, since the fields are used below without a null
        // check.
        this.themePref = findPreference("theme");
        this.languagePref = findPreference("language");
        this.cleanPref = findPreference("clean");
        Preference preference2 = this.languagePref;
        int i = Build.VERSION.SDK_INT;
        // Per-app language settings exist only from API 33 on
        if (i < 33) {
            visible = false;
        }
        preference2.setVisible(visible);
        // This fragment receives clicks for all three entries.
        this.languagePref.setOnPreferenceClickListener(this);
        this.themePref.setOnPreferenceClickListener(this);
        this.cleanPref.setOnPreferenceClickListener(this);
    }

    @Override // v0.l_2
    public final boolean onPreferenceClick(Preference preference) {
        if ("theme".equals(preference.getKey())) {
            // Picking a row saves its index through ThemeChoiceListener kind 0; the OK button then
            // reads that saved value back and applies it.
            SharedPreferences.Editor edit = this.prefs.edit();
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext());
            dialogBuilder.setTitle(2131886577);
            dialogBuilder.setCancelable(false);
            // Preselects the saved index, with the same default 2 used when it is applied.
            dialogBuilder.setSingleChoiceItems(getResources().getStringArray(2130903040), this.prefs.getInt("themeSetting", 2), new ThemeChoiceListener(0, edit));
            ThemeChoiceListener themeChoiceListener = new ThemeChoiceListener(1, this);
            dialogBuilder.setPositiveButton(17039370, themeChoiceListener);
            dialogBuilder.create().show();
        } else if ("language".equals(preference.getKey())) {
            // Below API 33 a click does nothing, in line with the entry being hidden there.
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    Intent intent = new Intent("android.settings.APP_LOCALE_SETTINGS");
                    intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                    startActivity(intent);
                } catch (Exception unused) {
                    // If the locale screen cannot be opened, the app details screen is tried; if
                    // both fail, the click is dropped.
                    try {
                        Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                        startActivity(intent2);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if ("clean".equals(preference.getKey())) {
            // History is cleared by writing an empty string, not by removing the key.
            SharedPreferences.Editor edit2 = requireActivity().getSharedPreferences("history", 0).edit();
            edit2.putString("newHistory", "");
            // commit() is synchronous, so the toast appears only after the write succeeded.
            if (edit2.commit()) {
                Toast.makeText(getContext(), getString(2131886260), 0).show();
            }
        }
        return true;
    }
}
