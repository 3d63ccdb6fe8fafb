/*
 * Drives a contact-binding screen: onBindView attaches numbered click listeners to the view's
 * controls, and the two submit methods read the phone or email fields and send them to the
 * backend. Both submit methods show a loading dialog first, run the request on the io scheduler
 * and deliver the result on the main thread. Results go to a BindPhoneConsumer tagged 1 for
 * bindContact and 0 for sendAuthorizationCode, and errors go to testErrorHandler. Each
 * subscription is handed to addDisposable. A selection value of 2 from getisSelactc() means phone,
 * and any other value means email.
 */
package app.wallet4

import app.api2.ApiServiceHolder
import app.api2.LoginServices
import app.click2.ViewClickDispatcher as SharedClickListener
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBindPhoneView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import app.dialog3.ClickHandler2 as ItemClickListener
import app.dialog3.LoadingDialog
import app.dialog3.ClickHandler as ViewClickListener

class BindPhonePresenter : BasePresenter<IBindPhoneView>() {
    @JvmField
    var verifyTicket: String? = null
    @JvmField
    var lastInput: String = ""

    fun submitBindContact() {
        LoadingDialog(
            getView()?.getContext(), "test"
        ).show2()
        // A null view compares null == 2 as false, so it falls to type 3 (email).
        val type = if (getView()?.getisSelactc() == 2) 2 else 3
        // Area code and number are joined with no separator, e.g. "+1" and "5550100" become
        // "+15550100"; a null view or field turns into the text "null", because Kotlin's
        // null.toString() is "null".
        val userMobile = if (type == 2) {
            "${getView()?.getarea_code()?.text.toString().trim()}${getView()?.getphone_et()?.text.toString().trim()}"
        } else {
            ""
        }
        val userEmail = if (type == 3) getView()?.getemail_et()?.text.toString().trim() else ""
        val apiService = ApiServiceHolder.getApiService()
        // The argument order is type, mobile, regionCode, email, the verification field's text,
        // then lastInput.
        val rxObservable = apiService.bindContact(
            type.toString(),
            userMobile,
            getView()?.getregionCode().toString(),
            userEmail,
            getView()?.getedUserChecking()?.text.toString().trim(),
            this.lastInput
        )
        val dz = rxObservable.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(BindPhoneConsumer(this, 1), testErrorHandler)
        addDisposable(dz)
    }


    fun submitVerifiedBind(verifyTicket: String, verifyRandomStr: String) {
        LoadingDialog(getView()?.getContext(), "test").show2()
        var mobile = ""
        val email: String
        // Uses the same phone-or-email choice as submitBindContact; the unused contact stays "".
        if (getView()?.getisSelactc() == 2) {
            mobile = "${getView()?.getarea_code()?.text.toString().trim()}${getView()?.getphone_et()?.text.toString().trim()}"
            email = ""
        } else {
            email = getView()?.getemail_et()?.text.toString().trim()
        }
        // With no view or no context, no request is sent.
        if (getView()?.getContext() != null) {
            // LinkedHashMap keeps insertion order, so the parameters go out in the order written
            // below.
            val paramsJson: MutableMap<String, String> = LinkedHashMap()
            paramsJson["userMobile"] = mobile
            // The !! throws NullPointerException if the view is gone or regionCode is null.
            paramsJson["regionCode"] = getView()?.getregionCode()!!
            paramsJson["userEmail"] = email
            paramsJson["verifyTicket"] = verifyTicket
            paramsJson["verifyRandomStr"] = verifyRandomStr
            LoginServices.getLoginApi().sendAuthorizationCode(paramsJson)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindPhoneConsumer(this, 0), testErrorHandler)
                .also {
                    addDisposable(it)
                }
        }
    }

    /**
     * Each listener gets this presenter plus a tag; the phone row and confirm button share
     * BindPhoneClickListener, told apart by tags 0 and 1.
     */
    override fun onBindView() {
        getView()?.getllClickPhone()?.setOnClickListener(BindPhoneClickListener(this, 0))
        getView()?.getllClickMailbox()?.setOnClickListener(SharedClickListener(this, 6))
        getView()?.getarea_layout()?.setOnClickListener(ViewClickListener(this, 6))
        getView()?.gettvUserTxtVerification()?.setOnClickListener(ItemClickListener(this, 9))
        getView()?.getbtnCnSure()?.setOnClickListener(BindPhoneClickListener(this, 1))
    }

    override fun onDetachView() {
    }
}
