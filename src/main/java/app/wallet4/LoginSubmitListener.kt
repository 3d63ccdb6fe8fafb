/*
 * Handles the two buttons of the login form; the constructor's kind chooses which one. Kind 0
 * switches the form to phone input. Any other kind validates the phone or email and the
 * verification code, then sends a login request. Selection value 2 from the view means phone mode,
 * and any other value means email mode. The request is subscribed with ApiResponseConsumer, and
 * the subscription is added to the presenter's disposables so it ends with the presenter.
 */
package app.wallet4

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.text.TextUtils
import android.view.View
import app.api2.LoginServices
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.DataHelper
import app.keyexchange.KeyExchangeUtils
import com.soldedex.iso.dbcore.R
import androidx.core.content.ContextCompat
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.regex.Pattern
import io.reactivex.internal.functions.Functions as RxFunctions

class LoginSubmitListener(private val presenter: LoginPresenter, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind)
        {
            // switch the form to phone login
            0->{
               // This does nothing when phone mode is already selected. The verification code
               // field is cleared on a switch, because a code typed for email would not apply.
               if (presenter.view?.getisSelactc() != 2) {
                   presenter.view?.setisSelactc(2)
                   presenter.view?.gettvUserTxtPhone()?.let {
                       it.setTextColor(ContextCompat.getColor(it.context, 2131099741))
                   }
                   presenter.view?.getviewUserLine()?.visibility =View.VISIBLE
                   presenter.view?.gettvUserTxtMailbox()?.let {
                       it.setTextColor(ContextCompat.getColor(it.context, 2131099744))
                   }
                   presenter.view?.getviewUserMailboxLine()?.visibility =View.GONE
                   presenter.view?.getphone_layout()?.visibility = View.VISIBLE
                   presenter.view?.getemail_et()?.visibility =View.GONE
                   // The !! operator throws if the view or its verification field is null.
                   presenter.view?.getedUserChecking()!!.setText("")
               }
            }
            // validate the form and sign in
            else ->{
                var type = 2
                var phone = ""
                var email = ""
                var verify = ""
                var area=""
                // Validation stops at the first failure with a toast and sends no request. Only
                // the field of the current mode is checked.
                if (presenter.view?.getisSelactc() == 2) {
                    phone =  presenter.view?.getphone_et()?.text.toString().trim()

                    if (TextUtils.isEmpty(phone)) {
                        ToastHelper.getInstance().show(R.string.input_phone_can_not_null)
                        return
                    }
                }else {
                    email =  presenter.view?.getemail_et()?.text.toString().trim()
                    if (TextUtils.isEmpty(email)) {
                        ToastHelper.getInstance().show(R.string.input_email_can_not_null)
                        return
                    }
                    val p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)\$")
                    val m = p.matcher( presenter.view?.getemail_et()?.text.toString().trim())
                    if (!m.matches()) {
                        ToastHelper.getInstance().show( R.string.input_right_email)
                        return
                    }

                }
                verify = presenter.view?.getedUserChecking()?.text.toString().trim()
                if (TextUtils.isEmpty(verify)) {
                    ToastHelper.getInstance().show(  R.string.user_txt_err_write_testing)
                    return
                }
                // The loading dialog is shown before the context check below.
                val loadingDialog = LoadingDialog( presenter.view?.getContext() ,"logon")
                loadingDialog.show2()
                // The type is 2 for phone and 3 for email. Only the chosen mode's fields are read
                // again, so the other mode's value stays an empty string in the request.
                if ( presenter.view?.getisSelactc()==2){
                    type =2
                    area = presenter.view?.getarea_code()?.text.toString().trim()
                    phone =  presenter.view?.getphone_et()?.text.toString().trim()
                }else{
                    type = 3
                    email =   androidx.camera.core.impl.trimmedText(presenter.view?.getemail_et()?.text)

                }
                if (presenter.view?.getContext() != null) {
                    verify = androidx.camera.core.impl.trimmedText(presenter.view?.getedUserChecking()?.text)

                    val authAPI = LoginServices.getLoginApi()
                    // LinkedHashMap keeps the keys in the order they are inserted. Each value is
                    // URL-encoded as UTF-8 before it is stored.
                    val body = LinkedHashMap<String, String>()
                    body.put("visitType", URLEncoder.encode(type.toString(), "UTF-8"))
                    // The area code and phone number are joined with no separator; for example,
                    // "86" and "1380000" become "861380000". In email mode both are empty, so this
                    // value is an empty string.
                    body.put("userMobile", URLEncoder.encode(area + phone, "UTF-8"))
                    // getregionCode must return non-null here, or the !! operator throws.
                    body.put(
                        "regionCode",
                        URLEncoder.encode(presenter.view?.getregionCode()!!, "UTF-8")
                    )
                    body.put("UUID", URLEncoder.encode(DataHelper.getAndroidID(), "UTF-8"))
                    body.put("userEmail", URLEncoder.encode(email, "UTF-8"))
                    body.put("code", URLEncoder.encode(verify, "UTF-8"))
                    body.put("accessCode", URLEncoder.encode("", "UTF-8"))
                    // If no exchange key has been fetched, the session id is sent as an empty
                    // string.
                    body.put("requestSessionId", URLEncoder.encode(KeyExchangeUtils.fetchExchangeKey()?.requestSessionId ?: "", "UTF-8"))
                    body.put("appId", URLEncoder.encode("10000001", "UTF-8"))
                    body.put("bindToken", URLEncoder.encode("", "UTF-8"))
                    body.put("wxOpenKey", URLEncoder.encode("company", "UTF-8"))
                    // The call runs on the IO dispatcher and the result is delivered on the main
                    // thread. Success goes to ApiResponseConsumer's login branch, and errors go to
                    // ERROR_PRINTER_0.
                    val mSubscription = authAPI.loginV3(body).toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            ApiResponseConsumer(presenter, 1),
                            RxActionHandler.ERROR_PRINTER_0,
                            RxFunctions.EMPTY_ACTION,
                            RxFunctions.emptyConsumer()
                        )
                    presenter.addDisposable(mSubscription)
                }
            }
        }
    }
}
