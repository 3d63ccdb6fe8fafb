package refresh

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/** The pull-up footer every SmartRefreshLayout gets by default; WalletApplication sets it before any layout is built. */
object RefreshCreators {

    @JvmField
    val FOOTER_CREATOR = DefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
}
