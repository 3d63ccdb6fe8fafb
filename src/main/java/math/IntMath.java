/*
 * Integer helpers that divide or take a base-2 logarithm, rounding any inexact result by a
 * caller-chosen RoundingMode.
 */
package math;

import app.util2.CoreUtils;

import java.math.RoundingMode;
import java.util.Objects;

public final class IntMath {
    /**
     * Starts from Java's truncating quotient and remainder, then steps one unit away from zero
     * when the mode calls for it. For 7 / 2 (div 3, rem 1), UP, CEILING and HALF_UP give 4, while
     * DOWN, FLOOR and HALF_DOWN give 3. For -7 / 2 (div -3, signum -1), FLOOR gives -4 and CEILING
     * gives -3.
     */
    public static int divideRounded(int dividend, int divisor, RoundingMode roundingMode) {
        int quotient;
        Objects.requireNonNull(roundingMode);
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int div = dividend / divisor;
        int rem = dividend - (divisor * div);
        // rem carries the dividend's sign. A zero remainder means the division is exact, so every
        // mode returns div.
        if (rem == 0) {
            return div;
        }
        // +1 when the exact quotient is positive, -1 when it is negative
        int signum = ((dividend ^ divisor) >> 31) | 1;
        switch (roundingMode) {
            case UNNECESSARY:
                // Reached only with a nonzero remainder, so checkRoundingNecessary receives false.
                CoreUtils.checkRoundingNecessary(rem == 0);
                quotient = div;
                break;
            case UP:
                quotient = div + signum;
                break;
            case DOWN:
                quotient = div;
                break;
            case CEILING:
                quotient = signum > 0 ? div + signum : div;
                break;
            case FLOOR:
                if (signum >= 0) {
                    quotient = div;
                    break;
                } else {
                    quotient = div + signum;
                    break;
                }
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                // Compares |rem| with |divisor| - |rem|, which has the sign of 2|rem| - |divisor|
                // without doubling rem; a result of zero is an exact tie. On ties, HALF_EVEN moves
                // only when div is odd, so 5 / 2 stays 2 and 7 / 2 becomes 4.
                int cmpRemToHalfDivisor = Math.abs(rem) - (Math.abs(divisor) - Math.abs(rem));
                if (cmpRemToHalfDivisor == 0) {
                    quotient = (roundingMode == RoundingMode.HALF_UP || (roundingMode == RoundingMode.HALF_EVEN & (div & 1) != 0)) ? div + signum : div;
                    break;
                } else {
                    if (cmpRemToHalfDivisor > 0) {
                        quotient = div + signum;
                        break;
                    } else {
                        quotient = div;
                        break;
                    }
                }
            default:
                throw new AssertionError();
        }
        return quotient;
    }

    /**
     * The floor is 31 minus the leading zeros of x, and the ceiling is 32 minus the leading zeros
     * of x - 1. For x = 5 these give 2 and 3, and for x = 1 both give 0.
     */
    public static int log2Rounded(int x, RoundingMode roundingMode) {
        if (x <= 0) {
            throw new IllegalArgumentException("x" + " (" + x + ") must be > 0");
        }
        switch (roundingMode) {
            case UNNECESSARY:
                // x & (x - 1) clears the lowest set bit, so it is zero only for powers of two such
                // as 8.
                CoreUtils.checkRoundingNecessary(x > 0 & (x & (x + (-1))) == 0);
                return 31 - Integer.numberOfLeadingZeros(x);
            case UP:
            case CEILING:
                return 32 - Integer.numberOfLeadingZeros(x - 1);
            case DOWN:
            case FLOOR:
                return 31 - Integer.numberOfLeadingZeros(x);
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                // Rounds up when x lies above the power of two times sqrt(2)
                return (31 - leadingZeros) + (((-1257966797 >>> leadingZeros) - x) >>> 31);
            default:
                throw new AssertionError();
        }
    }
}
