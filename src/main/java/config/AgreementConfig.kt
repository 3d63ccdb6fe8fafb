package config

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Shared click actions of the agreement links, about-us rows and dialog buttons; [kind] picks the
 * action. Kind 0 does nothing more: the confirm / tip dialogs it is handed to dismiss themselves
 * after any button, so it serves as their cancel action (also where no other action is known).
 */
class AgreementConfig(val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> openWeb("https://protocol.wallet.example/service-agreement-page.html")
            2 -> openWeb("https://protocol.wallet.example/privacy-page.html")
            3 -> ARouter.getInstance().build("/main/activity/cloud/backup/wallet/cloud").navigation()
            4 -> ARouter.getInstance().build("/main/activity/quotation/search").navigation()
        }
    }

    private fun openWeb(url: String) {
        ARouter.getInstance().build("/main/activity/webview").withString("url", url).navigation()
    }

    companion object {
        @JvmField val INSTANCE = AgreementConfig(0)
        @JvmField val instance = INSTANCE
        @JvmField val DISMISS_ACTION = INSTANCE
        @JvmField val cancelCallback = INSTANCE
        @JvmField val defaultListener = INSTANCE
        @JvmField val testCacheClickListener = INSTANCE
        @JvmField val auctionClickListener = INSTANCE
        @JvmField val agreementClick = INSTANCE
        @JvmField val agreementInfo = AgreementConfig(1)
        @JvmField val DEFAULT = agreementInfo
        @JvmField val startLayoutClick = agreementInfo
        @JvmField val endLayoutClick = AgreementConfig(2)
        @JvmField val backupsClickListener = AgreementConfig(3)
        @JvmField val iconClickListener = AgreementConfig(4)
    }
}
