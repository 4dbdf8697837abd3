package compass.tasks;

import android.location.Address;
import android.location.Geocoder;

import com.ixriro.recharge.main.toolbox.functions.compass.Compass;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class AddressListener implements Geocoder.GeocodeListener {
    public final Compass compass;

    public AddressListener(Compass compass) {
        this.compass = compass;
    }

    @Override
    public final void onGeocode(List list) {
        ExecutorService executorService = Compass.BACKGROUND_EXECUTOR;
        if (!list.isEmpty()) {
            this.compass.addressText = ((Address) list.get(0)).getAddressLine(0);
        }
    }
}
