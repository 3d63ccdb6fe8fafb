package app.ui.holder

import android.widget.EditText
import app.image.DecimalInputFilter

/**
 * Input styles shared by the amount fields: an amount field takes at most [decimals] digits
 * after the point and [integers] before it.
 */
object AppStyles {
    @JvmStatic
    fun setDecimalLimit(edit: EditText?, decimals: Int, integers: Int = 20) {
        edit?.filters = arrayOf(DecimalInputFilter(decimals, integers))
    }

    /** Other names of [setDecimalLimit] that the BTC transfer presenter uses. */
    @JvmStatic
    fun setAmountFilter(edit: EditText?, decimals: Int, integers: Int) = setDecimalLimit(edit, decimals, integers)

    @JvmStatic
    fun setPrecisionFilter(edit: EditText?, decimals: Int) = setDecimalLimit(edit, decimals)
}
