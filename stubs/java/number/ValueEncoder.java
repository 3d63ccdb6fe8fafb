// Stand-in for the Omni Layer library's amount encoding, which no registry serves: an Omni
// simple-send carries the amount as a 64-bit count of the token's smallest unit, 10^8 of them to
// one divisible token, one to one for an indivisible token.
package number;

import java.math.BigDecimal;

public final class ValueEncoder {
    public final long value;

    private ValueEncoder(long value) {
        this.value = value;
    }

    /** The encoded amount; throws ArithmeticException when it has a fraction of the smallest unit. */
    public static ValueEncoder fromAmount(BigDecimal amount, boolean divisible) {
        return new ValueEncoder((divisible ? amount.movePointRight(8) : amount).longValueExact());
    }
}
