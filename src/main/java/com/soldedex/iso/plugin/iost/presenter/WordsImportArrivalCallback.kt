/*
 * Finishes the presenter's view activity once navigation arrives at its target, and does nothing
 * if the view is null.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback

class WordsImportArrivalCallback(private val presenter: ImportAccountPresenter) : NavCallback() {
    override fun onArrival(postcard: Postcard?) {
        presenter.view?.finishActivity()
    }
}
