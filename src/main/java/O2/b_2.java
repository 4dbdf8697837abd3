package O2;

import com.google.android.gms.common.api.Scope;

/**
 * Holds a, which is created once when the class loads.
 */
public abstract class b_2 {
  public static final F2.a_2 a;

  static {
    a = new F2.a_2(2);
    new Scope("profile");
    new Scope("email");
  }
}
