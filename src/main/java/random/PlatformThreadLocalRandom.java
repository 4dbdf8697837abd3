/*
 * Draws from ThreadLocalRandom.current(), which gives each calling thread its own generator with
 * no shared state.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Takes its numbers from the calling thread's ThreadLocalRandom.
 */
public final class PlatformThreadLocalRandom extends PlatformRandom {
  @Override
  public final Random impl() {
    return ThreadLocalRandom.current();
  }
}
