/*
 * Checks ReceiverCompat registering a receiver as not exported with no permission of its own. The
 * receiver is expected to carry the app's own signature-level permission, and a package-targeted
 * broadcast must still arrive. Once that permission is denied, registration must throw and add
 * nothing.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverCompatTest {

  @Test
  public void notExportedReceiverRegistersWithTheManifestsPermissionAndReceives() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    List<String> received = new ArrayList<>();
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        received.add(intent.getAction());
      }
    };
    IntentFilter filter = new IntentFilter("test.ACTION");
    String permission = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    // the manifest declares the permission (signature) and uses it, so installing grants it
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    // The first permission the package declares must be this one at signature protection. Joining
    // name and level into one string lets a mismatch show both.
    assertEquals(permission + " " + PermissionInfo.PROTECTION_SIGNATURE,
        info.permissions[0].name + " " + info.permissions[0].getProtection());
    // Grants every permission the package requests, the not-exported one included, before
    // registering.
    shadowOf(app).grantPermissions(info.requestedPermissions);
    ReceiverCompat.registerReceiver(app, receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
    int registered = shadowOf(app).getRegisteredReceivers().size();
    // The newest registration is last in the shadow's list, and its broadcast permission must be
    // the package's.
    assertEquals(permission, shadowOf(app).getRegisteredReceivers().get(registered - 1).broadcastPermission);
    app.sendBroadcast(new Intent("test.ACTION").setPackage(app.getPackageName()));
    // Delivery to the receiver waits on the main looper, so nothing is received until it idles.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("test.ACTION"), received);

    // without the permission, registration fails outright
    shadowOf(app).denyPermissions(permission);
    try {
      ReceiverCompat.registerReceiver(app, receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
      fail("registered without the permission");
    } catch (RuntimeException expected) {
      // The count taken after the first registration is unchanged, so the failed call left no
      // receiver behind.
      assertEquals(registered, shadowOf(app).getRegisteredReceivers().size());
    }
  }
}
