/*
 * Verified password input starts a wallet migration: a progress dialog opens showing count,
 * WalletMigrationTask runs as a Maybe on the io scheduler, and its result or error comes back on
 * the main thread. TaskHandler gets the result and TaskDispatcher the error, and both receive the
 * same dialog. Cancelling the prompt does nothing.
 */
package app.feature

import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricPasswordHelper
import app.dialog3.CustomViewDialog
import app.wallet4.TaskDispatcher
import app.wallet4.WalletMigrationTask
import com.soldedex.iso.dbcore.R
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

//密码校验辅助
class PasswordConfirmListener(
    /**
     * 上下文
     */
    val activity: FragmentActivity,
    val count: Int) : BiometricPasswordHelper.PasswordListener {

    /**
     * 密码通过
     *
     * @param password 密码
     */
    @SuppressLint("CheckResult")
    override fun password(password: String) {
        // 启动合并任务
        val dialog = CustomViewDialog(activity)
        // The dialog is shown before the task is built, so it is on screen when the background
        // work begins.
        dialog.show()
        dialog.view?.findViewById<TextView>(R.id.dialog_process)?.run {
            // The string resource is formatted with count; if the view or the text field is
            // missing, no text is set.
            text = dialog.context?.getString(R.string.mergeing_usdt_num,count)
        }
        val source = Maybe.create(WalletMigrationTask(count, password))
            .subscribeOn(Schedulers.io())
        val scheduler: Scheduler = AndroidSchedulers.mainThread()
        // Results arrive on AndroidSchedulers.mainThread(). TaskHandler branch 0 takes the item, and the
        // second consumer gets the same dialog with code 27.
        source.observeOn(scheduler)
            .subscribe(TaskHandler(dialog, activity, 0), TaskDispatcher(dialog, 27))
    }

    /**
     * 取消输入
     */
    override fun cancel() {

    }

}
