package core.data.app.common.util;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary rounding: 0.035 x 100 is 3.5, not 3.5000000000000004.
 */
public class MathUtil {

    public static double multiply(double a, double b) {
        // Double.toString gives the shortest decimal form, so 0.035 enters as exactly 0.035 and
        // not its binary approximation.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
