/*
 * Per-thread holder for a java.util.Random: initialValue runs on a thread's first get, so each
 * thread creates one Random when first needed and then reuses it.
 */
package random;

import java.util.Random;

/**
 * A ThreadLocal whose first value on each thread is a new java.util.Random.
 */
public final class RandomThreadLocal extends ThreadLocal<Object> {
  public final int kind;

  public RandomThreadLocal(int kind) {
    this.kind = kind;
  }

  @Override
  protected final Object initialValue() {
    return new Random();
  }
}
