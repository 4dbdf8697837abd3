/*
 * Displays a compass heading derived from the accelerometer and magnetometer, together with
 * pressure, field strength and location details. onSensorChanged low-pass filters gravity and
 * geomagnetic in place, computes heading and a direction label, and hands them to RotationUpdate
 * on the UI thread. Location work runs on locationThread through handler: with permission held,
 * checkPlayServices posts DispatchTask there, requestLocationUpdates registers locationListener
 * with the fused client, and onPause removes it. updateLocation caches the latest fix, queues a
 * BackgroundTask and sends formatted coordinates, altitude, speed and field strength to
 * InfoTextUpdate.
 */
package com.ixriro.recharge.main.toolbox.functions.compass;

import fused.LocationClient;
import fused.SameThreadExecutor;

import base.BaseActivity;

import compass.tasks.CompassHolder;
import compass.tasks.DispatchTask;
import compass.tasks.InfoTextUpdate;
import compass.tasks.LocationPermissionHandler;
import compass.tasks.RotationUpdate;

import androidx.core.content.ContextCompat;

import tasks.TaskSource;

import registration.Registrar;
import registration.RegistrationBuilder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.icu.math.BigDecimal;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.recharge.R;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.location.LocationRequest;

import androidx.activity.result.ActivityResultLauncher;
import contract.ResultContract;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import methods.RegisterMethod;
import unregister.UnregisterMethod;
import binding.ListenerBinding;
import calls.RegisterCall;
import client.ServiceClient;
import continuation.ResultContinuation;
import background.BackgroundTask;

import services.PlayServicesAvailability;

import api.ApiManager;
import api.ListenerTaskCall;
import api.ListenerToken;
import api.MethodPair;
import api.QueuedCall;

import common.Checks;

import util.Helpers;
import util.NumberFormatter;

public class Compass extends BaseActivity implements SensorEventListener {

    /**
     * Static and single-threaded, so it is shared by all instances and the BackgroundTask jobs
     * from updateLocation run one at a time in submission order.
     */
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public float heading;
    public ImageView compassImage;
    public TextView headingText, directionText, latitudeText, longitudeText;
    public String magneticText, pressureText, addressText;
    public SensorManager sensorManager;
    public Sensor accelerometer, magnetometer, pressureSensor;
    public Geocoder geocoder;
    public float latitude, longitude, altitude, declination;
    public boolean hasLocation = false;
    public boolean permissionGranted = false;
    public boolean locationReady = false;
    public int playServicesStatus;
    public LocationClient fusedLocationClient;
    public LocationRequest locationRequest;
    public Handler handler = null;
    /**
     * Hosts handler and the looper that the location listener is bound to; it is started in
     * onCreate and quit in onDestroy.
     */
    public final HandlerThread locationThread = new HandlerThread("LocationThread");
    public CompassHolder locationListener;
    public Location lastLocation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The thread must be started first: getLooper returns null for a thread that has not
        // started, and otherwise waits until the looper exists.
        locationThread.start();
        handler = new Handler(locationThread.getLooper());
        latitudeText = findViewById(R.id.latitude);
        longitudeText = findViewById(R.id.longitude);
        headingText = findViewById(R.id.currentHeading);
        directionText = findViewById(R.id.currentDirection);
        compassImage = findViewById(R.id.compassImage);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        playServicesStatus = PlayServicesAvailability.INSTANCE.checkAvailability(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        geocoder = new Geocoder(this, Locale.getDefault());
        // Activity result launchers must be registered before the activity starts, so registration
        // happens in onCreate even when permission is already held; LocationPermissionHandler
        // receives the outcome of the request.
        ActivityResultLauncher launcher = registerForActivityResult(new ResultContract(0), new LocationPermissionHandler(this));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
            checkPlayServices();
        } else {
            launcher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
        headingText.setText(R.string.calculating);
        directionText.setText(R.string.calculating);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // quitSafely runs messages that are already due and then stops the looper, ending location
        // work queued on handler.
        locationThread.quitSafely();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removal happens only in the same state in which onResume registers the listener, using a
        // token built from the same listener and class name that requestLocationUpdates binds.
        if (permissionGranted) {
            if (locationReady) {
                ServiceClient client = fusedLocationClient;
                if (client != null) {
                    CompassHolder listener = locationListener;
                    String simpleName = CompassHolder.class.getSimpleName();
                    Checks.requireNonNull(listener, "Listener must not be null");
                    Checks.requireNonEmpty(simpleName, "Listener type must not be empty");
                    client.unregisterListener(new ListenerToken(listener, simpleName), 2418)
                            .continueWith(SameThreadExecutor.INSTANCE, ResultContinuation.INSTANCE);
                }
            }
        }
        // Sensor listeners are dropped on every pause and added back in onResume, so no readings
        // arrive while the activity is paused.
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (permissionGranted) {
            if (locationReady) {
                requestLocationUpdates();
            }
        }
        // Sensors the device lacks come back null from getDefaultSensor and are skipped; pressure
        // only feeds text, so it uses the slower normal rate.
        if (accelerometer != null)
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        if (magnetometer != null)
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        if (pressureSensor != null)
            sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values.clone();
            // smooth the readings with a low-pass filter
            if (gravity != null) {
                for (int i = 0; i < values.length; i++) {
                    float previous = gravity[i];
                    // Each axis is blended with its previous filtered value through Helpers.lerp
                    // at factor 0.12.
                    gravity[i] = Helpers.lerp(values[i], previous, 0.12F, previous);
                }
            }
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // Field strength is taken from the filtered vector before this reading is blended in;
            // components of 30, 40 and 0 μT give 50 μT.
            double magnitude = Math.sqrt(Math.pow(geomagnetic[0], 2) + Math.pow(geomagnetic[1], 2) + Math.pow(geomagnetic[2], 2));
            magneticText = getString(R.string.currentMagneticField) + ": " + (int) magnitude + " " + "μT";
            float[] values = event.values.clone();
            for (int i = 0; i < values.length; i++) {
                float previous = geomagnetic[i];
                geomagnetic[i] = Helpers.lerp(values[i], previous, 0.12F, previous);
            }
        } else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            float pressure = event.values[0];
            BigDecimal pressureValue = BigDecimal.valueOf(pressure);
            // Rounded half-up to two places, so 1013.256 shows as 1013.26 hPa.
            pressureValue = pressureValue.setScale(2, BigDecimal.ROUND_HALF_UP);
            pressureText = getString(R.string.barometer) + ": " + pressureValue + " hPa";
        }
        // Re-sends the cached fix on every sensor event, so the info text keeps refreshing between
        // fixes; this does nothing until a first location arrives.
        updateLocation(lastLocation);
        // Taken before heading is recomputed below, so RotationUpdate receives the previous
        // event's heading alongside the new direction.
        final float rotationInDegrees = heading;
        float ax = gravity[0];
        float ay = gravity[1];
        float az = gravity[2];
        float ex = geomagnetic[0];
        float ey = geomagnetic[1];
        float ez = geomagnetic[2];
        // horizontal east vector: cross product of the magnetic field and gravity
        float hx = ey * az - ez * ay;
        float hy = ez * ax - ex * az;
        float hz = ex * ay - ey * ax;
        // Until both sensors have reported, one vector is zero, these factors become infinite and
        // heading becomes NaN; casting NaN to int yields 0, so the label reads north.
        float invH = 1.0F / (float) Math.sqrt(hz * hz + (hy * hy + hx * hx));
        // atan2 takes the y component of the normalised east vector and of gravity × east, which
        // is the horizontal north vector; its result in (-180°, 180°] is shifted by 360 and taken
        // mod 360, so -90° becomes 270°.
        float invA = 1.0F / (float) Math.sqrt(az * az + (ay * ay + ax * ax));
        // azimuth in degrees, normalised to [0, 360)
        heading = ((float) ((float) Math.atan2(hy * invH, az * invA * (hx * invH) - ax * invA * (hz * invH))
                / Math.PI) * 180.0F + 360.0F) % 360.0F;
        int degrees = (int) heading;
        final String direction;
        // Headings within 1° of north (359, 0, 1) or of east, south and west get a bare label; the
        // rest name the quadrant and the angle off the north-south axis, so 135 gives south-east
        // 45° and 300 gives north-west 60°.
        if (degrees <= 358 && degrees >= 2) {
            if (degrees <= 88) {
                direction = getString(R.string.north_east) + " " + degrees + "°";
            } else if (degrees < 92) {
                direction = getString(R.string.east);
            } else if (degrees <= 178) {
                direction = getString(R.string.south_east) + " " + (180 - degrees) + "°";
            } else if (degrees < 182) {
                direction = getString(R.string.south);
            } else if (degrees <= 268) {
                direction = getString(R.string.south_west) + " " + (degrees - 180) + "°";
            } else {
                direction = degrees < 272 ? getString(R.string.west)
                        : getString(R.string.north_west) + " " + (360 - degrees) + "°";
            }
        } else {
            direction = getString(R.string.north);
        }
        // Posted with runOnUiThread so RotationUpdate runs on the UI thread, whatever thread
        // delivered the sensor event.
        runOnUiThread(new RotationUpdate(this, direction, rotationInDegrees));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void setContentLayout() {
        setContentView(R.layout.compass_activity);
    }

    /**
     * Status 0 posts DispatchTask to the location thread, so its work stays off the UI thread; any
     * other status shows a toast and closes the activity.
     */
    public final void checkPlayServices() {
        if (playServicesStatus == 0) {
            handler.post(new DispatchTask(0, this));
        } else {
            Toast.makeText(getApplicationContext(), "Not available on this device.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Packages the registration of locationListener as a register/unregister pair and queues it on
     * the client's ApiManager handler instead of calling the client directly. It reads
     * locationRequest, locationListener and fusedLocationClient as they stand, so they must
     * already be assigned; a null listener fails the check and a null client fails at apiManager.
     */
    public final void requestLocationUpdates() {
        LocationRequest request = this.locationRequest;
        CompassHolder listener = this.locationListener;
        Looper looper = locationThread.getLooper();
        LocationClient client = this.fusedLocationClient;
        // The location thread's looper is normally used, tying listener callbacks to that thread;
        // the calling thread's looper is only a fallback, and the check throws if that thread has
        // none.
        if (looper == null) {
            looper = Looper.myLooper();
            Checks.requireNonNull(looper, "invalid null looper");
        }
        String simpleName = CompassHolder.class.getSimpleName();
        Checks.requireNonNull(listener, "Listener must not be null");
        ListenerBinding holder = new ListenerBinding(looper, listener, simpleName);
        RegisterCall registerCall = new RegisterCall(client, holder);
        Registrar registrar = new Registrar(registerCall, 7, request);
        RegistrationBuilder builder = new RegistrationBuilder();
        builder.register = registrar;
        builder.unregister = registerCall;
        builder.holder = holder;
        builder.methodKey = 2436;
        ListenerBinding boundHolder = builder.holder;
        // Both checks read the binding's key; a null key throws before anything is queued.
        Checks.requireNonNull(boundHolder.key, "Key must not be null");
        RegisterMethod registerMethod = new RegisterMethod(builder, boundHolder, builder.methodKey);
        UnregisterMethod unregisterMethod = new UnregisterMethod();
        unregisterMethod.builder = builder;
        boundHolder = builder.holder;
        Checks.requireNonNull(boundHolder.key, "Listener has already been released.");
        ApiManager manager = client.apiManager;
        TaskSource taskSource = new TaskSource();
        // taskSource is prepared with the method key and client before the call is queued, and
        // QueuedCall records callCounter's value at queue time.
        manager.prepareTask(taskSource, builder.methodKey, client);
        ListenerTaskCall listenerCall = new ListenerTaskCall(new MethodPair(registerMethod, unregisterMethod), taskSource);
        AtomicInteger callCounter = manager.callCounter;
        QueuedCall queuedCall = new QueuedCall(listenerCall, callCounter.get(), client);
        Handler managerHandler = manager.handler;
        managerHandler.sendMessage(managerHandler.obtainMessage(8, queuedCall));
    }

    /**
     * Also called from every sensor event with the cached fix; a null location changes nothing.
     */
    public final void updateLocation(Location location) {
        if (location != null) {
            lastLocation = location;
            // Every call, including the repeats from onSensorChanged, queues a fresh
            // BackgroundTask for this location.
            BACKGROUND_EXECUTOR.execute(new BackgroundTask(this, 5, location));
            String latitudePart = getString(R.string.latitude) + ": " + NumberFormatter.formatCoordinate(location.getLatitude());
            String longitudePart = " " + getString(R.string.longitude) + ": " + NumberFormatter.formatCoordinate(location.getLongitude());
            String coordinates = latitudePart + longitudePart;
            // Altitude and speed are rounded half-up to two places, for example 3.14159 becomes
            // 3.14; this local String shadows the altitude field, hence this.altitude below.
            String altitude = getString(R.string.altitude) + ": " + BigDecimal.valueOf(location.getAltitude()).setScale(2, BigDecimal.ROUND_HALF_UP) + " m";
            String speed = getString(R.string.speed) + ": " + BigDecimal.valueOf(location.getSpeed()).setScale(2, BigDecimal.ROUND_HALF_UP) + " m/s";
            double magnitude = Math.sqrt(Math.pow(geomagnetic[0], 2) + Math.pow(geomagnetic[1], 2) + Math.pow(geomagnetic[2], 2));
            hasLocation = true;
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
            this.altitude = (float) location.getAltitude();
            // GeomagneticField models the Earth's field at this fix and the current time;
            // getDeclination gives the angle from true to magnetic north in degrees, positive
            // east.
            declination = new GeomagneticField(latitude, longitude, this.altitude, System.currentTimeMillis()).getDeclination();
            // Field strength is truncated to whole μT for InfoTextUpdate, which runs on the UI
            // thread.
            runOnUiThread(new InfoTextUpdate(this, coordinates, altitude, speed, (int) magnitude));
        }
    }
}
