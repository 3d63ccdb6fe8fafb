/*
 * Observes home-screen values for the exchange, with kind choosing how the untyped value is cast
 * and applied. Kind 0 applies a loaded target coin, kinds 1 and 3 act on wallet lists, and kind 2
 * applies the source balance to the amount field. Kinds 1 and 3 need toCoin or fromCoin set
 * beforehand, or they throw.
 */
package callbacks

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.model.VelleRaCoin
import vellera.dialog.WalletSelectDialog
import io.solvotec.application.velleRa.VelleRaHomeActivity
import java.math.BigDecimal

@Suppress("UNCHECKED_CAST")
class VelleRaHomeObserver(private val activity: VelleRaHomeActivity,private val kind:Int) :
    Observer<Any?> {

    override fun onChanged(it: Any?) {
        when(kind){
            0-> {
                val result = it as DataResult<*>?
                when (result?.state) {
                    DataResultState.Success -> {

                        activity.apply {

                            // Assigned on every success, so a null payload clears toCoin;
                            // selectToCoin runs only for a non-null coin.
                            toCoin = result?.data as VelleRaCoin?

                            val data = result?.data as VelleRaCoin?
                            if (data != null) {
                                selectToCoin(data)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            1->{
                (it as List<WalletTable>?)?.forEach {
                    // Needs toCoin to be set already; a null toCoin throws as soon as the list has
                    // an entry.
                    activity.viewModel.updateCoinBalance(activity.toCoin!!, it)
                }
            }
            2->{
                // The balance must be a non-null decimal string, or the BigDecimal parse throws.
                val balance = it as String?
                activity.fromBalance =
                    BigDecimal(balance!!).stripTrailingZeros().toPlainString()

                // The hint shows the raw string, not the trimmed one.
                activity.binding.velleRaFromLayout.etVelleRaFromCoinValue.hint =
                    activity.getString(R.string.flash_exchange_balance_text, balance)

                activity.binding.velleRaFromLayout.etVelleRaFromCoinValue.setMaxValue(
                    (BigDecimal(balance)) )
            }
            else->
                activity.apply {
                    loadingDialog.dismissLoading()
                    // Needs fromCoin set and a non-null wallet list, or it throws.
                    WalletSelectDialog(this, fromCoin!!, it as List<WalletTable>, FromWalletSelected(this)).show()
                }
        }

    }
}
