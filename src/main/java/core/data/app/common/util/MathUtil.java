package core.data.app.common.util;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary rounding: 0.015 x 100 is 1.5, not 1.4999999999999998.
 */
public class MathUtil {

    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
