/*
 * Shows the about page and wires each row to an AboutClickListener, told apart by an action
 * number; the version label also gets a long-press toast. One result launcher is registered at
 * construction, and UpdateListener passes it on when it starts an in-app update flow. On each
 * resume, while appUpdateManager is set, the fragment asks for update info again so that an update
 * already in progress can be relaunched. onDestroyView clears appUpdateManager, so that resume
 * check runs only while a manager is assigned.
 */
package about;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.ixriro.recharge.R;

public class AboutFragment extends Fragment {

    /**
     * Results from the update flow go to an UpdateListener with code 2, whose onActivityResult
     * shows a toast for any result other than RESULT_OK.
     */
    public final ActivityResultLauncher activityLauncher;

    /**
     * Built once, with the page title shown in the custom tab's toolbar.
     */
    public final CustomTabsIntent customTabsIntent;
    public AppUpdateManager appUpdateManager = null;

    public AboutFragment() {
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        customTabsIntent = builder.build();

        // Register the update result launcher; this is only allowed before the fragment is created
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(), new UpdateListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no manager, resuming does nothing.
        if (appUpdateManager != null) {
            Task task = appUpdateManager.getAppUpdateInfo();
            // Code 1 selects the default branch of UpdateListener.onSuccess, which restarts the
            // immediate flow only for a developer-triggered update in progress. The success
            // listener runs on the main thread; no failure listener is added, so a failed task
            // produces nothing.
            UpdateListener updateListener = new UpdateListener(this, 1);
            // Throws NullPointerException here if getAppUpdateInfo returned null.
            task.getClass();
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateListener);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        appUpdateManager = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The second argument picks the action inside AboutClickListener; each row below gets its
        // own number, covering 0 through 8 with no repeats.
        view.findViewById(R.id.about_share).setOnClickListener(
                new AboutClickListener(
                        this,
                        3
                )
        );
        view.findViewById(R.id.about_update).setOnClickListener(
                new AboutClickListener(
                        this,
                        6
                )
        );
        view.findViewById(R.id.about_app_info).setOnClickListener(
                new AboutClickListener(
                        this,
                        7
                )
        );
        view.findViewById(R.id.about_settings).setOnClickListener(new AboutClickListener(
                this,
                8
        ));
        view.findViewById(R.id.about_store).setOnClickListener(
                new AboutClickListener(
                        this,
                        0
                )
        );
        view.findViewById(R.id.about_rate).setOnClickListener(
                new AboutClickListener(
                        this,
                        1
                )
        );
        TextView versionLabel = view.findViewById(R.id.about_version);
        versionLabel.setOnLongClickListener(new VersionLongClickListener(this));

        view.findViewById(R.id.about_feedback).setOnClickListener(
                new AboutClickListener(
                        this,
                        2
                )
        );

        // From TIRAMISU on, getPackageInfo takes a PackageInfoFlags object, built in CompatApi;
        // older releases take a plain int. Both branches ask with no flags and set the label
        // string, a space, then versionName. If the package isn't found, the label is followed by
        // a trailing space only.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                versionLabel.setText(String.format(
                        "%s %s", getString(R.string.version_label),
                        requireContext().getPackageManager().getPackageInfo(
                                requireContext().getPackageName(),
                                CompatApi.defaultPackageInfoFlags()
                        ).versionName
                ));
            } else {
                versionLabel.setText(String.format(
                        "%s %s", getString(R.string.version_label),
                        requireContext().getPackageManager().getPackageInfo(
                                requireContext().getPackageName(),
                                0
                        ).versionName
                ));
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionLabel.setText(String.format("%s %s", getString(R.string.version_label), ""));
        }

        view.findViewById(R.id.about_licenses).setOnClickListener(
                new AboutClickListener(
                        this,
                        4
                )
        );

        view.findViewById(R.id.about_sheet).setOnClickListener(
                new AboutClickListener(
                        this,
                        5
                )
        );
    }
}
