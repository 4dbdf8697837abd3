package N5;

import B2.i;

import L5.h_2;

import java.util.Random;

/**
 * Returns the object held by k, cast to Random.
 */
public final class b_2 extends a_2 {
  public final i k = new i(1);

  @Override
  public final Random a() {
    Object obj = this.k.get();
    // The message names the get call whose result is checked.
    h_2.d(obj, "get(...)");
    return (Random) obj;
  }
}
