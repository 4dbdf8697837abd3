/*
 * Base for random sources backed by a java.util.Random, which subclasses supply through impl().
 * nextInt scales one nextDouble into the requested range.
 */
package random;

import java.util.Random;

/**
 * A RandomSource whose numbers come from the java.util.Random that impl() returns.
 */
public abstract class PlatformRandom extends RandomSource {
  public abstract Random impl();

  /** A whole number from from (inclusive) to until (exclusive). */
  public final int nextInt(int from, int until) {
    if (from >= until) {
      throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
    }
    // The long arithmetic keeps the width from overflowing; e.g. from 1 and until 7 give a width
    // of 6, and a nextDouble of 0.5 gives 1 + 3 = 4.
    return (int) (from + (long) (impl().nextDouble() * ((long) until - from)));
  }
}
