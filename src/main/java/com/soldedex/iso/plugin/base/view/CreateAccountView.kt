/*
 * Declares the callbacks a presenter uses to drive an account-creation screen. Through them it
 * reports the state of the account-name check and pushes keys, a chain id and resource prices. It
 * can also ask the screen to show a confirmation built from a ConfirmCreateAccountForm, clear
 * itself, or finish with an OK result. The screen also supplies a FragmentManager.
 */
package com.soldedex.iso.plugin.base.view

import androidx.fragment.app.FragmentManager
import com.soldedex.iso.plugin.base.util.ConfirmCreateAccountForm

interface CreateAccountView : IBaseView {

    /**
     * Four states for the account-name check, passed to onAccountNameStatus; None is a separate
     * state from both CanUse and CannotUse.
     */
    enum class AccountNameStatus {
        Loading,
        CanUse,
        CannotUse,
        None
    }

    fun onCreateName(accountName: String)
    fun onClearAccountName()
    fun onAccountNameStatus(status: AccountNameStatus)
    /**
     * The active, owner and generic key callbacks share one shape: a Boolean default flag plus the
     * key string.
     */
    fun onActiveKey(default: Boolean, key: String)
    fun onOwnerKey(default: Boolean, key: String)
    fun onKey(default: Boolean, key: String)
    fun onChainId(chainId: Int)
    fun getFragmentManagerMethod(): FragmentManager
    fun finishWithResultOKPage()
    fun onShowConfirmDialog(data: ConfirmCreateAccountForm)
    /**
     * initResData takes the RAM price as an Int but the NET and CPU prices as Double values, while
     * the three onXPrice callbacks take text strings instead.
     */
    fun initResData(ramPrice: Int, netPrice: Double, cpuPrice: Double)
    fun onClearPage()
    fun onRamPrice(priceString: String)
    fun onNetPrice(priceString: String)
    fun onCpuPrice(priceString: String)
}
