/*
 * Refreshes the compass info panel with one snapshot of title, coordinates and accuracy, combined
 * with whatever address, magnetic and pressure text the Compass holds at that moment.
 */
package compass.tasks;

import android.view.View;
import android.widget.TextView;

import com.ixriro.recharge.R;
import com.ixriro.recharge.main.toolbox.functions.compass.Compass;

public final class InfoTextUpdate implements Runnable {
    public final Compass compass;
    public final String title;
    public final String latitudeText;
    public final String longitudeText;
    public final int accuracy;

    public InfoTextUpdate(Compass compass, String title, String latitudeText, String longitudeText, int accuracy) {
        this.compass = compass;
        this.title = title;
        this.latitudeText = latitudeText;
        this.longitudeText = longitudeText;
        this.accuracy = accuracy;
    }

    @Override
    public final void run() {
        TextView textView = this.compass.longitudeText;
        String header = this.title + "\n";
        String address = this.compass.addressText;
        if (address == null) {
            address = "";
        }
        // Lines in order are the title, the address (empty when the geocoder has not answered),
        // latitude text, longitude text, magnetic reading and pressure reading.
        String locationText = header.concat(address).concat("\n") + this.latitudeText + "\n" + this.longitudeText + "\n";
        String magnetic = this.compass.magneticText;
        // A missing reading shows its label followed by ": " with no value, so the line is always
        // present.
        String withMagnetic = locationText + (magnetic == null ? this.compass.getString(R.string.compassMagneticField) + ": " : magnetic) + "\n";
        String pressure = this.compass.pressureText;
        textView.setText(withMagnetic + (pressure == null ? this.compass.getString(R.string.compassPressure) + ": " : pressure));
        // The pulser shows at accuracy 20 or less and at 60 or more, and hides in between; for
        // example 35 hides it and 70 shows it.
        if (this.accuracy <= 20 || this.accuracy >= 60) {
            this.compass.findViewById(R.id.pulser_view).setVisibility(View.VISIBLE);
        } else {
            this.compass.findViewById(R.id.pulser_view).setVisibility(View.INVISIBLE);
        }
        this.compass.directionText.setText(this.compass.getString(R.string.declination, new Object[]{Float.valueOf(this.compass.declination)}));
    }
}
