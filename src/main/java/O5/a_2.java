package O5;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Takes its numbers from the calling thread's ThreadLocalRandom.
 */
public final class a_2 extends N5.a_2 {
  @Override
  public final Random a() {
    return ThreadLocalRandom.current();
  }
}
