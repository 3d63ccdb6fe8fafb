/*
 * Runs three checks on each ARouter navigation, in order. First, a shared throttle in ByteArrays
 * drops rapid repeat jumps. Second, a route whose extra flag is 3 is sent to the password setup
 * page when no password exists yet, provided an activity is on the stack. Third, a fixed list of
 * wallet paths waits on an asynchronous check whose consumers receive the callback. Everything
 * else continues.
 */
package router.interceptor

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.soldedex.iso.dbcore.CryptHelper
import app.dispatch.ActionDispatcher
import app.dispatch.DispatchTask
import app.listener.DispatchCallbackB
import tools.ByteArrays
import app.util.ActivityStack

@Interceptor(priority = 7,name = "jump")
class PasswordJumpInterceptor : IInterceptor {
    override fun init(context: Context) {

    }

    @SuppressLint("CheckResult")
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val activity = if (ActivityStack.activities.isEmpty().not()) {
            ActivityStack.activities.lastElement() as FragmentActivity
        } else null

        val path = postcard.path

        // Drops a repeated jump to the same path within 500 ms, and any jump within 80 ms
        val condition = synchronized(ByteArrays::class.java) {
            // The lock keeps the read and the update of the shared time and path together across
            // threads. Both are updated even when a jump is dropped: /a at 0 ms and /a at 300 ms
            // is dropped, while /b at 400 ms is 100 ms after that last attempt and passes.
            val curr = System.currentTimeMillis()

            val exception = curr - ByteArrays.lastJumpTime <= 500
            val exception2 =curr - ByteArrays.lastJumpTime <= 80
            val dup = ByteArrays.lastJumpPath == path

            ByteArrays.lastJumpTime = curr
            ByteArrays.lastJumpPath = path

            (exception && dup) || exception2
        }

        if (condition){
            callback.onInterrupt(Throwable("jumpInterceptor1"))
        } else if (postcard.extra == 3 && activity != null) {
            // Without a stored password the user is sent to the setting page with chain_id (0 when
            // absent) and the route's path as u_path. A flag-3 route with an empty activity stack
            // skips this branch and reaches the path checks.
            if (CryptHelper.havePassword().not()) {
                val chainId = postcard.extras.getInt("chain_id")

                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/setting/password")
                    .withInt("chain_id",chainId)
                    .withString("u_path",postcard.path)
                    .greenChannel()
                    .navigation()

                callback.onInterrupt(Throwable("jumpInterceptor2"))

            } else {

                callback.onContinue(postcard)
            }
        } else if (
            (postcard.path == "/main/activity/memory/box/manage")
            || postcard.path == "/main/activity/cloud/backup/wallet"
            || postcard.path == "/main/activity/usdt/create"
            || postcard.path == "/main/activity/wallet/create"
            || postcard.path == "/main/activity/receivables/code"
            || postcard.path == "/main/activity/imported/transfer"
            || postcard.path == "/flash/exchange/home"
            || postcard.path == "/main/activity/new/import/select" //新的创建流程
        ) {

            // DispatchCallbackB(0) runs on the io scheduler and its result arrives on the main
            // thread. A success goes to DispatchTask and an error to ActionDispatcher, and both
            // receive the callback and the postcard.
            val source = io.reactivex.Maybe.create(DispatchCallbackB(0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            val scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            source.observeOn(scheduler)
                .subscribe(
                    DispatchTask(
                        activity,
                        callback,
                        postcard,
                        5
                    ),
                    ActionDispatcher(
                        callback,
                        postcard,
                        28
                    )
                )

        } else {
            callback.onContinue(postcard)
        }
    }

}
