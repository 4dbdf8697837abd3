package H5;

import android.os.Build;

/**
 * a is the Android SDK level the app runs on.
 */
public final class a_2 {
  public static final Integer a = Build.VERSION.SDK_INT;
}
