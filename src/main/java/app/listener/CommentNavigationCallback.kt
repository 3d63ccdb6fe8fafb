/*
 * On confirmation, opens the comment route with the app's id and name as extras; cancel does
 * nothing.
 */
package app.listener

import app.image.CheckerListener
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.netcore.bean.DAppDetail

class CommentNavigationCallback(val detail: DAppDetail?): CheckerListener {
    override fun onConfirm() {
        // The !! throws if detail or its id is null, so detail must be loaded before confirming.
        ARouter.getInstance().build("/main/activity/my/comment").withInt("appId", detail?.id!!).withString("appName", detail?.appName).navigation()
    }

    override fun cancel() {
    }
}
