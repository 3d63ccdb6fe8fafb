/*
 * Handles two buttons of the contact-binding screen, chosen by type: type 0 switches the form to
 * phone verification, recoloring the tab labels, moving the underline and showing the phone input
 * in place of the email one, while any other type validates and submits. Submission checks that
 * the active contact field and the verification code are filled. It then either hands off to the
 * presenter's submitBindContact or, in phone mode with a verify ticket present, sends a
 * URL-encoded login request itself and routes the result to a MultiCallback on the main thread. It
 * reads the selected mode from the view and verifyTicket and lastInput from the presenter.
 */
package app.wallet4

import android.text.TextUtils
import android.view.View
import com.soldedex.iso.dbcore.R
import java.net.URLEncoder
import java.util.LinkedHashMap
import app.api2.LoginServices
import app.util.AppUtils
import app.dialog3.ToastHelper
import app.dialog3.LoadingDialog
import callbacks.MultiCallback

//绑定手机号
class BindPhoneClickListener(private val presenter: BindPhonePresenter, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                //切换到手机号验证
                presenter.view?.setisSelactc(2)
                presenter.view?.gettvUserTxtPhone()?.let {
                    it.setTextColor(androidx.core.content.ContextCompat.getColor(it.context, 2131099741))
                }
                presenter.view?.getviewUserLine()?.visibility = View.VISIBLE
                presenter.view?.gettvUserTxtMailbox()?.let {
                    it.setTextColor(androidx.core.content.ContextCompat.getColor(it.context, 2131099744))
                }
                presenter.view?.getviewUserMailboxLine()?.visibility = View.GONE
                presenter.view?.getphone_layout()?.visibility = View.VISIBLE
                presenter.view?.getemail_et()?.visibility = View.GONE
            }
            else -> {
                // Each failed check shows a toast and returns, so nothing is sent until the active
                // contact field and the code are both non-blank.
                if (
                    presenter.view?.getisSelactc() == 2
                ) {
                    if (TextUtils.isEmpty(
                            presenter.view?.getphone_et()?.text.toString().trim()
                        )
                    ) {
                        ToastHelper.getInstance().showToast(R.string.input_phone_can_not_null)
                        return
                    }
                }
                else {
                    if (TextUtils.isEmpty(presenter.view?.getemail_et()?.text.toString().trim())) {
                        ToastHelper.getInstance().showToast(R.string.input_email_can_not_null)
                        return
                    }
                }
                if (TextUtils.isEmpty(presenter.view?.getedUserChecking()?.text.toString().trim())) {
                    ToastHelper.getInstance().showToast(R.string.user_txt_err_write_testing)
                    return
                }
                if (
                    presenter.view?.getisSelactc() == 2
                    ) {
                    // Without a verify ticket the presenter submits the binding itself; with one,
                    // this listener sends the login request directly.
                    if (TextUtils.isEmpty(presenter.verifyTicket)) {
                        presenter.submitBindContact()
                    } else {
                        val loadingDialog =
                            LoadingDialog(presenter.view?.getContext(), "test")
                        loadingDialog.show()
                        //提交业务绑定校验手机、邮箱验证码接口
                        //102|验证手机号 103|邮箱验证
                        var visitType = 0
                        var userPhone = ""
                        var userEmail = ""
                        if (presenter.view?.getisSelactc() == 2) {
                            visitType = 102
                            // Area code and number are joined with no separator, e.g. "86" and
                            // "5550100" give "865550100".
                            userPhone = presenter.view?.getarea_code()?.text.toString().trim() + presenter.view?.getphone_et()?.text.toString().trim()
                        }
                        else {
                            visitType = 103
                            userEmail = androidx.camera.core.impl.trimmedText(presenter.view?.getemail_et()?.text)
                        }
                        presenter.verifyTicket?.let {
                            // LinkedHashMap keeps the parameters in insertion order, and every
                            // value is URL-encoded as UTF-8 before it is sent.
                            val params: MutableMap<String, String> = LinkedHashMap()
                            params["visitType"] = URLEncoder.encode(visitType.toString(), "UTF-8")
                            params["userMobile"] = URLEncoder.encode(userPhone, "UTF-8")
                            // Requires an attached view with a region code; otherwise the !!
                            // throws NullPointerException before any request.
                            params["regionCode"] = URLEncoder.encode(presenter.view?.getregionCode()!!, "UTF-8")
                            params["UUID"] = URLEncoder.encode(AppUtils.getDeviceUuid(), "UTF-8")
                            params["userEmail"] = URLEncoder.encode(userEmail, "UTF-8")
                            params["code"] = URLEncoder.encode(
                                presenter.view?.getedUserChecking()?.text.toString().trim(),
                                "UTF-8"
                            )
                            params["accessCode"] = URLEncoder.encode("", "UTF-8")
                            // The session id comes from the presenter's lastInput and the bind
                            // token from its verifyTicket, bound here as it.
                            params["requestSessionId"] = URLEncoder.encode(presenter.lastInput, "UTF-8")
                            params["appId"] = URLEncoder.encode("YOUR_APP_ID", "UTF-8")
                            params["bindToken"] = URLEncoder.encode(it, "UTF-8")
                            params["wxOpenKey"] = URLEncoder.encode("company", "UTF-8")
                            // The request runs on the IO scheduler and its result reaches
                            // MultiCallback with code 4 on the main thread; the disposable goes to
                            // the presenter so the call can be cancelled with it.
                            LoginServices.getLoginApi()
                                .loginV3(params)
                                .toObservable()
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(
                                    MultiCallback(presenter, 4),
                                    testErrorHandler,
                                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                    io.reactivex.internal.functions.Functions.emptyConsumer()
                                ).let { presenter.addDisposable(it) }
                        }
                    }
                } else {
                    // Email mode always goes through the presenter, whatever the verify ticket.
                    presenter.submitBindContact()
                }
            }
        }
    }

}
