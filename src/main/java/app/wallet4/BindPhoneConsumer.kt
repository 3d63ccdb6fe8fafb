/*
 * Handles API responses for a presenter in one of two modes. Mode 0 handles the reply to a send
 * request: on success it shows a toast, starts a countdown timer on the verification text view and
 * stores the returned data in the presenter's lastInput. Any other mode handles the bind reply: on
 * success it posts the trimmed phone or email text on LiveEventBus and finishes the activity.
 * Every path starts by dismissing the dialog tagged "test".
 */
package app.wallet4

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.plugin.base.util.TimerUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import app.api.ApiError
import app.api.ApiSuccess
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.Logger2

class BindPhoneConsumer(val owner: BindPhonePresenter, val mode: Int) : io.reactivex.functions.Consumer<ApiResponse<*>?> {
    override fun accept(apiResponse: ApiResponse<*>?) {
        when(mode){
            0 ->{
                DialogManager.getInstance().dismissByTag("test")
                when (apiResponse) {
                    is ApiSuccess<*> -> {
                        // A null body and a body whose isSuccess is false both go to the else
                        // branch, which shows the body's message, or null when there is no body.
                        val response = apiResponse.body as BaseRes<*>?
                        if (response != null && response.isSuccess) {
                            ToastHelper.getInstance().showRes(R.string.user_txt_send_out, ToastHelper.ToastType.SUCCESS)
                            // The timer's disposable goes to the presenter's addDisposable, and
                            // the `!!` requires a bound view with a verification text view.
                            owner.addDisposable(
                                TimerUtil.timer(
                                    owner.view?.gettvUserTxtVerification()!!
                                )
                            )
                            val result = response.data
                            if (result != null) {
                                // The cast throws if the data is anything other than a String; a
                                // null data leaves lastInput unchanged.
                                owner.lastInput = result as String
                            }
                        } else {
                            ToastHelper.getInstance().showText(response?.message)
                        }
                    }
                    is ApiError<*> -> {
                        DialogManager.getInstance().dismissByTag("test")
                        val error = apiResponse.message
                        // The error text is logged only when Logger2.isDebug is set; the user
                        // always sees the fixed send-fail toast.
                        if (Logger2.isDebug) {
                            Log.e("ST", error)
                        }
                        ToastHelper.getInstance().showRes(R.string.user_txt_send_fail)
                    }
                }
            }
            else ->{
                DialogManager.getInstance().dismissByTag("test")
                // The `!!` requires a non-null response in this mode, while a null body yields
                // false and shows quickErrorMessage.
                val data = apiResponse!!.quickBody() as BaseRes<*>?
                if (data?.isSuccess == true) {
                    ToastHelper.getInstance().showRes(R.string.bind_success)
                    // The view's selection decides the key. For example, when getisSelactc()
                    // returns 2, the phone text is posted under "userphone"; for any other value,
                    // the email text is posted under "usermail".
                    if (owner.view?.getisSelactc() == 2){
                        LiveEventBus.get("userphone", String::class.java).post(owner.view?.getphone_et()?.text.toString().trim())
                    }else{
                        LiveEventBus.get("usermail", String::class.java).post(owner.view?.getemail_et()?.text.toString().trim())
                    }
                    (owner.view as AppCompatActivity).finish()
                } else {
                    ToastHelper.getInstance().showText(apiResponse.quickErrorMessage())
                }

            }
        }

    }
}
