package wallet

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/** Route paths of screens opened from the personal tab. */
object RouterActivityPath {
    object Message {
        const val PAGER_MESSAGE_BREAD_FEEDBACK = "/main/activity/feedback"
    }

    object Cloud {
        /** No screen of this app takes it: ARouter reports the route as lost. */
        const val PAGER_CLOUD_VIP = "/cloud/activity/vip"
    }
}

/** Opens the user login screen (for actions that need a signed-in user). */
fun login(context: Context) {
    ARouter.getInstance().build("/main/activity/user/login").navigation(context)
}
