package app.compat;

import com.ixriro.recharge.R;

/** Attribute arrays of the split-rule tags in res/xml, in the order their indexes read them. */
public final class AttrIds {
    public static final int[] smallAttrs = R.styleable.ActivityFilter;
    public static final int[] pairAttrs = R.styleable.ActivityRule;
    public static final int[] tripleAttrs = R.styleable.SplitPairFilter;
    public static final int[] fullAttrs = R.styleable.SplitPairRule;
    public static final int[] altAttrs = R.styleable.SplitPlaceholderRule;
}
