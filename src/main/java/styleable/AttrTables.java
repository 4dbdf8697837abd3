/*
 * Holds five fixed int arrays that callers index by position; they are filled once in the static
 * initializer when the class loads.
 */
package styleable;

/**
 * Fixed int tables read by position. Inserting or reordering entries shifts every index after
 * them.
 */
public abstract class AttrTables {
  public static final int e[];
  public static final int d[];
  public static final int b[];
  public static final int a[];
  public static final int c[];

  static {
    // Assigned in a different order from their declaration; the order has no effect, since no
    // array reads another.
    a = new int[]{2130968615, 2130968617};
    b = new int[]{2130968631, 2130969733};
    c = new int[]{2130969543, 2130969583, 2130969584};
    // d and e have the same length and share several values, including the last.
    d = new int[]{2130968636, 2130968803, 2130969085, 2130969086, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969733};
    e = new int[]{2130968636, 2130969084, 2130969516, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969674, 2130969733};
  }
}
