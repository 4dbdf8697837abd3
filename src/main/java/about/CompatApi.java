/*
 * Static wrappers around platform calls from newer Android releases: typed parcelable extras,
 * package info flags, asynchronous geocoding and back-invocation callbacks.
 */
package about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import compass.tasks.AddressListener;

public abstract class CompatApi {

    public static Object getClientMessenger(Intent intent) {
        // The typed getParcelableExtra returns null when the extra is missing or is not a
        // Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static void requestAddress(Geocoder geocoder, double latitude, double longitude, AddressListener listener) {
        // Asks for at most one address; the result reaches the listener asynchronously.
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY places this callback ahead of callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        // Throws ClassCastException for any object that is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }
}
