/*
 * Wraps a raw float in a SplitDimensionValue unchanged, with no scaling or range check.
 */
package dimension;

import embedding.SplitDimensionValue;

/** Turns a size read from a rule into its dimension value. */
public final class DimensionConverter {
    public static SplitDimensionValue convert(float value) {
        return new SplitDimensionValue(value);
    }
}
