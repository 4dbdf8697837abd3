/*
 * Singleton check of whether location support is available. A missing location system service
 * reports SERVICE_MISSING first, and only after that is LocationService.VERSION_CODE compared with
 * minVersion.
 */
package services;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import gms.LocationService;

public final class PlayServicesAvailability {
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

    /** 0 when the location service is there and new enough, 1 when it is missing, 2 when it needs an update. */
    public int checkAvailability(Context context, int minVersion) {
        if (context.getSystemService(Context.LOCATION_SERVICE) == null) {
            return ConnectionResult.SERVICE_MISSING;
        }
        // E.g. a VERSION_CODE of 10 with a minVersion of 12 gives SERVICE_VERSION_UPDATE_REQUIRED;
        // equal values count as new enough.
        return LocationService.VERSION_CODE >= minVersion ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }
}
