/*
 * Callable that opens the news detail screen with the captured NewsBean as its "data" parcelable
 * extra.
 */
package wallet

import app.router.Router
import com.soldedex.iso.netcore.bean.NewsBean

class NewsDetailNavigation(private val newsBean: NewsBean) : () -> Unit {
    override fun invoke() {
        Router.getInstance()
            .build("/main/activity/news/details/activity")
            .withParcelable("data", newsBean)
            .navigation()
    }
}
