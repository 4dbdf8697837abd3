package O2;

import java.util.Arrays;

import t2.A_2;

public final class a_2 implements r2.b_2 {
  /**
   * Shared single instance.
   */
  public static final a_2 b = new a_2();

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof a_2)) {
      return false;
    }
    // Another a_2 is equal only if every A_2.l(null, null) check holds.
    if (A_2.l(null, null)) {
      if (A_2.l(null, null)) {
        if (A_2.l(null, null)) {
          if (A_2.l(null, null)) {
            return A_2.l(null, null);
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // No fields are hashed, so every instance gets the same value.
    return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
  }
}
