/*
 * Wraps a DAppApiPresenter and passes every Disposable given to addDisposable on to that
 * presenter.
 */
package io.solvotec.application.view.utils.dapp

import app.wallet4.DAppApiPresenter
import io.reactivex.disposables.Disposable

class TronScatterJsInterface(private val presenter: DAppApiPresenter) {

    fun addDisposable(d: Disposable) {
        presenter.addDisposable(d)
    }

    companion object {
        private const val TAG = "TronScatterJsInterface"
    }
}
