package app.dialog

import android.view.View
import app.comparator.TickerRepository
import app.dialog3.ToastHelper
import app.popup.AlertDialogHolder
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import kotlin.jvm.internal.Ref
import wallet.ChainQuotationFragment
import java.math.BigDecimal

/**
 * The meaning of each argument depends on type. 0: address row selection. 1: toggle a ticker in
 * the optional list. Any other value: nothing (its ScatterJsInterface handler stands nowhere).
 */
class ActionClickListener(val binding: Any?, val dialog: Any?, val value: Any?, val value3: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val binding = binding as AddressPickerDialog.AddressAdapter.AddressViewHolder
                val dialog = dialog as AddressPickerDialog
                val pair = value as Pair<String, BigDecimal>
                val adapter = value3 as AddressPickerDialog.AddressAdapter
                // Tapping the row that is already checked does nothing. Otherwise the whole list
                // is redrawn, so only the new selection shows checked.
                if (!binding.binding.checkBox.isChecked) {
                    dialog.selectedPair = pair
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> {
                val value = binding as TickerBean?
                val bean = dialog as TickerBean
                val fragment = this.value as ChainQuotationFragment
                val dialog = value3 as Ref.ObjectRef<AlertDialogHolder?>
                // A null current bean means the ticker is not yet in the list, so it is added;
                // otherwise the existing entry is removed.
                if (value == null) {
                    TickerRepository.tickers.value?.add(bean)
                    // The same list is set again so observers of tickers see the in-place change.
                    TickerRepository.tickers.value = TickerRepository.tickers.value
                    ToastHelper.instance.show(fragment.getString(R.string.quotation_add_optional_success))
                } else {
                    TickerRepository.tickers.value?.remove(value)
                    TickerRepository.tickers.value = TickerRepository.tickers.value
                    ToastHelper.instance.show(fragment.getString(R.string.quotation_cancle_optional_success))
                }
                dialog.element?.dismiss()
                // Notifies other screens that the optional list changed.
                LiveEventBus.get("optinalcollect", Boolean::class.java).post(true)
            }
            else -> {
                // Left out: ScatterJsInterface.handle(binding as String, dialog as ScatterJsInterface, value as WalletDataTable,
                // value3 as String, view) stands nowhere, and no caller passes a type above 1.
            }
        }
    }
}
