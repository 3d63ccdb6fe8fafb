/*
 * Overflow-checked long multiplication, plus powers of ten built on it. Every overflow condition
 * is passed to CoreUtils.checkNoOverflow together with the operation name and operands.
 */
package math;

import app.util2.CoreUtils;

public final class LongMath {
    public static long checkedMultiply(long a, long b) {
        // The leading zeros of a value and of its complement measure how many significant bits it
        // has. A total above 65 means the product fits, and a total below 64 means it does not;
        // totals of 64 or 65 fall through to the checks below. For example, a = b = 2^32 gives a
        // total of 62.
        int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a) + Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
        if (leadingZeros > 65) {
            return a * b;
        }
        CoreUtils.checkNoOverflow(leadingZeros >= 64, "checkedMultiply", a, b);
        // Catches -1 * Long.MIN_VALUE, whose total is 65. The division check below would miss it,
        // because MIN_VALUE / -1 is MIN_VALUE again.
        CoreUtils.checkNoOverflow((a >= 0) | (b != Long.MIN_VALUE), "checkedMultiply", a, b);
        long result = a * b;
        CoreUtils.checkNoOverflow(a == 0 || result / a == b, "checkedMultiply", a, b);
        return result;
    }

    /**
     * Computes by square-and-multiply. For 10^5, result becomes 10 at the odd bit, base is squared
     * to 100 and then 10000, and the method returns 10 * 10000 = 100000. An exponent of 0 returns
     * 1.
     */
    public static long powerOfTen(int exponent) {
        CoreUtils.checkNonNegativeExponent(exponent);
        long base = 10;
        long result = 1;
        while (exponent != 0) {
            if (exponent == 1) {
                return checkedMultiply(result, base);
            }
            if ((exponent & 1) != 0) {
                result = checkedMultiply(result, base);
            }
            exponent >>= 1;
            if (exponent > 0) {
                // 3037000499 is the largest value whose square fits in a long, so this check runs
                // before base is squared.
                CoreUtils.checkNoOverflow((-3037000499L <= base) & (base <= 3037000499L), "checkedPow", base, exponent);
                base *= base;
            }
        }
        return result;
    }
}
