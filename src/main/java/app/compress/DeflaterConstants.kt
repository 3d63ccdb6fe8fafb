package app.compress

import gf.h_2

internal object DeflaterConstants {
    /**
     * Fixed byte sequence parsed once from its hex text form.
     */
    val sentinelBytes: h_2 = h_2.e.a("000000ffff")
}
