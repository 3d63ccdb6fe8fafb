/*
 * Login screen activity that shows its form as a full-height window pinned to the bottom, hands
 * its views and state to a LoginPresenter through the IUserLoginView getters and setters, and
 * finishes login after a captcha check. onCreate wires the close button, a form row and a "WXCode"
 * event-bus observer to shared handler classes, each told which action to run by an integer code.
 * The presenter reads the form widgets and the isSelactc, regionCode and isCountdowns values
 * through the view interface and writes them back through the setters. getDialog starts the
 * captcha popup for request code 1, and onActivityResult turns a successful captcha result into
 * presenter.requestLogin.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IUserLoginView
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.captchasdk.TCaptchaPopupActivity
import app.tron.BaseMvpActivity
import app.wallet4.LoginPresenter
import app.ui.binding.FormBinding
import app.listener.ClickHandler
import app.listener.ViewClickHandler
import org.json.JSONObject

/**
 * 登录界面
 */
@Route(path = "/main/activity/user/login")
class UserLoginActivity() : BaseMvpActivity<IUserLoginView, LoginPresenter>(), IUserLoginView {
    /**
     * Countdown flag that the presenter reads through getisCountdowns and sets through
     * setisCountdowns; no other shown code changes it.
     */
    private var isCountdowns = false
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is attached, so this runs before
        // super.onCreate, which is where the base activity is expected to set the binding root as
        // content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val mActionBar = this.supportActionBar
        if (mActionBar != null) {
            mActionBar.hide()
        }
        // Stretches the window to fill the screen and anchors it to the bottom edge before the
        // layout is attached.
        val params = window.attributes
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // Each handler receives this activity plus an action code, so these three listeners reuse
        // the same handler classes for different actions.
        binding.closeButton.setOnClickListener(ViewClickHandler(this, 9))
        binding.fieldRow.setOnClickListener(ClickHandler(this, 16))
        // Observing with the activity as lifecycle owner delivers "WXCode" events only while the
        // screen is active and removes the observer when it is destroyed.
        LiveEventBus.get<Any?>("WXCode").observe(this, DispatchingObserver(this, 21))
    }

    override fun getarea_code(): FontTextView {
        return binding.titleText
    }

    override fun getphone_layout(): LinearLayout {
        return  binding.rowL
    }

    override fun getphone_et(): FontEditText {
        return  binding.inputC
    }

    override fun getarea_layout(): RelativeLayout {
        return binding.rootRow
    }

    override fun getisSelactc(): Int {
        return isSelactc
    }

    override fun gettvUserTxtMailbox(): FontTextView {
        return binding.textN
    }

    override fun gettvUserTxtPhone(): FontTextView {
        return  binding.textO
    }

    override fun gettvUserTxtVerification(): FontTextView {
        return  binding.textP
    }

    override fun getviewUserLine(): View {
        return  binding.dividerQ
    }

    override fun getviewUserMailboxLine(): View {
        return  binding.dividerR
    }

    override fun getbtnCnSure(): FontTextView {
        return  binding.labelText
    }

    override fun getmail_Logintip(): FontTextView {
        return  binding.textM
    }

    override fun getemail_et(): FontEditText {
        return  binding.inputB
    }

    override fun getedUserChecking(): FontEditText {
        return  binding.inputA
    }

    override fun getisCountdowns(): Boolean {
        return this.isCountdowns
    }

    override fun getllClickPhone(): LinearLayout {
        return  binding.rowJ
    }

    override fun getllClickMailbox(): LinearLayout {
        return binding.rowI
    }

    /**
     * Mode value read and written by the presenter through getisSelactc and setisSelactc; it
     * starts at 2.
     */
    var isSelactc = 2
    /**
     * Region code returned to the presenter, starting as "CN".
     */
    var regionCode = "CN"

    override fun setisSelactc(isSelactc: Int) {
        this.isSelactc = isSelactc
    }

    override fun setregionCodes(data: String?) {
        // A null argument leaves the current region code in place rather than clearing it.
        this.regionCode = data ?: regionCode
    }

    override fun getregionCode(): String {
        return regionCode
    }

    override fun setisCountdowns(isCountdowns: Boolean) {
        this.isCountdowns = isCountdowns
    }

    // Inflates the layout and binds every required child view; throws if one is missing
    private val bindingLazy: Lazy<FormBinding> = lazy {
        val view = layoutInflater.inflate(2131558568, null, false)
        var missingId = 2131361921
        run {
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131361922
            val rootRow = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131361934
            val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@run
            missingId = 2131361990
            val btnCnSure = ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131362091
            val fieldRow = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131362339
            val edUserChecking = ViewBindings.findChildViewById<FontEditText>(view, missingId) ?: return@run
            missingId = 2131362369
            val emailEt = ViewBindings.findChildViewById<FontEditText>(view, missingId) ?: return@run
            missingId = 2131362920
            val llClickMailbox = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131362922
            val llClickPhone = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363217
            val phoneEt = ViewBindings.findChildViewById<FontEditText>(view, missingId) ?: return@run
            missingId = 2131363218
            val phoneLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = 2131363957
            val tvMailTip = ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364120
            ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364168
            val tvUserTxtMailbox = ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364169
            val tvUserTxtPhone = ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364170
            val tvUserTxtVerification = ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364384
            val viewUserLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131364385
            val viewUserMailboxLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            return@lazy FormBinding(
                view as FrameLayout, titleText, rootRow, closeButton, btnCnSure, fieldRow,
                edUserChecking, emailEt, llClickMailbox, llClickPhone, phoneEt, phoneLayout,
                tvMailTip, tvUserTxtMailbox, tvUserTxtPhone, tvUserTxtVerification,
                viewUserLine, viewUserMailboxLine
            )
        }
        // This is reached only when a lookup returned null; the exception message carries that
        // view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override val binding: FormBinding get() = bindingLazy.value

    override fun getDialog() {
        val intent = Intent(this, TCaptchaPopupActivity::class.java)
        //驗證碼的appId
        intent.putExtra("appid", "YOUR_CAPTCHA_APP_ID")
        // Request code 1 is what onActivityResult checks to recognise the captcha result.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a captcha result the popup reported as RESULT_OK is handled; cancellations and
        // other request codes are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                if (data == null) {
                    return
                }

                // A missing "retJson" extra becomes an empty string, which JSONObject rejects with
                // an exception caught by the outer handler, so login is not attempted.
                val retJson = data.getStringExtra("retJson") ?: ""
                val jsonObject = JSONObject(retJson)

                try {
                    // getInt throws if "ret" is absent or not a number, and the inner catch logs
                    // it. Only ret == 0 sends the ticket and randstr on to the presenter;
                    // optString returns an empty string for either field if it is missing.
                    if (jsonObject.getInt("ret") == 0) {
                        val ticket = jsonObject.optString("ticket")
                        val randstr = jsonObject.optString("randstr")
                        presenter.requestLogin(ticket, randstr)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }

}
