package about;

import L2.J0;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import h.d_2;
import e3.b_2;
import x0.a_2;
import v0.l_2;
import v0.r_2;
import v0.u_2;
import v0.v_2;

/**
 * Builds the settings screen from XML and handles clicks on its theme, language and clean entries
 * through e.
 */
public class SettingsFragment extends r_2 implements l_2 {
    public Preference cleanPref;
    public Preference languagePref;
    public SharedPreferences prefs;
    public Preference themePref;

    @Override // v0.r_2
    public final void W(String str) {
        J0 preferenceDataStore = this.f0;
        if (preferenceDataStore == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = Q();
        boolean visible = true;
        // c stays true only while the screen is inflated and bound and the pending editor is
        // applied; it is cleared again straight after.
        preferenceDataStore.c = true;
        v_2 inflater = new v_2(context, preferenceDataStore);
        // The parser is closed in finally, so it is released even when inflation throws.
        XmlResourceParser xml = context.getResources().getXml(2132082698);
        PreferenceGroup inflated;
        try {
            inflated = inflater.c(xml);
        } finally {
            xml.close();
        }
        PreferenceScreen preferenceScreen2 = (PreferenceScreen) inflated;
        Preference preference = preferenceScreen2;
        preference.j(preferenceDataStore);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) preferenceDataStore.f;
        if (editor != null) {
            editor.apply();
        }
        preferenceDataStore.c = false;
        // With a key, only a nested PreferenceScreen under that key may become the root; any other
        // type throws.
        if (str != null) {
            preference = preferenceScreen2.w(str);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(a_2.j("Preference object with key ", str, " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen preferenceScreen3 = (PreferenceScreen) preference;
        J0 preferenceDataStore2 = this.f0;
        PreferenceScreen preferenceScreen4 = (PreferenceScreen) preferenceDataStore2.g;
        // Setting the same screen again does nothing; a different one first calls m() on the
        // previous screen.
        if (preferenceScreen3 != preferenceScreen4) {
            if (preferenceScreen4 != null) {
                preferenceScreen4.m();
            }
            preferenceDataStore2.g = preferenceScreen3;
            if (preferenceScreen3 != null) {
                this.h0 = true;
                if (this.i0) {
                    Handler handler = this.k0;
                    // At most one message 1 is queued, so repeated calls do not stack posts.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
        Context context2 = Q();
        this.prefs = context2.getSharedPreferences(J0.a(context2), 0);
        J0 preferenceDataStore3 = this.f0;
        Preference cleanPreference = null;
        PreferenceScreen preferenceScreen;
        // Each lookup yields null when no screen is set; the three keys must exist in the XML,
        // since the fields are used below without a null check.
        this.themePref = (preferenceDataStore3 == null || (preferenceScreen = (PreferenceScreen) preferenceDataStore3.g) == null) ? null : preferenceScreen.w("theme");
        J0 preferenceDataStore4 = this.f0;
        this.languagePref = (preferenceDataStore4 == null || (preferenceScreen2 = (PreferenceScreen) preferenceDataStore4.g) == null) ? null : preferenceScreen2.w("language");
        J0 preferenceDataStore5 = this.f0;
        if (preferenceDataStore5 != null && (preferenceScreen3 = (PreferenceScreen) preferenceDataStore5.g) != null) {
            cleanPreference = preferenceScreen3.w("clean");
        }
        this.cleanPref = cleanPreference;
        Preference preference2 = this.languagePref;
        int i = Build.VERSION.SDK_INT;
        // Per-app language settings exist only from API 33 on
        if (i < 33) {
            visible = false;
        }
        // Only a real change is posted; removing the runnable before posting it again means
        // several changes leave just one pending post.
        if (preference2.D != visible) {
            preference2.D = visible;
            u_2 preferenceHost = preference2.N;
            if (preferenceHost != null) {
                Handler handler2 = preferenceHost.h;
                Runnable notifyRunnable = preferenceHost.i;
                handler2.removeCallbacks(notifyRunnable);
                handler2.post(notifyRunnable);
            }
        }
        // This fragment receives clicks for all three entries.
        this.languagePref.m = this;
        this.themePref.m = this;
        this.cleanPref.m = this;
    }

    @Override // v0.l_2
    public final void e(Preference preference) {
        if ("theme".equals(preference.s)) {
            // Picking a row saves its index through ThemeChoiceListener kind 0; the OK button then
            // reads that saved value back and applies it.
            SharedPreferences.Editor edit = this.prefs.edit();
            b_2 dialogBuilder = new b_2(Q());
            d_2 alertParams = (d_2) dialogBuilder.j;
            alertParams.d = alertParams.a.getText(2131886577);
            alertParams.k = false;
            // Preselects the saved index, with the same default 2 used when it is applied.
            dialogBuilder.j(r().getStringArray(2130903040), this.prefs.getInt("themeSetting", 2), new ThemeChoiceListener(0, edit));
            ThemeChoiceListener themeChoiceListener = new ThemeChoiceListener(1, this);
            alertParams.g = alertParams.a.getText(17039370);
            alertParams.h = themeChoiceListener;
            dialogBuilder.c().show();
        } else if ("language".equals(preference.s)) {
            // Below API 33 a click does nothing, in line with the entry being hidden there.
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    Intent intent = new Intent("android.settings.APP_LOCALE_SETTINGS");
                    intent.setData(Uri.fromParts("package", Q().getPackageName(), null));
                    V(intent);
                } catch (Exception unused) {
                    // If the locale screen cannot be opened, the app details screen is tried; if
                    // both fail, the click is dropped.
                    try {
                        Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.fromParts("package", Q().getPackageName(), null));
                        V(intent2);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if ("clean".equals(preference.s)) {
            // History is cleared by writing an empty string, not by removing the key.
            SharedPreferences.Editor edit2 = P().getSharedPreferences("history", 0).edit();
            edit2.putString("newHistory", "");
            // commit() is synchronous, so the toast appears only after the write succeeded.
            if (edit2.commit()) {
                Toast.makeText(o(), s(2131886260), 0).show();
            }
        }
    }
}
