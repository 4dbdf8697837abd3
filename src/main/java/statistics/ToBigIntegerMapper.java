/*
 * Parses entry text into an exact integer; anything other than an optional sign followed by
 * decimal digits throws NumberFormatException.
 */
package statistics;

import java.math.BigInteger;
import java.util.function.Function;

/** Parses an entry's text as an integer. */
public final class ToBigIntegerMapper implements Function<String, BigInteger> {
    @Override
    public BigInteger apply(String text) {
        return new BigInteger(text);
    }
}
