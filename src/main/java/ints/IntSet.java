/*
 * Immutable bit set in which ordinal i is a member when bit i of bits is 1.
 */
package ints;

/** A set of ordinals 0 to 63 kept as the bits of a long. */
public final class IntSet {
  public final long bits;

  public IntSet(long bits) {
    this.bits = bits;
  }

  /** Hands each member to the visitor, smallest first. */
  public void visit(IntSetVisitor visitor) {
    for (int i = 0; i < 64; i++) {
      // The 1L keeps the shift in long, because an int 1 would wrap past bit 31. Example: bits 5,
      // binary 101, visits 0 and then 2.
      if ((bits & (1L << i)) != 0) {
        visitor.appendItem(this, i);
      }
    }
  }
}
