package N5;

import B2.i;

import kotlin.jvm.internal.Intrinsics;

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
    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
    return (Random) obj;
  }
}
