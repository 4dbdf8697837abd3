/*
 * Immutable record of a placeholder rule: its filters, the Intent that starts the placeholder, a
 * sticky flag, one finish behaviour, three int size bounds, two minimum container sizes and
 * default attributes. All of them are stored as passed, without checks or copies.
 */
package embedding;

import android.content.Intent;

import java.util.Set;

/** A rule that shows a placeholder activity beside the activities of its filters. */
public final class SplitPlaceholderRule {
    public final String tag;
    public final Set filters;
    /**
     * The Intent object itself is kept, so later changes a caller makes to it are visible through
     * this rule.
     */
    public final Intent placeholderIntent;
    public final boolean sticky;
    /**
     * Only one finish link exists here, from placeholder to primary, where SplitPairRule has two.
     */
    public final SplitFinishBehavior finishPrimaryWithPlaceholder;
    public final int minWidth;
    public final int minSmallestWidth;
    public final int maxWidth;
    public final SplitDimensionValue minPrimaryDim;
    public final SplitDimensionValue minSecondaryDim;
    public final SplitAttributes defaultAttributes;

    public SplitPlaceholderRule(String tag, Set filters, Intent placeholderIntent, boolean sticky,
                                SplitFinishBehavior finishPrimaryWithPlaceholder, int minWidth, int minSmallestWidth, int maxWidth,
                                SplitDimensionValue minPrimaryDim, SplitDimensionValue minSecondaryDim, SplitAttributes defaultAttributes) {
        this.tag = tag;
        this.filters = filters;
        this.placeholderIntent = placeholderIntent;
        this.sticky = sticky;
        this.finishPrimaryWithPlaceholder = finishPrimaryWithPlaceholder;
        this.minWidth = minWidth;
        this.minSmallestWidth = minSmallestWidth;
        this.maxWidth = maxWidth;
        this.minPrimaryDim = minPrimaryDim;
        this.minSecondaryDim = minSecondaryDim;
        this.defaultAttributes = defaultAttributes;
    }
}
