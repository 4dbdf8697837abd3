/*
 * Drives the settings screen under Robolectric. Each test builds a SettingsActivity and takes the
 * SettingsFragment it placed in android.R.id.content. Rows are clicked by matching their visible
 * title in the fragment's RecyclerView rather than by view id. Main-looper tasks are run after
 * each click so that dialogs, toasts and preference writes are done before the assertions. Night
 * mode and SDK_INT are process-wide, so the tests that change them put the old values back in
 * finally blocks.
 */
package about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Posted work, such as showing a dialog or laying out list rows, only happens when the main
     * looper is run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findFragmentById returns null if the fragment is not in android.R.id.content; the null cast
     * passes, and the first use of the fragment then fails with a NullPointerException.
     */
    private static SettingsFragment settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Only rows attached as RecyclerView children can be matched, so the list is scrolled to the
     * preference and idled first. A row that is still off screen, or whose title differs from the
     * preference title, ends in the AssertionError.
     */
    private static void clickRow(SettingsFragment fragment, String key) {
        fragment.scrollToPreference(key);
        idle();
        RecyclerView list = fragment.getListView();
        CharSequence title = fragment.findPreference(key).getTitle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(android.R.id.title);
            // contentEquals compares characters whatever the CharSequence type, so a Spanned title
            // still matches a plain String.
            if (t != null && title.toString().contentEquals(t.getText())) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void themeDialogSavesChoiceAndOkAppliesIt() {
        SettingsFragment fragment = settings();
        try {
            clickRow(fragment, "theme");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView rows = dialog.getListView();
            // With nothing saved the dialog opens with the third entry, index 2, checked.
            assertEquals(2, rows.getCheckedItemPosition());
            // Picking index 1 must already store 1 under themeSetting, before OK is pressed.
            rows.performItemClick(rows.getChildAt(1), 1, 1);
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getInt("themeSetting", 2));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The dialog hands the click on through a message: run the queue up to it, not the
            // recreation that the new night mode starts.
            for (int i = 0; i < 20 && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES; i++) {
                // The loop is capped at 20 tasks, so a click that never changes the mode fails on
                // the assertion below instead of looping for ever.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // The default night mode is static and outlives this test, so it is reset even when an
            // assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void cleanEmptiesHistoryAndToasts() {
        SettingsFragment fragment = settings();
        // commit() writes synchronously, so the entry exists before the row is clicked.
        fragment.requireContext().getSharedPreferences("history", 0).edit().putString("newHistory", "1+1 = 2").commit();
        clickRow(fragment, "clean");
        // The null default tells the two cases apart: cleaning must leave an empty string under
        // the key, not remove the key.
        assertEquals("", fragment.requireContext().getSharedPreferences("history", 0).getString("newHistory", null));
        assertEquals(fragment.getString(R.string.history_cleaned), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageEntryOnlyFromApi33() {
        // Under Robolectric's default SDK the language entry is shown.
        assertTrue(settings().findPreference("language").isVisible());
        int sdk = Build.VERSION.SDK_INT;
        // The real SDK_INT is saved first. A fragment built after the overwrite sees API 32 and
        // must hide the entry, and finally puts the saved value back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertFalse(settings().findPreference("language").isVisible());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
