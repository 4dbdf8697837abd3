/*
 * Gives each thread its own java.util.Random through a RandomThreadLocal; RandomSource uses it
 * when PlatformThreadLocalRandom is not chosen.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * Returns the object held by threadRandom, cast to Random.
 */
public final class FallbackThreadLocalRandom extends PlatformRandom {
  /**
   * The first get on a thread creates that thread's Random, and later gets on the same thread
   * return it.
   */
  public final RandomThreadLocal threadRandom = new RandomThreadLocal(1);

  @Override
  public final Random impl() {
    Object random = this.threadRandom.get();
    // The message names the get call whose result is checked.
    Intrinsics.checkNotNullExpressionValue(random, "get(...)");
    return (Random) random;
  }
}
