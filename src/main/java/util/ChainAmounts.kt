package util

import java.math.BigDecimal

/** A chain amount in the token's smallest unit as whole tokens: "1500000" with precision 6 is 1.5. */
fun String.toBigDecimalAmount(precision: Int): BigDecimal = BigDecimal(trim()).movePointLeft(precision)

/** The same in plain text ("1.5"), or null when this is not a number. */
fun String.formatAmount(precision: Int): String? =
    trim().toBigDecimalOrNull()?.movePointLeft(precision)?.stripTrailingZeros()?.toPlainString()
