/*
 * Converts the int read from a rule into a SplitFinishBehavior: 0, 1 and 2 give NEVER, ALWAYS and
 * ADJACENT. Any other value, such as 3, throws IllegalArgumentException naming it.
 */
package finish;

import embedding.SplitFinishBehavior;

/** Maps a rule's finish attribute to its behaviour. */
public final class FinishBehaviors {
    public static SplitFinishBehavior toSplitFinishBehavior(int value) {
        switch (value) {
            case 0:
                return SplitFinishBehavior.NEVER;
            case 1:
                return SplitFinishBehavior.ALWAYS;
            case 2:
                return SplitFinishBehavior.ADJACENT;
            default:
                throw new IllegalArgumentException("Unknown finish behavior:" + value);
        }
    }
}
