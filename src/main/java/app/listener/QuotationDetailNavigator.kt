/*
 * Opens the quotation detail route for a ticker picked on the search screen.
 */
package app.listener

import app.router.Router
import app.util.AppUtils
import com.soldedex.iso.dbcore.table.record.TickerBean
import io.solvotec.application.view.activity.QuotationSearchActivity

class QuotationDetailNavigator(private val activity: QuotationSearchActivity) : (TickerBean) -> Unit {

    override fun invoke(bean: TickerBean) {
        // The ticker travels as a Gson JSON string in the "data" extra, and the navigation
        // callback gets both the activity and the bean.
        Router.getInstance().build("/main/activity/quotation/detail")
            .withString("data", AppUtils.gson.toJson(bean))
            .navigation(activity, QuotationSearchNavCallback(activity, bean))
    }

}
