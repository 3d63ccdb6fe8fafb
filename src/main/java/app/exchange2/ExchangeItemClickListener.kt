/*
 * Opens the tapped exchange entry's redirect URL through the dapp API route, and leaves the other
 * callbacks empty.
 */
package app.exchange2

import android.view.View
import app.adapter.BaseListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.table.record.ExchangeBean

/**
 * Every callback is final, so subclasses cannot change them, and only item taps do any work.
 */
abstract class ExchangeItemClickListener : BaseItemClickListener() {

    final override fun onItemClick(adapter: BaseListAdapter, view: View, position: Int) {
        // The cast expects every item in the adapter to be an ExchangeBean.
        val bean = adapter.getItem(position) as ExchangeBean
        ARouter.getInstance().build("/main/activity/dapp/api")
            .withString("url", bean.redirectUrl)
            .navigation()
    }

    final override fun onInitialize() {
    }

    final override fun onItemChildClick(adapter: BaseListAdapter, view: View, position: Int) {

    }

    final override fun onDetach() {
    }
}
