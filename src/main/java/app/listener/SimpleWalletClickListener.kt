/*
 * Handles clicks on the simple wallet screen: type 0 closes it and any other type authorizes the
 * pending contract request. Before authorizing, it requires that the request's from account and
 * every actor are among the presenter's accounts, stopping with a hint toast at the first one
 * missing. Only then does it start authentication, handing the matched account and request to
 * WalletPasswordCallback.
 */
package app.listener

import android.view.View
import com.soldedex.iso.dbcore.R
import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import app.util.AppUtils
import app.wallet4.SimpleWalletPresenter
import app.wallet4.WalletPasswordCallback
import io.solvotec.application.view.activity.SimpleWalletActivity

class SimpleWalletClickListener(@JvmField val activity: SimpleWalletActivity, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.finish()
            }

            else -> {
                activity.let {
                    val mPresenter = it.getPresenter() as SimpleWalletPresenter
                    // contractRequest must already be set when this button is clicked; a null
                    // value throws.
                    val transaction = it.contractRequest!!
                    // The sender is matched by accountName. For example, from "acct1" with no such
                    // item shows the hint naming acct1 and returns without authenticating.
                    val account = mPresenter.items.find {
                        it.accountName == transaction.from
                    } ?: run {
                        ToastHelper.getInstance().show(
                            AppUtils.getApp().getString(
                                R.string.please_exchange_account_hint,
                                transaction.from
                            )
                        )
                        return
                    }
                    // A null actors list skips this check. When present, every actor must be a
                    // known account; payer is only checked, never used.
                    transaction.actors?.apply {
                        for (i in indices) {
                            val action = get(i)
                            val payer = mPresenter.items.find {
                                it.accountName == action.actor
                            }
                            if (payer == null) {
                                ToastHelper.getInstance().show(
                                    AppUtils.getApp().getString(
                                        R.string.please_exchange_account_hint,
                                        action.actor
                                    )
                                )
                                return
                            }
                        }
                    }
                    // fManager is null when the presenter has no view.
                    BiometricPasswordHelper.authenticateSafely(
                        mPresenter.getView()?.fManager,
                        WalletPasswordCallback(
                            mPresenter,
                            account,
                            transaction
                        ),
                        true
                    )
                }
            }
        }
    }

}
