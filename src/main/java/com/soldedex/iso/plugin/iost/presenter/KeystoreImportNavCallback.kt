/*
 * A navigation callback that finishes the presenter's view activity once the routed destination is
 * reached; a null view is skipped.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback

class KeystoreImportNavCallback(
    private val presenter: ImportAccountPresenter
) : NavCallback() {

    override fun onArrival(postcard: Postcard) {
        presenter.view?.finishActivity()
    }
}
