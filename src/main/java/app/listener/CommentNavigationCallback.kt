package app.listener

import app.image.WalletChecker
import b0.a_2
import com.soldedex.iso.netcore.bean.DAppDetail

class CommentNavigationCallback(val detail: DAppDetail?): WalletChecker.CheckerListener {
    override fun onConfirm() {
        // The !! throws NullPointerException when detail or its id is null.
        a_2.g().e("/main/activity/my/comment").withInt("appId", detail?.id!!).withString("appName", detail?.appName).navigation()
    }

    override fun cancel() {
    }
}
