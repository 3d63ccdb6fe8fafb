/*
 * Handles clicks on the about screen: with type 0, every sixth tap opens a password dialog for
 * switching the runtime environment, and any other type copies a fixed label to the clipboard. The
 * tap counter lives on the activity, so it survives between clicks and goes back to zero each time
 * the dialog opens.
 */
package app.listener

import android.view.View
import app.dialog3.InputDialog2
import com.soldedex.iso.plugin.eos.presenter.AcceptDispatcher
import com.orhanobut.hawk.Hawk
import io.solvotec.application.view.activity.AboutUsActivity

class AboutUsClickListener2(val activity: AboutUsActivity, val type: Int): View.OnClickListener{

    override fun onClick(v: View) {
        when(type){
            0 -> {
                // Pre-increment makes the sixth tap the trigger: a count of 5 becomes 6, the
                // dialog opens and the count resets to 0.
                if (++activity.retryCount == 6) {
                    activity.retryCount = 0
                    // Defaults to false when nothing is stored; the same flag picks the label
                    // wording and goes to the result handler.
                    val isTest: Boolean = Hawk.get("app_runtime_state", false)
                    val listLables = arrayListOf(
                        "Demo当前处于${if (isTest) "测试" else "正式"}环境，是否需要切换当前环境？",
                        "切换运行环境Demo需要重启！",
                        "切换运行环境Demo需要重新登陆！"
                    )

                    InputDialog2.newInstance(listLables, "请输入管理员密码", "Demo运行环境管理", 22)
                        .showForResult(activity.supportFragmentManager, "runTimeAlertDialog")
                        .subscribe(AcceptDispatcher(isTest, activity, 1))
                        .also { activity.addDisposable(it) }
                }
            }
            else -> activity.copyToClipboard("DemoWallet")
        }

    }
}
