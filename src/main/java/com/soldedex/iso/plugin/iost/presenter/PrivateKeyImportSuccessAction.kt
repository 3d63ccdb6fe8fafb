/*
 * On success, dismisses the loading toast and shows a success toast. When that toast's callback
 * runs, a first import routes to the main activity and finishes the view's activity on arrival.
 * Otherwise only the current activity is finished.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.dialog3.ToastHelper
import app.util.AppUtils
import router.Router
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.soldedex.iso.dbcore.R

class PrivateKeyImportSuccessAction(
    private val presenter: ImportAccountPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.loadingToast?.dismiss()
        ToastHelper.getInstance().show(
            AppUtils.getApplication().getString(R.string.import_success),
            ToastHelper.ToastType.SUCCESS,
            1
        ) {
            // isFirstImport is read when the toast callback fires, not when this action is
            // invoked.
            if (presenter.isFirstImport) {
                // Finishing waits for onArrival, so the activity stays open until routing has
                // reached the destination.
                Router.getInstance().build("/main/activity").navigation(presenter.view?.getContext(), object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        presenter.view?.finishActivity()
                    }
                })
            } else {
                presenter.view?.finishCurrentActivity()
            }
        }
    }
}
