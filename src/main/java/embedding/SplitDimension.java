/*
 * Both defaults carry the same value, 1.4, fixed per constant.
 */
package embedding;

/** The default minimum sizes of a split's containers. */
public enum SplitDimension {
    DEFAULT_PRIMARY(1.4f), DEFAULT_SECONDARY(1.4f);

    public final float value;

    SplitDimension(float value) {
        this.value = value;
    }
}
