/*
 * Maps a split ratio to a SplitType, reusing the shared EQUAL instance only when the float matches
 * its ratio exactly.
 */
package ratio;

import embedding.SplitType;

/** The split type for a rule's split ratio. */
public final class SplitRatioFactory {
    public static SplitType fromRatio(float ratio) {
        return ratio == SplitType.EQUAL.ratio ? SplitType.EQUAL : new SplitType(ratio);
    }
}
