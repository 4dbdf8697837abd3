/*
 * Receives the outcome of the location request started by DispatchTask: a success carries a map
 * from permission name to Boolean, and a failure may carry a resolution the user can act on.
 */
package compass.tasks;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.widget.Toast;

import api.ResolvableFailure;

import com.google.android.gms.common.internal.Preconditions;

import com.ixriro.recharge.R;
import com.ixriro.recharge.main.toolbox.functions.compass.Compass;

import java.util.Map;

import result.SuccessListener;

import tasks.FailureListener;

public final class LocationPermissionHandler implements SuccessListener, FailureListener {
    public final Compass compass;

    public LocationPermissionHandler(Compass compass) {
        this.compass = compass;
    }

    @Override
    public final void onSuccess(Object result) {
        Map grants = (Map) result;
        // Missing entries count as not granted; either fine or coarse access is enough to
        // continue, and with neither the activity closes after a long toast.
        boolean fineGranted = Boolean.TRUE.equals(grants.getOrDefault("android.permission.ACCESS_FINE_LOCATION", Boolean.FALSE));
        boolean coarseGranted = Boolean.TRUE.equals(grants.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", Boolean.FALSE));
        if (fineGranted || coarseGranted) {
            this.compass.permissionGranted = true;
            this.compass.checkPlayServices();
        } else {
            Toast.makeText(this.compass.getApplicationContext(), this.compass.getString(R.string.compassNeedPermission), Toast.LENGTH_LONG).show();
            this.compass.finish();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only a ResolvableFailure can be acted on, so other failures are ignored.
        if (!(exception instanceof ResolvableFailure)) {
            return;
        }
        try {
            PendingIntent pendingIntent = ((ResolvableFailure) exception).status.getResolution();
            if (pendingIntent != null) {
                Preconditions.checkNotNull(pendingIntent);
                // Launches the resolution screen with request code 2048, which the activity's
                // result handling then receives.
                this.compass.startIntentSenderForResult(pendingIntent.getIntentSender(), 2048, null, 0, 0, 0);
            }
        } catch (IntentSender.SendIntentException ignored) {
        }
    }
}
