/*
 * Routes one Rx value to the quotation search view: type 0 delivers hot search words, any other
 * type reports a Throwable's message, or "" if it has none.
 */
package app.wallet4

import io.reactivex.functions.Consumer

class PermissionMapLambda(private val presenter: QuotationSearchPresenter, private val type: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (type) {
            0 -> presenter.view?.getHotSearchWords(value as List<Nothing>)
            else -> presenter.view?.onFail((value as Throwable).message ?: "")
        }
    }
}
