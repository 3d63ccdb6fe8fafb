/*
 * Sends one of two API results, chosen by type, to the integral record view. Type 0 carries the
 * total score; any other type carries the list of score types.
 */
package app.wallet4

import app.dialog2.DialogManager
import app.util.dataOrNull
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ScoreTypeBean
import com.soldedex.iso.netcore.api3.ApiResponse

class IntegralRecordConsumer(private val presenter: IntegralRecordPresenter, private val type: Int) :
    io.reactivex.functions.Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (type) {
            0 -> {
                val scoreAll = t as ApiResponse<BaseRes<Int>>
                // When dataOrNull gives null the view is not called.
                scoreAll.dataOrNull()?.let {
                    presenter.getView()?.getScore(it)
                }
            }
            else -> {
                val types = t as ApiResponse<BaseRes<List<ScoreTypeBean>>>
                // Closed before the data check, so the "types" dialog is closed even when the
                // response has no data.
                DialogManager.getInstance().dismissByTag("types")
                types.dataOrNull()?.let {
                    presenter.getView()?.getResultTypes(it)
                }
            }
        }
    }
}
