/*
 * Stores the first address line of the first geocoder result in compass.addressText, where
 * InfoTextUpdate reads it; an empty result keeps the previous text.
 */
package compass.tasks;

import android.location.Address;
import android.location.Geocoder;

import com.ixriro.recharge.main.toolbox.functions.compass.Compass;

import java.util.List;

public final class AddressListener implements Geocoder.GeocodeListener {
    public final Compass compass;

    public AddressListener(Compass compass) {
        this.compass = compass;
    }

    @Override
    public final void onGeocode(List addresses) {
        if (!addresses.isEmpty()) {
            this.compass.addressText = ((Address) addresses.get(0)).getAddressLine(0);
        }
    }
}
