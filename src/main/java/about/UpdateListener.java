/*
 * Handles the two stages of an in-app update for AboutFragment. As a success listener for update
 * info, it decides whether to start the immediate update flow through the fragment's
 * AppUpdateManager and launcher. As an activity result callback, it reports any flow that did not
 * end with RESULT_OK. AboutFragment creates it with code 2 for the result launcher and with code 1
 * in onResume, which falls into the default branch.
 */
package about;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ixriro.recharge.R;

/**
 * requestCode picks the branch in onSuccess: 0 may start the update flow or show a toast, and any
 * other value only relaunches the flow when the update is already in progress.
 */
public final class UpdateListener implements OnSuccessListener, ActivityResultCallback {
    public final int requestCode;
    public final AboutFragment fragment;

    public UpdateListener(AboutFragment fragment, int requestCode) {
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object output) {
        // requestCode is not checked here, so every instance handles a result the same way.
        ActivityResult result = (ActivityResult) output;
        // getClass serves as a null check on fragment.
        fragment.getClass();
        // Any result code other than RESULT_OK shows a toast and is logged.
        if (result.getResultCode() != Activity.RESULT_OK) {
            // A user cancelling gives RESULT_CANCELED, which is 0; that shows the toast and logs
            // "Result code: 0".
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
            Log.e("update", "Update flow failed! Result code: " + result.getResultCode());
        }
    }

    @Override
    public void onSuccess(Object result) {
        int requestCode = this.requestCode;
        AppUpdateInfo info = (AppUpdateInfo) result;
        switch (requestCode) {
            case 0:
                AboutFragment fragment = this.fragment;
                fragment.getClass();
                // The flow starts only when an update is available and the immediate type is allowed;
                // otherwise no update and an unknown availability each get their own message.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    AppUpdateManager updateManager = fragment.appUpdateManager;
                    // Both branches build the same options: an immediate update that may delete
                    // asset packs.
                    AppUpdateOptions.Builder builder = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE);
                    builder.setAllowAssetPackDeletion(true);
                    AppUpdateOptions options = builder.build();
                    // appUpdateManager must be set; otherwise getClass throws NullPointerException
                    // before the flow starts.
                    updateManager.getClass();
                    // The flow's result goes to the UpdateListener registered on activityLauncher,
                    // which reaches onActivityResult.
                    updateManager.startUpdateFlowForResult(info, fragment.activityLauncher, options);
                    return;
                } else {
                    int availability = info.updateAvailability();
                    if (availability == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_update), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (availability == UpdateAvailability.UNKNOWN) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Other availability values, such as a developer-triggered update in
                        // progress, end with no message.
                        return;
                    }
                }
            default:
                AboutFragment resumeFragment = this.fragment;
                resumeFragment.getClass();
                // Only an update this app started that is still running is relaunched; every other
                // availability returns silently.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    AppUpdateManager resumeManager = resumeFragment.appUpdateManager;
                    AppUpdateOptions.Builder resumeBuilder = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE);
                    resumeBuilder.setAllowAssetPackDeletion(true);
                    AppUpdateOptions resumeOptions = resumeBuilder.build();
                    resumeManager.getClass();
                    resumeManager.startUpdateFlowForResult(info, resumeFragment.activityLauncher, resumeOptions);
                    return;
                }
                return;
        }
    }
}
