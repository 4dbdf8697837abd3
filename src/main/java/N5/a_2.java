package N5;

import java.util.Random;

/**
 * A d_2 whose numbers come from the java.util.Random that a() returns.
 */
public abstract class a_2 extends d_2 {
  public abstract Random a();

  /** A whole number from from (inclusive) to until (exclusive). */
  public final int nextInt(int from, int until) {
    if (from >= until) {
      throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
    }
    return (int) (from + (long) (a().nextDouble() * ((long) until - from)));
  }
}
