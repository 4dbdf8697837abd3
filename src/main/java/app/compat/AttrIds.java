/*
 * Gives shorter names to the styleable attribute arrays of five split-rule tags. Each field refers
 * to the same array object as its R field, not to a copy.
 */
package app.compat;

import com.ixriro.recharge.R;

/** Attribute arrays of the split-rule tags in res/xml, in the order their indexes read them. */
public final class AttrIds {
    public static final int[] activityFilterAttrs = R.styleable.ActivityFilter;
    public static final int[] activityRuleAttrs = R.styleable.ActivityRule;
    public static final int[] splitPairFilterAttrs = R.styleable.SplitPairFilter;
    public static final int[] splitPairRuleAttrs = R.styleable.SplitPairRule;
    public static final int[] splitPlaceholderRuleAttrs = R.styleable.SplitPlaceholderRule;
}
