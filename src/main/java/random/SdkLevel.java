/*
 * Exposes the device's SDK_INT, boxed as an Integer and read once when the class loads.
 */
package random;

import android.os.Build;

/**
 * value is the Android SDK level the app runs on.
 */
public final class SdkLevel {
  public static final Integer value = Build.VERSION.SDK_INT;
}
