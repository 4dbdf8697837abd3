package N5;

public abstract class d_2 {
  public static final c_2 i;
  public static final a_2 j;

  static {
    c_2 defaultInstance = new c_2();
    i = defaultInstance;
    // Uses O5.a_2 when H5.a_2.a is null or at least 34, otherwise b_2.
    j = (H5.a_2.a == null || H5.a_2.a.intValue() >= 34) ? new O5.a_2() : new b_2();
  }
}
