package N5;

/**
 * The default instance kept in d_2.i.
 */
public final class c_2 extends d_2 {
}
