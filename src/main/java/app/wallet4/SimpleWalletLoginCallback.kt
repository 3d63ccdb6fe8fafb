/*
 * Answers a simple wallet login prompt on the scan screen. Confirming converts the JSON into a
 * login object and opens the simple wallet route with it, and both answers close the scan screen.
 */
package app.wallet4

import app.image.CheckerListener
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.plugin.base.util.SimpleWalletUtil
import org.json.JSONObject

class SimpleWalletLoginCallback(var json: JSONObject, var presenter: ScanPresenter) : CheckerListener {

    override fun onConfirm() {
        val login = SimpleWalletUtil.convertToLogin(json.toString())
        ARouter.getInstance().build("/main/activity/simplewallet").withParcelable("login", login).navigation()
        presenter.view?.finish()
    }

    override fun cancel() {
        presenter.view?.finish()
    }
}
