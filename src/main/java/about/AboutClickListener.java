/*
 * Turns a tap on an about-screen row into that row's action, chosen by the selector the listener
 * was built with. Most rows build an intent and fall through to one shared startActivity call at
 * the end. The custom tab, about sheet and update check rows act directly and return early. The
 * update row keeps its AppUpdateManager on the fragment, so that state lasts across clicks. A
 * missing handler app is caught for every intent row, and only the rating row does anything about
 * it.
 */
package about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

/**
 * One row of the about screen: 0 store page in the custom tab, 1 rating, 2 feedback e-mail,
 * 3 sharing, 4 licences, 5 about sheet, 6 update check, 7 system app info, 8 settings.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int selector;

    public AboutClickListener(AboutFragment fragment, int selector) {
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        String packageName = context.getPackageName();
        // Rebuilt on every click from the package name, because the custom tab row, the rating
        // fallback and the share text all use it.
        Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
        Intent intent;
        switch (selector) {
            case 0:
                // Uses the fragment's customTabsIntent field, so that field must be set before
                // this row or the rating fallback runs.
                fragment.customTabsIntent.launchUrl(context, storePage);
                return;
            case 1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                break;
            case 2:
                // Only the scheme is given, so the mail app opens with no recipient and the app's
                // label as the subject.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(context.getPackageManager()));
                break;
            case 3:
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storePage.toString());
                // The plain-text share is wrapped in a chooser, so the user picks the target app
                // each time.
                intent = Intent.createChooser(intent, null);
                break;
            case 4:
                intent = new Intent(context, OssLicensesMenuActivity.class);
                break;
            case 5:
                new AboutDialogFragment().show(fragment.getChildFragmentManager(), "about");
                return;
            case 6:
                // The Play Store is a host here: the library's own stand-in answers the check.
                if (fragment.appUpdateManager == null) {
                    // Created on the first update check and kept on the fragment, so later checks
                    // reuse the same manager.
                    fragment.appUpdateManager = new FakeAppUpdateManager(context);
                }
                fragment.appUpdateManager.getAppUpdateInfo()
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateListener(fragment, 0));
                return;
            case 7:
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
                break;
            // Selector 8 and any value outside 0 to 7 land here and open SettingsActivity.
            default:
                intent = new Intent(context, SettingsActivity.class);
                break;
        }
        // Intents from selectors 1, 2, 3, 4 and 7 and from the default case are started here
        // through the fragment.
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without the Play Store app the rating opens the store page instead.
            if (selector == 1) {
                fragment.customTabsIntent.launchUrl(context, storePage);
            }
        }
    }
}
