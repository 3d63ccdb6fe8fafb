package app.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's entry to ARouter: every route the screens open goes through the one ARouter instance
 * that WalletApplication initialises.
 */
object Router {

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun getNewInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun navigator(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun get(): ARouter = ARouter.getInstance()
}
