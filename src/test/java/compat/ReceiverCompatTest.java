package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverCompatTest {

  @Test
  public void notExportedReceiverNeedsTheDynamicReceiverPermission() {
    Application app = RuntimeEnvironment.getApplication();
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
      }
    };
    IntentFilter filter = new IntentFilter("test.ACTION");
    int registered = shadowOf(app).getRegisteredReceivers().size();
    try {
      ReceiverCompat.registerReceiver(app, receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
      fail("registered without the permission");
    } catch (RuntimeException expected) {
      assertEquals(registered, shadowOf(app).getRegisteredReceivers().size());
    }
    String permission = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    shadowOf(app).grantPermissions(permission);
    ReceiverCompat.registerReceiver(app, receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
    assertEquals(permission, shadowOf(app).getRegisteredReceivers().get(registered).broadcastPermission);
  }
}
