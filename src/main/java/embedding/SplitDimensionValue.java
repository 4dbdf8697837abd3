/*
 * Immutable wrapper of one float, made unchanged by DimensionConverter.convert.
 */
package embedding;

/** A minimum container size read from a rule. */
public final class SplitDimensionValue {
    public final float value;

    public SplitDimensionValue(float value) {
        this.value = value;
    }
}
