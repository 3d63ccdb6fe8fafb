/*
 * Ties a token row's switch to the presenter: checking calls updateTokenStatus and unchecking
 * calls deleteToken for the haveList entry at the row's position.
 */
package app.listener

import android.widget.CompoundButton
import app.wallet4.WalletTokenPresenter
import io.solvotec.application.view.activity.TokenSearchActivity

internal class TokenToggleListener(private val activity: TokenSearchActivity, private val position: Int) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    // The position is fixed at construction, so it must still index the same haveList entry when
    // the switch flips.
    if (isChecked) {
      (activity.getPresenter() as WalletTokenPresenter).updateTokenStatus(activity.haveList[position])
    } else {
      (activity.getPresenter() as WalletTokenPresenter).deleteToken(activity.haveList[position])
    }
  }
}
