/*
 * Turns a BigInteger into a double in one of three ways, chosen once at construction.
 */
package statistics;

import java.math.BigInteger;
import java.util.function.ToDoubleFunction;

/** Maps a value to a double: kind 0 its reciprocal, 1 the value, 2 its square. */
public final class ToDoubleMapper implements ToDoubleFunction<BigInteger> {
    public final int kind;

    public ToDoubleMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public double applyAsDouble(BigInteger value) {
        // Converted first, so a value too large for a double becomes Infinity and long values lose
        // their low digits.
        double d = value.doubleValue();
        switch (this.kind) {
            case 0:
                // Zero gives Infinity here rather than an exception, since this is double
                // division.
                return 1 / d;
            case 1:
                return d;
            // Every kind other than 0 and 1 squares the value.
            default:
                return d * d;
        }
    }
}
