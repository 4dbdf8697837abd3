/*
 * Immutable record of one side-by-side rule. It holds which pairs the rule covers, its default
 * attributes, the two finish behaviours, three int size bounds and two minimum container sizes.
 * The constructor stores every argument as given, including the raw filters Set, with no
 * validation or copying.
 */
package embedding;

import java.util.Set;

/** A rule that opens the activity pairs of its filters side by side. */
public final class SplitPairRule {
    public final Set filters;
    public final SplitAttributes defaultAttributes;
    public final String tag;
    /**
     * Both finish fields take SplitFinishBehavior; FinishBehaviors maps rule values 0, 1 and 2 to
     * NEVER, ALWAYS and ADJACENT.
     */
    public final SplitFinishBehavior finishPrimaryWithSecondary;
    public final SplitFinishBehavior finishSecondaryWithPrimary;
    public final boolean clearTop;
    /**
     * The three bounds are plain ints with no check here that they are consistent with one
     * another.
     */
    public final int minWidth;
    public final int minSmallestWidth;
    public final int maxWidth;
    public final SplitDimensionValue minPrimaryDim;
    public final SplitDimensionValue minSecondaryDim;

    public SplitPairRule(Set filters, SplitAttributes defaultAttributes, String tag, SplitFinishBehavior finishPrimaryWithSecondary,
                         SplitFinishBehavior finishSecondaryWithPrimary, boolean clearTop, int minWidth, int minSmallestWidth,
                         int maxWidth, SplitDimensionValue minPrimaryDim, SplitDimensionValue minSecondaryDim) {
        this.filters = filters;
        this.defaultAttributes = defaultAttributes;
        this.tag = tag;
        this.finishPrimaryWithSecondary = finishPrimaryWithSecondary;
        this.finishSecondaryWithPrimary = finishSecondaryWithPrimary;
        this.clearTop = clearTop;
        this.minWidth = minWidth;
        this.minSmallestWidth = minSmallestWidth;
        this.maxWidth = maxWidth;
        this.minPrimaryDim = minPrimaryDim;
        this.minSecondaryDim = minSecondaryDim;
    }
}
