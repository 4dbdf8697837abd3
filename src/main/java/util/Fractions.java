/*
 * Turns an integer fraction into decimal text for display.
 */
package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Fractions {
  /** numerator / denominator as a plain decimal, rounded half-up to 10 places, e.g. 7 and 2 give 3.5. */
  public static String quotientText(int numerator, int denominator) {
    // A zero denominator throws ArithmeticException; 10 and 1 give "10", because toPlainString
    // expands the 1E+1 left by stripTrailingZeros.
    return BigDecimal.valueOf(numerator).divide(BigDecimal.valueOf(denominator), 10, RoundingMode.HALF_UP)
        .stripTrailingZeros().toPlainString();
  }
}
