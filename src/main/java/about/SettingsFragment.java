/*
 * Builds the settings screen and sends clicks on three of its entries to a single handler.
 * onCreatePreferences must run first: it loads the default preferences into prefs, finds the
 * theme, language and clean entries, hides language below API 33 and registers the fragment as
 * their click listener. onPreferenceClick branches on the clicked key. The theme branch opens a
 * dialog whose two ThemeChoiceListener instances first save the picked row and then apply it. The
 * language branch opens the system language screen, and the clean branch empties a stored history
 * string.
 */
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
import com.ixriro.recharge.R;

/**
 * Builds the settings screen from XML and handles clicks on its theme, language and clean entries
 * through onPreferenceClick.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {
    public Preference cleanPref;
    public Preference languagePref;
    /**
     * Set in onCreatePreferences; the OK listener of the theme dialog reads themeSetting back
     * through this field, so a theme click must come after creation.
     */
    public SharedPreferences prefs;
    public Preference themePref;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        boolean visible = true;
        setPreferencesFromResource(R.xml.preferences, rootKey);
        Context context = requireContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The three keys must exist in the XML, since the fields are used below without a null
        // check.
        this.themePref = findPreference("theme");
        this.languagePref = findPreference("language");
        this.cleanPref = findPreference("clean");
        Preference language = this.languagePref;
        int sdkInt = Build.VERSION.SDK_INT;
        // Per-app language settings exist only from API 33 on
        if (sdkInt < 33) {
            visible = false;
        }
        language.setVisible(visible);
        this.languagePref.setOnPreferenceClickListener(this);
        this.themePref.setOnPreferenceClickListener(this);
        this.cleanPref.setOnPreferenceClickListener(this);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if ("theme".equals(preference.getKey())) {
            SharedPreferences.Editor themeEditor = this.prefs.edit();
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext());
            dialogBuilder.setTitle(R.string.theme_title);
            // Back and outside taps do not close the dialog, so it closes only through OK, which
            // applies whatever index has been saved.
            dialogBuilder.setCancelable(false);
            // The checked row starts at the stored themeSetting, or 2 when unset; tapping a row
            // saves its index at once through themeEditor, before OK is pressed.
            dialogBuilder.setSingleChoiceItems(getResources().getStringArray(R.array.theme_entries), this.prefs.getInt("themeSetting", 2), new ThemeChoiceListener(0, themeEditor));
            ThemeChoiceListener themeChoiceListener = new ThemeChoiceListener(1, this);
            dialogBuilder.setPositiveButton(android.R.string.ok, themeChoiceListener);
            dialogBuilder.create().show();
        } else if ("language".equals(preference.getKey())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If no activity handles the per-app locale screen, startActivity throws and the
                // app details screen is tried instead; if that also fails, the click does nothing.
                try {
                    Intent intent = new Intent("android.settings.APP_LOCALE_SETTINGS");
                    intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        detailsIntent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                        startActivity(detailsIntent);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if ("clean".equals(preference.getKey())) {
            // Clearing writes an empty string over newHistory in the history file rather than
            // removing the key; commit() writes synchronously and the toast appears only when it
            // reports success.
            SharedPreferences.Editor historyEditor = requireActivity().getSharedPreferences("history", Context.MODE_PRIVATE).edit();
            historyEditor.putString("newHistory", "");
            if (historyEditor.commit()) {
                Toast.makeText(getContext(), getString(R.string.history_cleaned), Toast.LENGTH_SHORT).show();
            }
        }
        // Every click is reported as handled, including keys that match none of the branches.
        return true;
    }
}
