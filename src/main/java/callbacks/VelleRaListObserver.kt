/*
 * Handles wallet lists for the exchange home screen, either refreshing balances for the source
 * coin or showing a target wallet picker.
 */
package callbacks

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.table.WalletTable
import vellera.dialog.WalletSelectDialog
import io.solvotec.application.velleRa.VelleRaHomeActivity

class VelleRaListObserver(private val activity: VelleRaHomeActivity,private val kind:Int) :
    Observer<List<WalletTable>?> {

    override fun onChanged(it: List<WalletTable>?) {
        when(kind){
            0->{
                it?.forEach {
                    // Needs fromCoin set; a null list does nothing.
                    activity.viewModel.updateCoinBalance(activity.fromCoin!!, it)
                }
            }
            else->{
                activity.apply {
                    loadingDialog.dismissLoading()
                    // Needs both toCoin and a non-null list, or it throws.
                    WalletSelectDialog(this, toCoin!!, it!!, ToWalletSelected(this)).show()
                }

            }
        }

    }


}
