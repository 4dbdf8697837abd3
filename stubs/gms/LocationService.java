// Stand-in for Google Play services' location service (a host): answers from Android's LocationManager.
package gms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationService {
    public static final int VERSION_CODE = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    private final Context context;
    private final LocationManager manager;

    public LocationService(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fuses the enabled providers: fixes from each reach the listener on the main thread. */
    public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Only the interval and minimum distance are passed on and the priority is
                // ignored, while Play services' fused provider chooses its sources by the
                // request's priority.
                manager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, Looper.getMainLooper());
            }
        }
    }

    public void removeLocationUpdates(LocationListener listener) {
        manager.removeUpdates(listener);
    }

    /** Success when a provider the requests can use is on (GPS for high accuracy); else a status whose resolution opens the location settings. */
    public Status checkLocationSettings(List<LocationRequest> requests) {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean usable = gps || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        for (LocationRequest request : requests) {
            if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                usable = gps;
            }
        }
        if (usable) {
            return Status.RESULT_SUCCESS;
        }
        PendingIntent settings = PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings);
    }
}
