package wallet

import android.view.View
import app.wallet4.BalanceViewModel
import app.wallet4.QueryErrorConsumer
import app.wallet4.QuerySource
import com.soldedex.iso.plugin.okex.presenter.OkexBalanceHandler

/**
 * Type 0 runs the balance query. Every other type opens the dapp page with a fixed url.
 */
internal class ClickHandler(val host: PersonalFragment,
                            val type: Int)
    : View.OnClickListener
{
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // host.viewModel must be a BalanceViewModel, or this throws.
                val presenter = host.viewModel as BalanceViewModel
                val subject = rb.d<Any>(rb.d.c_2())
                // run the query on the io scheduler and deliver the result on the main thread
                sa.p_2.d(QuerySource.INSTANCE)
                        .q(qb.a_2.c)
                        .l(ta.a_2.a())
                        .c(subject)
                // Results go to OkexBalanceHandler and errors go to QueryErrorConsumer.
                presenter.addDisposable(subject.o(OkexBalanceHandler(presenter, 23),
                        QueryErrorConsumer.INSTANCE, za.a_2.c, za.a_2.d))
            }
            else -> b0.a_2.g()
                    .e("/main/activity/dapp/api")
                    .withString("url", "https://shop.example")
                    .navigation()
        }
    }
}
