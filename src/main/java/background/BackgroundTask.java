/*
 * Fills the compass's address text for one location fix and runs as a Runnable, off the main
 * thread. From Android 13 on, the Geocoder answers through an AddressListener; on earlier versions
 * the blocking lookup runs here and writes the first address line straight into
 * compass.addressText.
 */
package background;

import about.CompatApi;

import android.location.Address;
import android.location.Location;
import android.os.Build;

import com.ixriro.recharge.main.toolbox.functions.compass.Compass;

import compass.tasks.AddressListener;

import java.io.IOException;
import java.util.List;

/** Kind 5, the one the app starts: looks up the address of a fix through the compass's Geocoder. */
public final class BackgroundTask implements Runnable {
    private final Compass compass;
    private final Location location;

    public BackgroundTask(Compass compass, int kind, Location location) {
        this.compass = compass;
        this.location = location;
    }

    @Override
    public void run() {
        // The lookup is handed to CompatApi with the listener, and this method returns without
        // waiting for an answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatApi.requestAddress(compass.geocoder, location.getLatitude(), location.getLongitude(), new AddressListener(compass));
            return;
        }
        try {
            // Asks for at most one result; a null or empty list leaves addressText as it was.
            List<Address> addresses = compass.geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                compass.addressText = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException ignored) {
            // no address without the network; the text shows none
        }
    }
}
