/*
 * Forwards each location fix from the fused provider to Compass.updateLocation; DispatchTask type
 * 0 registers it as compass.locationListener.
 */
package compass.tasks;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.ixriro.recharge.main.toolbox.functions.compass.Compass;

public final class CompassHolder implements LocationListener {
    public final Compass compass;

    public CompassHolder(Compass compass) {
        this.compass = compass;
    }

    @Override
    public final void onLocationChanged(Location location) {
        compass.updateLocation(location);
    }
}
