/*
 * Reacts to a checkbox for the token at a fixed position in the activity's searchList: checking
 * asks the WalletTokenPresenter to update that token's status, and unchecking asks it to delete
 * the token. The position is captured at construction, so it must still index the same item when
 * the box changes.
 */
package app.listener

import android.widget.CompoundButton
import com.soldedex.iso.dbcore.table.WalletTokenTable
import io.solvotec.application.view.activity.TokenSearchActivity
import app.wallet4.WalletTokenPresenter

class SearchTokenCheckListener(val activity: TokenSearchActivity, val position: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            (activity.presenter as WalletTokenPresenter).updateTokenStatus(
                activity.searchList[position] as WalletTokenTable
            )
        } else {
            (activity.presenter as WalletTokenPresenter).deleteToken(
                activity.searchList[position] as WalletTokenTable
            )
        }
    }
}
