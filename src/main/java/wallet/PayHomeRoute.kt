/*
 * Opens the pay home screen through ARouter when invoked as a callback.
 */
package wallet

import com.alibaba.android.arouter.launcher.ARouter

object PayHomeRoute : Function0<Unit> {
    override fun invoke() {
        ARouter.getInstance().build("/proxy/pay/home").navigation()
    }
}
