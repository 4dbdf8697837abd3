/*
 * Immutable pair; layoutDirection reuses the SplitFinishBehavior enum, whose LOCALE and four
 * X_TO_Y constants serve as directions.
 */
package embedding;

/** How a split is laid out: its ratio and the direction of its two containers. */
public final class SplitAttributes {
    public final SplitType splitType;
    public final SplitFinishBehavior layoutDirection;

    public SplitAttributes(SplitType splitType, SplitFinishBehavior layoutDirection) {
        this.splitType = splitType;
        this.layoutDirection = layoutDirection;
    }
}
