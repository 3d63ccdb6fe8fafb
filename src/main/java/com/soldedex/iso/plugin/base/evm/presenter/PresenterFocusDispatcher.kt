/*
 * Forwards focus changes to a handler picked by the integer action given at construction. Actions
 * 0 to 5 cast target to the matching per-chain TransferPresenter type and pass the view and focus
 * flag to its static handler. Any other action treats target as CreateAccountActivity.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import android.view.View
import io.solvotec.application.view.activity.CreateAccountActivity

class PresenterFocusDispatcher(private val target: Any, private val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (action) {
            // Each cast must match the presenter built with that action, or a ClassCastException
            // is thrown on the first focus change.
            0 -> TransferPresenter.onFocusLostCheckGas(target as TransferPresenter, view, hasFocus)
            1 -> com.soldedex.iso.plugin.btc.presenter.TransferPresenter.onFocusChanged(
                target as com.soldedex.iso.plugin.btc.presenter.TransferPresenter, view, hasFocus)
            2 -> com.soldedex.iso.plugin.eth.presenter.TransferPresenter.onAccountFocusChanged(
                target as com.soldedex.iso.plugin.eth.presenter.TransferPresenter, view, hasFocus)
            3 -> com.soldedex.iso.plugin.heco.presenter.TransferPresenter.onEstimateFocusChanged(
                target as com.soldedex.iso.plugin.heco.presenter.TransferPresenter, view, hasFocus)
            4 -> com.soldedex.iso.plugin.okex.presenter.TransferPresenter.onCustomDataFocusChanged(
                target as com.soldedex.iso.plugin.okex.presenter.TransferPresenter, view, hasFocus)
            5 -> com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.onFocusChanged(
                target as com.soldedex.iso.plugin.optimism.presenter.TransferPresenter, view, hasFocus)
            else -> {
                target as CreateAccountActivity
                // Validation runs only when the field loses focus, not when it gains it.
                if (!hasFocus) {
                    target.isRamValid()
                }
            }
        }
    }
}
