/*
 * Presents the user login screen. Binding creates the WeChat API handle and attaches click
 * handlers. requestLogin sends a verification-code request built from either the phone or the
 * email input, and saveLoginUser persists the returned user and announces the login. Network calls
 * run on io, report on the main thread and are tracked as disposables.
 */
package app.wallet4

import io.reactivex.schedulers.Schedulers

import androidx.camera.core.impl.trimmedText
import app.api2.LoginServices
import app.click2.ViewClickDispatcher
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IUserLoginView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.prefs.PreferenceStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class LoginPresenter : BasePresenter<IUserLoginView>() {

    var wxApi: IWXAPI? = null
    var pendingCode: String? = null
    var token = ""

    override fun onBindView() {
        wxApi = WXAPIFactory.createWXAPI(getView()?.getContext(), "YOUR_WECHAT_APP_ID", false)

        // The phone control and the confirm button share LoginSubmitListener, told apart by cases
        // 0 and 1; each of the other controls gets its own dispatcher case.
        getView()?.getllClickPhone()?.setOnClickListener(LoginSubmitListener(this, 0))
        getView()?.getllClickMailbox()?.setOnClickListener(ViewClickDispatcher(this, 10))
        getView()?.getarea_layout()?.setOnClickListener(ClickHandler(this, 12))
        getView()?.gettvUserTxtVerification()?.setOnClickListener(ClickHandler2(this, 18))
        getView()?.getbtnCnSure()?.setOnClickListener(LoginSubmitListener(this, 1))

    }

    override fun onDetachView() {
    }

    /**
     * Stores the token alone and the whole user as JSON, then posts that JSON on login_state and
     * true on request_invite. The store is written first, so a listener that reads PreferenceStore
     * on either event finds the new user. Dismissing the success toast runs
     * PresenterDismissDispatcher case 9.
     */
    fun saveLoginUser(user: UserTokenBean) {
        val json = Gson().toJson(user)
        PreferenceStore.put("key_token", user.token)
        PreferenceStore.put("key_user_token", json)
        LiveEventBus.get("login_state", String::class.java).post(json)
        LiveEventBus.get("request_invite", Boolean::class.java).post(true)
        ToastHelper.Companion.getInstance().showWithCallback(R.string.proxy_pay_login_alert, ToastHelper.ToastType.SUCCESS, 0, PresenterDismissDispatcher(this, 9))
    }

    fun requestLogin(verifyTicket: String, verifyRandomStr: String) {
        LoadingDialog(getView()?.getContext(), "code_loading").show()
        var phone = ""
        var email = ""
        val isSelactc = getView()?.getisSelactc()
        // Selection 2 means phone: the area code and the number are each trimmed and then joined,
        // so "+1 " and " 5550100" give "+15550100". Any other selection uses the trimmed email.
        // Whichever field is not used is sent as an empty string.
        if (isSelactc == 2) {
            phone = "${getView()?.getarea_code()?.text}".trim() + "${getView()?.getphone_et()?.text}".trim()
        } else {
            email = trimmedText(getView()?.getemail_et()?.text)
        }
        // The request is sent only while a context exists, and replies go to ApiResponseConsumer
        // case 0.
        if (getView()?.getContext() != null) {
            val mapOf = kotlin.collections.mapOf(
                    "userMobile" to phone,
                    "regionCode" to getView()?.getregionCode()!!,
                    "userEmail" to email,
                    "verifyTicket" to verifyTicket,
                    "verifyRandomStr" to verifyRandomStr)

            val disposable = LoginServices.getLoginApi().sendAuthorizationCode(mapOf).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ApiResponseConsumer(this, 0), ActivityTransferDetailsBinding.ERROR_HANDLER, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            addDisposable(disposable)
        }

    }
}
