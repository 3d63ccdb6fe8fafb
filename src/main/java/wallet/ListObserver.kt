/*
 * Forwards a LiveData change to a QuotationOptionalFragment. Mode 0 ignores the value and loads
 * quotations through the presenter, while every other mode hands the value over as the result
 * list.
 */
package wallet

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.table.record.TickerBean
import java.util.ArrayList

/**
 * Mode 0 refreshes the adapter before loading. Other modes require an ArrayList<TickerBean> value.
 */
class ListObserver(val target: QuotationOptionalFragment, val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val b = target
                b.updateAdapterData()
                b.presenter.loadMaybeQuotation()
            }
            else -> {
                val b = target
                b.getResultList(t as ArrayList<TickerBean>)
            }
        }
    }
}
