/*
 * Static helpers that start a foreground service and register a broadcast receiver with export
 * flags. registerReceiver does not pass RECEIVER_NOT_EXPORTED on; it guards the receiver with an
 * app-specific permission instead.
 */
package compat;

import androidx.core.content.ContextCompat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

public abstract class ReceiverCompat {

    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver,
                                          IntentFilter intentFilter,
                                          String broadcastPermission, Handler scheduler, int flags) {
        // A not-exported receiver without its own permission is guarded by the app's dynamic receiver permission
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            // For a package named pkg this is "pkg.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION". The
            // app must hold it, or a RuntimeException is thrown before anything is registered.
            String permission =
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException(
                        "Permission " + permission + " is required by your"
                                + " application to receive broadcasts, please add it to your"
                                + " manifest");
            }
            // This four-argument overload takes no flags, so the permission alone limits who can
            // send.
            return context.registerReceiver(
                    broadcastReceiver,
                    intentFilter,
                    permission,
                    scheduler);
        }
        // Only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit survives the mask; RECEIVER_EXPORTED
        // combined with it, for example, is passed as just the instant-apps bit.
        return context.registerReceiver(
                broadcastReceiver,
                intentFilter,
                broadcastPermission,
                scheduler,
                flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }
}
