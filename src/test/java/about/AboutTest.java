/*
 * Robolectric tests for the about screen. Each test builds AboutActivity fresh, finds its
 * AboutFragment in the content container and drives views by id, checking labels, toasts, started
 * activities and the update flow. Work that runs later, such as update checks and fragment
 * transactions, is flushed by idling the main looper before each assertion.
 */
package about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * setup brings the activity to resumed, so the fragment's view already exists; if no fragment
     * sits in android.R.id.content this returns null and later calls fail.
     */
    private static AboutFragment about() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        return (AboutFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void idle() {
        // Robolectric's paused main looper holds posted work until it is idled; this runs it,
        // including fragment commits and task callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionLabelShowsVersionAndLongPressToasts() throws Exception {
        AboutFragment fragment = about();
        Context context = fragment.requireContext();
        TextView version = fragment.requireView().findViewById(R.id.about_version);
        String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // The label is the version_label string, a space, and then the package's versionName.
        assertEquals(context.getString(R.string.version_label) + " " + name, version.getText().toString());

        // Returns true only when the long press was handled, so a missing long-click handler fails
        // here before the toast is checked.
        assertTrue(version.performLongClick());
        assertEquals(context.getString(R.string.version_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckToastsWithoutUpdateAndStartsFlowWithOne() {
        AboutFragment fragment = about();
        View check = fragment.requireView().findViewById(R.id.about_update);
        // The first click uses the update manager the fragment built itself; the test expects it
        // to report no update.
        check.performClick();
        idle();
        assertEquals(fragment.getString(R.string.no_update), ShadowToast.getTextOfLatestToast());

        FakeAppUpdateManager store = new FakeAppUpdateManager(fragment.requireContext());
        // The argument is the available version code, here 2.
        store.setUpdateAvailable(2);
        // Swapped in after the first check, so the second click must read appUpdateManager at
        // click time rather than a copy taken at setup.
        fragment.appUpdateManager = store;
        check.performClick();
        idle();
        // The fake records that an immediate update flow was started instead of showing any UI.
        assertTrue(store.isImmediateFlowVisible());
    }

    @Test
    public void aboutSheetOpensWithChipsAndSwitchesPage() {
        AboutFragment fragment = about();
        fragment.requireView().findViewById(R.id.about_sheet).performClick();
        idle();
        // The sheet is expected in the fragment's child manager under the tag "about".
        AboutDialogFragment sheet = (AboutDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("about");
        Dialog dialog = sheet.getDialog();
        assertTrue(dialog.isShowing());
        ChipGroup chips = dialog.findViewById(R.id.chip_group);
        // Exactly two chips are expected in the sheet.
        assertEquals(2, chips.getChildCount());
        TextView page = (TextView) sheet.getChildFragmentManager().findFragmentById(R.id.sheet).requireView();
        // With no chip clicked yet, the sheet shows the app text page.
        assertEquals(fragment.getString(R.string.about_sheet_app_text), page.getText().toString());

        // The page is looked up again after idling, because the replacing transaction commits only
        // once the looper runs.
        dialog.findViewById(R.id.chip_two).performClick();
        idle();
        page = (TextView) sheet.getChildFragmentManager().findFragmentById(R.id.sheet).requireView();
        assertEquals(fragment.getString(R.string.about_sheet_privacy_text), page.getText().toString());
    }

    @Test
    public void licencesRowOpensListOfRawEntries() throws Exception {
        AboutFragment fragment = about();
        fragment.requireView().findViewById(R.id.about_licenses).performClick();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        // Only the target class of the intent is checked here; the activity is then built from
        // that same intent to check its contents.
        assertEquals(OssLicensesMenuActivity.class.getName(), started.getComponent().getClassName());

        OssLicensesMenuActivity licences = Robolectric.buildActivity(OssLicensesMenuActivity.class, started).setup().get();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                licences.getResources().openRawResource(R.raw.third_party_licenses)))) {
            // Counts every line of the raw licences file, blank ones included, because one list
            // row is expected per line.
            for (String line; (line = reader.readLine()) != null; ) lines.add(line);
        }
        // The list is expected as the first child of the content container.
        ListView list = (ListView) ((ViewGroup) licences.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(lines.size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 must show the file's first line in its license text view.
        assertEquals(lines.get(0), ((TextView) row.findViewById(R.id.license)).getText().toString());
    }
}
