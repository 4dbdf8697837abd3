package about;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

/**
 * requestCode picks the branch in onSuccess: 0 may start the update flow or show a toast, and any
 * other value only relaunches the flow when the update is already in progress (availability 3).
 */
public final class UpdateListener implements OnSuccessListener, ActivityResultCallback {
    public final int requestCode;
    public final AboutFragment fragment;

    public UpdateListener(AboutFragment fragment, int requestCode) {
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        fragment.getClass();
        // -1 is Activity.RESULT_OK; any other result code shows a toast and is logged.
        if (result.getResultCode() != -1) {
            Toast.makeText(fragment.requireContext(), fragment.getString(2131886172), Toast.LENGTH_SHORT).show();
            Log.e("update", "Update flow failed! Result code: " + result.getResultCode());
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int requestCode = this.requestCode;
        AppUpdateInfo info = (AppUpdateInfo) obj;
        switch (requestCode) {
            case 0:
                AboutFragment fragment = this.fragment;
                fragment.getClass();
                // The flow starts only when an update is available (2) and the immediate type is
                // allowed; otherwise availability 1 and 0 each get their own message.
                if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                    AppUpdateManager updateManager = fragment.appUpdateManager;
                    AppUpdateOptions.Builder builder = AppUpdateOptions.newBuilder(1);
                    builder.setAllowAssetPackDeletion(true);
                    AppUpdateOptions options = builder.build();
                    updateManager.getClass();
                    updateManager.startUpdateFlowForResult(info, fragment.activityLauncher, options);
                    return;
                } else {
                    int availability = info.updateAvailability();
                    if (availability == 1) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(2131886473), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (availability == 0) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(2131886172), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Any other availability value is ignored without feedback.
                        return;
                    }
                }
            default:
                AboutFragment fragment2 = this.fragment;
                fragment2.getClass();
                if (info.updateAvailability() == 3) {
                    AppUpdateManager resumeManager = fragment2.appUpdateManager;
                    AppUpdateOptions.Builder resumeBuilder = AppUpdateOptions.newBuilder(1);
                    resumeBuilder.setAllowAssetPackDeletion(true);
                    AppUpdateOptions resumeOptions = resumeBuilder.build();
                    resumeManager.getClass();
                    resumeManager.startUpdateFlowForResult(info, fragment2.activityLauncher, resumeOptions);
                    return;
                }
                return;
        }
    }
}
