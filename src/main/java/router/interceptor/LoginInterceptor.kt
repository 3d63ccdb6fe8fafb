/*
 * Redirects routes whose extra flag is 1 to the login page when KeyExchangeUtils reports a blank
 * user token. The login route gets the original path and extras as targetUrl and targetBundle, and
 * greenChannel lets it skip the interceptors. The original navigation is then interrupted. All
 * other routes continue.
 */
package router.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import app.keyexchange.KeyExchangeUtils

@Interceptor(priority = 8, name = "login")
class LoginInterceptor : IInterceptor {
    override fun init(context: Context) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.extra == 1 && KeyExchangeUtils.isUserTokenBlank()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/user/login")
                .withString("targetUrl", postcard.path)
                .withBundle("targetBundle", postcard.extras)
                .greenChannel()
                .navigation()
            callback.onInterrupt(Throwable("no login"))
        } else {
            callback.onContinue(postcard)
        }
    }
}
