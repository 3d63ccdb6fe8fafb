package io.solvotec.jeos.raw.core;

import java.math.BigDecimal;

/**
 * A token amount such as "1.0000 EOS": the amount in smallest units, its decimal places and the
 * symbol (1 to 7 upper-case letters).
 */
public class Asset {

    private final long amount;
    private final int precision;
    private final String symbol;

    public Asset(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Invalid asset");
        }
        String[] parts = text.trim().split(" +");
        if (parts.length != 2 || !parts[1].matches("[A-Z]{1,7}")) {
            throw new IllegalArgumentException("Invalid asset: " + text);
        }
        BigDecimal value = new BigDecimal(parts[0]);
        int dot = parts[0].indexOf('.');
        this.precision = dot < 0 ? 0 : parts[0].length() - dot - 1;
        if (precision > 18) {
            throw new IllegalArgumentException("Invalid asset precision: " + text);
        }
        this.amount = value.movePointRight(precision).longValueExact();
        this.symbol = parts[1];
    }

    public long getAmount() {
        return amount;
    }

    public int getPrecision() {
        return precision;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return BigDecimal.valueOf(amount, precision).toPlainString() + " " + symbol;
    }
}
