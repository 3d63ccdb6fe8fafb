/*
 * Continues account creation once the name-existence check returns. It closes the "check_account"
 * dialog and stops with a toast if the name is taken. Otherwise it validates keys through
 * presenter.accountHelper, using chained asynchronous callbacks, before calling
 * presenter.createAccount. With model 0, only ownerKey is checked, as a public key. Any other
 * model checks ownerKey and then activityKey, each step starting only after the previous one
 * passes.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.R
import app.dialog2.DialogManager
import app.dialog3.ToastHelper

class CreateAccountCallback constructor(
    private val model: Int,
    private val ownerKey: String,
    private val presenter: CreateAccountPresenter,
    private val accountName: String,
    private val activityKey: String,
    private val ram: String,
    private val cpu: String,
    private val net: String
) : CreateAccountPresenter.AccountCallback {

    override fun onAccountCallback(isExist: Boolean) {
        DialogManager.getInstance().dismissByTag("check_account")
        if (isExist) {
            ToastHelper.getInstance().show(R.string.wallet_account_used_alert)
        } else if (model == 0) {
            if (ownerKey.isEmpty()) {
                ToastHelper.getInstance().show(R.string.wallet_public_key_isEmpty_alert)
            } else {
                presenter.accountHelper.invalid(
                    ownerKey
                ) { handlePublicKeyValidity(it) }
            }
        } else {
            if (ownerKey.isEmpty()) {
                ToastHelper.getInstance().show(R.string.wallet_ownerKey_isEmpty_alert)
            } else {
                presenter.accountHelper.invalid(
                    ownerKey
                ) { handleOwnerKeyValidity(it) }
            }
        }
    }

    /**
     * On the model 0 path activityKey is passed to createAccount without any check of its own.
     */
    private fun handlePublicKeyValidity(correct: Boolean) {
        if (correct) {
            presenter.createAccount(
                accountName,
                ownerKey,
                activityKey,
                ram,
                cpu,
                net,
                model
            )
        } else {
            ToastHelper.getInstance().show(R.string.wallet_public_key_format_error)
        }
    }

    /**
     * The active key is checked only after the owner key passes, so at most one format-error toast
     * appears per attempt.
     */
    private fun handleOwnerKeyValidity(correct: Boolean) {
        if (correct) {
            if (activityKey.isEmpty()) {
                ToastHelper.getInstance().show(R.string.wallet_activeKey_isEmpty_alert)
            } else {
                presenter.accountHelper.invalid(
                    activityKey
                ) { handleActiveKeyValidity(it) }
            }
        } else {
            ToastHelper.getInstance().show(R.string.wallet_ownerKey_format_error)
        }
    }

    /**
     * This is the last step for non-zero models, reached only after both keys are valid.
     */
    private fun handleActiveKeyValidity(correct: Boolean) {
        if (correct) {
            presenter.createAccount(
                accountName,
                ownerKey,
                activityKey,
                ram,
                cpu,
                net,
                model
            )
        } else {
            ToastHelper.getInstance().show(R.string.wallet_activeKey_format_error)
        }
    }
}
