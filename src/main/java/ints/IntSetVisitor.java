/*
 * IntSet.visit calls appendItem once per member in rising order, passing itself.
 */
package ints;

/** Receives the members of an IntSet one by one. */
public interface IntSetVisitor {
  void appendItem(IntSet set, int ordinal);
}
