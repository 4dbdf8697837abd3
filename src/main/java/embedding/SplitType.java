/*
 * Immutable ratio holder: EQUAL is 0.5, giving each side half, and the constructor accepts any
 * float with no range check.
 */
package embedding;

/** The share of the task bounds that the primary container takes. */
public final class SplitType {
    public static final SplitType EQUAL = new SplitType(0.5f);
    public static final SplitType EXPAND = new SplitType(0f);

    public final float ratio;

    public SplitType(float ratio) {
        this.ratio = ratio;
    }
}
