/*
 * Root of the random-source types. It holds two singletons built once when the class loads:
 * defaultInstance, and defaultRandom, the generator the random fragments draw from, picked by the
 * running SDK level.
 */
package random;

import android.os.Build;

public abstract class RandomSource {
  public static final DefaultRandom defaultInstance;
  public static final PlatformRandom defaultRandom;

  static {
    defaultInstance = new DefaultRandom();
    // Uses PlatformThreadLocalRandom when SdkLevel.value is null or at least 34, otherwise
    // FallbackThreadLocalRandom.
    defaultRandom = (SdkLevel.value == null || SdkLevel.value >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? new PlatformThreadLocalRandom() : new FallbackThreadLocalRandom();
  }
}
