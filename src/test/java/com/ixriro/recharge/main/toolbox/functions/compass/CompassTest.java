/*
 * Runs the compass screen against fake sensors and location. Sensors are registered on the sensor
 * manager before the activity is built, so the activity finds them during setup. Readings are then
 * pushed to its listeners, and three loopers are drained so that work passed between them
 * completes: the activity's location thread, the service-call handler's thread and the main
 * thread. Assertions read the activity's fields and text views directly, and one test runs a
 * RotationUpdate by hand.
 */
package com.ixriro.recharge.main.toolbox.functions.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import api.ApiManager;
import compass.tasks.RotationUpdate;

import com.ixriro.recharge.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private final Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);

    private ActivityController<Compass> start() {
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        shadowOf(sensors).addSensor(barometer);
        return Robolectric.buildActivity(Compass.class).setup();
    }

    private void send(Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).setTimestamp(1).build());
    }

    /** Lets the location thread, the service-call thread and the main thread run what they hold. */
    private void settle(Compass compass) {
        // Three rounds are needed because a message handled on one looper may post to another
        // looper that was already idled in the same round.
        for (int i = 0; i < 3; i++) {
            shadowOf(compass.locationThread.getLooper()).idle();
            shadowOf(ApiManager.get().handler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lying flat, turns the device's top to the given heading and returns the direction text. */
    private String point(Compass compass, double degrees) {
        double r = Math.toRadians(degrees);
        // enough readings for the low-pass filter to settle on the new field
        for (int i = 0; i < 80; i++) {
            // With gravity on z only, this horizontal field points the device's top at the
            // heading: at 90° x = −40 and y = 0, which must read East.
            send(magnetometer, (float) (-40 * Math.sin(r)), (float) (40 * Math.cos(r)), -30f);
        }
        return compass.latitudeText.getText().toString();
    }

    @Test
    public void headingAndDirectionFromSensors() {
        Compass compass = start().get();
        send(accelerometer, 0f, 0f, 9.81f);
        assertEquals("East", point(compass, 90));
        // The heading is compared within 1°, since the filter only approaches the target.
        assertEquals(90f, compass.heading, 1f);
        // The expected texts pair a compass point with a whole-degree count where one is shown:
        // 200.5 reads Southwest 20° and 45.5 reads Northeast 45°, while 359.5 reads plain North.
        assertEquals("Southwest 20°", point(compass, 200.5));
        assertEquals("North", point(compass, 359.5));
        assertEquals("Northeast 45°", point(compass, 45.5));
    }

    @Test
    public void trueHeadingBelowNorthWrapsAround() {
        Compass compass = start().get();
        // With hasLocation set, the true heading is the magnetic heading plus the declination: 0.5
        // + (−12.5) = −12, which must wrap to 348 rather than show a negative value.
        compass.hasLocation = true;
        compass.heading = 0.5f;
        compass.declination = -12.5f;
        new RotationUpdate(compass, "North", 0f).run();
        assertEquals("Heading: 348°", compass.headingText.getText().toString());
    }

    @Test
    public void refusedPermissionClosesWithItsText() {
        Compass compass = start().get();
        // The request code is read back from the activity's own permission request, so the answer
        // matches that request.
        int code = shadowOf(compass).getLastRequestedPermission().requestCode;
        compass.onRequestPermissionsResult(code,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The toast and the finish are checked only after the main looper runs what the result
        // handling posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.compassNeedPermission), ShadowToast.getTextOfLatestToast());
        assertTrue(compass.isFinishing());
    }

    @Test
    public void locationOffAsksToOpenTheSettings() {
        // Permissions are granted first so that the activity goes on to the location check instead
        // of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Compass compass = start().get();
        settle(compass);
        // The settings prompt goes out as an intent-sender request and is expected to carry code
        // 2048.
        assertEquals(2048, shadowOf(compass).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void locationFromServiceShowsInfoUntilPaused() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<Compass> controller = start();
        Compass compass = controller.get();
        settle(compass);
        // The fix is fed only after the settled setup has set locationReady.
        assertTrue(compass.locationReady);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137154);
        fix.setLongitude(11.576124);
        fix.setAltitude(519.5);
        fix.setSpeed(1.25f);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);
        settle(compass);

        String info = compass.longitudeText.getText().toString();
        // Coordinates use six decimals, altitude and speed use two, and the pressure part stays
        // empty until the barometer reports.
        assertTrue(info, info.contains("Latitude: 48.137154 Longitude: 11.576124"));
        assertTrue(info, info.contains("Altitude: 519.50 m\nSpeed: 1.25 m/s"));
        assertTrue(info, info.endsWith("Pressure: "));
        // The direction view shows the declination for the fix, which is non-zero at these
        // coordinates.
        assertEquals(app.getString(R.string.declination, compass.declination), compass.directionText.getText().toString());
        assertTrue(compass.declination != 0f);

        send(barometer, 1013.254f);
        settle(compass);
        // 1013.254 hPa is shown with two decimals, as 1013.25.
        assertTrue(compass.longitudeText.getText().toString().endsWith("\nPressure: 1013.25 hPa"));

        controller.pause();
        settle(compass);
        // After the pause, five seconds pass on the main clock before a second fix at latitude 10
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location later = new Location(fix);
        later.setLatitude(10.0);
        // The later fix carries a newer time and elapsed realtime, so it is not older than the
        // first. Not seeing 10.000000 then shows that updates stop while the screen is paused.
        later.setTime(fix.getTime() + 5000);
        later.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(later);
        settle(compass);
        assertFalse(compass.longitudeText.getText().toString().contains("10.000000"));
    }
}
