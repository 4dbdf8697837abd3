/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only object.
 */
package text;

/**
 * The first-strong-character algorithm of the text direction heuristics; its check is made in
 * TextDirectionHeuristicImpl.isRtlText.
 */
public final class FirstStrong {
  public static final FirstStrong INSTANCE = new FirstStrong();

  private FirstStrong() {
  }
}
