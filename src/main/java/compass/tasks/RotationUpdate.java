/*
 * Applies a new heading on the UI thread: when a location is known it updates the heading and
 * declination text, then it animates the compass image from the previous heading to the new one.
 */
package compass.tasks;

import android.hardware.GeomagneticField;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.ixriro.recharge.R;
import com.ixriro.recharge.main.toolbox.functions.compass.Compass;

public final class RotationUpdate implements Runnable {
    public final Compass compass;
    public final String declinationText;
    public final float startDegrees;

    public RotationUpdate(Compass compass, String declinationText, float startDegrees) {
        this.compass = compass;
        this.declinationText = declinationText;
        this.startDegrees = startDegrees;
    }

    @Override
    public final void run() {
        this.compass.latitudeText.setText(this.declinationText);
        if (this.compass.hasLocation) {
            // Adds the stored declination to the magnetic heading and wraps once into range; for
            // example 350 + 15 = 365 becomes 5, and 10 + (-20) = -10 becomes 350.
            float trueHeading = this.compass.heading + this.compass.declination;
            if (trueHeading > 360.0f) {
                trueHeading -= 360.0f;
            } else if (trueHeading < 0.0f) {
                trueHeading += 360.0f;
            }
            TextView textView = this.compass.headingText;
            Compass compass = this.compass;
            textView.setText(compass.getString(R.string.compassHeading, new Object[]{Integer.valueOf((int) trueHeading)}));
            // Declination is recomputed after the heading is shown, so the new value affects the
            // declination text and the next update.
            GeomagneticField geomagneticField = new GeomagneticField((float) this.compass.latitude, (float) this.compass.longitude, (float) this.compass.altitude, System.currentTimeMillis());
            this.compass.declination = geomagneticField.getDeclination();
            this.compass.directionText.setText(this.compass.getString(R.string.declination, new Object[]{Float.valueOf(this.compass.declination)}));
        }
        // Angles are negated so the image turns against the device heading; rotation pivots on the
        // image centre, and fillAfter keeps the final angle once the 500 ms animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(-this.startDegrees, -this.compass.heading, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500L);
        rotateAnimation.setFillAfter(true);
        this.compass.compassImage.startAnimation(rotateAnimation);
    }
}
