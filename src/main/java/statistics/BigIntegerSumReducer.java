/*
 * Adds two BigInteger values exactly, so reducing with it totals any number of entries without
 * overflow.
 */
package statistics;

import java.math.BigInteger;
import java.util.function.BinaryOperator;

public final class BigIntegerSumReducer implements BinaryOperator<BigInteger> {
    @Override
    public BigInteger apply(BigInteger a, BigInteger b) {
        return a.add(b);
    }
}
