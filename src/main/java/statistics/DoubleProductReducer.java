/*
 * Multiplies two doubles; folding values with it gives their product.
 */
package statistics;

import java.util.function.DoubleBinaryOperator;

public final class DoubleProductReducer implements DoubleBinaryOperator {
    @Override
    public double applyAsDouble(double a, double b) {
        return a * b;
    }
}
