package router.interceptor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import app.util.AppUtils

@Interceptor(priority = 6, name = "native")
class NativeInterceptor : IInterceptor {
    override fun init(context: Context) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.extra == 2) {
            val bundle = postcard.extras
            val url = bundle.getString("url", "")


            when {
                URLUtil.isNetworkUrl(url) -> {
                    if (url.contains("notWebview=true")) {
                        val context = postcard.context

                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // postcard.context need not be an Activity, and starting an activity from
                        // a non-Activity context needs a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        // Any failure here, such as no app being able to handle the link, is
                        // logged and reported by a toast on the UI thread; the route is
                        // interrupted either way.
                        try {
                            context.startActivity(intent)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            AppUtils.runOnUiThread(BrowserNotFoundAction)
                        }
                        callback.onInterrupt(Throwable("go native Browser"))
                    } else {
                        callback.onContinue(postcard)
                    }
                }
                url.startsWith("solvotec://") -> {
                    val path = when {
                        url.contains("CSLoginViewController") -> {
                            "/stby/authorize/activity"
                        }
                        url.contains("InputAccountVC") -> {
                            "/main/activity/input/account"
                        }
                        url.contains("ExchangeVC") -> {
                            "/flash/exchange/home"
                        }
                        url.contains("BuyTokenController") -> {
                            "/main/activity/buy/coins/main/activity"
                        }
                        url.contains("more") -> {
                            "/main/activity/quick/application"
                        }
                        url.contains("account/eos") || url.contains("account/iost") -> {
                            "/main/activity/input/account"
                        }
                        url.contains("account/btc") || url.contains("account/eth") || url.contains(
                            "account/tron"
                        ) -> {
                            "/main/activity/wallet/create"
                        }
                        url.contains("swap") -> {
                            "/flash/exchange/home"
                        }
                        url.contains("memory_box") -> {
                            "/main/activity/memory/box/manage"
                        }
                        url.contains("address") -> {
                            "/main/activity/account/address/list"
                        }
                        url.contains("resources/eos") -> {
                            "/main/activity/resources/cpu/net"
                        }
                        url.contains("resources/iost") -> {
                            "/main/activity/iost/resources/cpu/net"
                        }
                        url.contains("vote/eos") -> {
                            "/main/activity/vote/Manage"
                        }
                        url.contains("vote/tron") -> {
                            "/main/activity/tron/vote"
                        }
                        url.contains("authority") -> {
                            "/main/activity/power/manage"
                        }
                        url.contains("authcode") -> {
                            "/main/activity/gain/invitation/code"
                        }
                        url.contains("record") -> {
                            "/main/activity/keypair/generator/history"
                        }
                        url.contains("selfcreated") -> {
                            "/main/activity/account/create"
                        }
                        url.contains("freecpunet") -> {
                            "/proxy/pay/home"
                        }
                        url.contains("energy") -> {
                            "/main/activity/tron/resources"
                        }
                        else -> {
                            url.replace("solvotec://", "")
                        }
                    }
                    // This navigation does not use greenChannel, so the new route passes through
                    // the interceptors again, this one included.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build(path)
                        .with(postcard.extras)
                        .navigation()
                    callback.onInterrupt(Throwable("go native page"))
                }
                else -> {
                    callback.onContinue(postcard)
                }
            }
        } else {
            callback.onContinue(postcard)
        }
    }
}
