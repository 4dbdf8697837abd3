/*
 * Factory for LocationService connections: each buildClient call makes a new LocationService on
 * the given context, and nothing is cached.
 */
package looper;

import android.content.Context;

import gms.LocationService;

/** Builds the connection to the location service. */
public final class LooperHolder {
    public LocationService buildClient(Context context) {
        return new LocationService(context);
    }
}
