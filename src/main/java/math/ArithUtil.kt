package math

import java.math.BigDecimal
import java.math.RoundingMode

/** Exact decimal arithmetic on amounts given as doubles. */
object ArithUtil {
    /** -1, 0 or 1 as [a] is less than, equal to or greater than [b]. */
    @JvmStatic
    fun compare(a: Double, b: Double): Int = BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b))

    @JvmStatic
    fun div(a: Double, b: Double): BigDecimal =
        BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP)
}
