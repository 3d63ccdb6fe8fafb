/*
 * Binds the quotation chain view, doing nothing on bind or detach.
 */
package app.wallet4

import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationChainView

class QuotationChainPresenter : BasePresenter<IQuotationChainView>() {
    override fun onBindView() {
    }

    override fun onDetachView() {
    }
}
