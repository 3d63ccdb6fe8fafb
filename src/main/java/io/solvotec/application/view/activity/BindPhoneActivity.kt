/*
 * Drives a form for binding a phone number or mail address, acting as the view side of
 * BindPhonePresenter. onCreate reads "isSelact" and "authCode" from the intent, hands the code to
 * the presenter as verifyTicket, and simulates a tap on rowFirst when the mode is 3 and on
 * rowSecond otherwise. The presenter reaches the form only through the interface getters, and it
 * reads and writes regionCode, isSelact and isCountdowns through the matching accessors. getDialog
 * opens the captcha popup with request code 1, and onActivityResult forwards a successful ticket
 * and random string to submitVerifiedBind.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.dialog3.ViewClickRouter
import app.tron.BaseMvpActivity
import app.ui.binding.WalletFormBinding
import app.wallet4.BindPhonePresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBindPhoneView
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.tencent.captchasdk.TCaptchaPopupActivity
import org.json.JSONObject

@Route(path = "/main/activity/user/bind/phone" )
class BindPhoneActivity : BaseMvpActivity<IBindPhoneView, BindPhonePresenter>(), IBindPhoneView {
    /**
     * 2 is the default mode both here and when the intent lacks the extra; 3 is the only value
     * onCreate treats differently.
     */
    var isSelact = 2
    /**
     * Region code in use until the presenter stores another one through setregionCodes.
     */
    var regionCode="CN"
    var isCountdowns = false
    override fun getDialog() {
        val captchaIntent = Intent(this@BindPhoneActivity, TCaptchaPopupActivity::class.java)
        // 设置必需参数，分别为资源 App ID
        captchaIntent.putExtra("appid", "YOUR_CAPTCHA_APP_ID")
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(captchaIntent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing happens unless the captcha activity returned OK with data.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val body: JSONObject
            try {
                val retJson = data.getStringExtra("retJson")
                // A missing retJson becomes an empty string, which JSONObject rejects with
                // JSONException; the outer catch only prints it, so nothing is submitted.
                body = JSONObject(retJson ?: "")
                val ticket: String
                val randstr: String
                try {
                    // getInt throws when "ret" is absent or not a number, and the inner catch only
                    // prints that; a nonzero ret falls through without any call.
                    val ret = body.getInt("ret") // 验证结果，0：验证成功
                    if (ret == 0) {
                        // optString gives an empty string for a missing key, so the presenter can
                        // receive an empty ticket or randstr.
                        ticket = body.optString("ticket") // 验证成功的票据
                        randstr = body.optString("randstr") // 验证成功的随机串
                        getPresenter().submitVerifiedBind(ticket,randstr)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Binds the layout's views; the first missing required view is reported by its resource name.
    override val binding: WalletFormBinding by lazy {
        val root = layoutInflater.inflate(2131558445, null, false)
        // Holds the ID being searched so the throw below names the missing view; all sixteen views
        // are kept in WalletFormBinding, and the root must be a LinearLayout.
        var missingId = 0
        run bind@{
            missingId = 2131361921
            val titleText = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@bind
            missingId = 2131361922
            val container = ViewBindings.findChildViewById<RelativeLayout>(root, missingId) ?: return@bind
            missingId = 2131361934
            val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(root, missingId) ?: return@bind
            missingId = 2131361990
            val headerText = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@bind
            missingId = 2131362339
            val inputAmount = ViewBindings.findChildViewById<FontEditText>(root, missingId) ?: return@bind
            missingId = 2131362369
            val inputAddress = ViewBindings.findChildViewById<FontEditText>(root, missingId) ?: return@bind
            missingId = 2131362920
            val rowFirst = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = 2131362922
            val rowSecond = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = 2131363217
            val inputNote = ViewBindings.findChildViewById<FontEditText>(root, missingId) ?: return@bind
            missingId = 2131363218
            val rowThird = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = 2131364120
            val labelOne = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@bind
            missingId = 2131364168
            val labelTwo = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@bind
            missingId = 2131364169
            val labelThree = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@bind
            missingId = 2131364170
            val labelFour = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@bind
            missingId = 2131364384
            val dividerTop = ViewBindings.findChildViewById<View>(root, missingId) ?: return@bind
            missingId = 2131364385
            val dividerBottom = ViewBindings.findChildViewById<View>(root, missingId) ?: return@bind
            return@lazy WalletFormBinding(
                root as LinearLayout, titleText, container, closeButton, headerText, inputAmount,
                inputAddress, rowFirst, rowSecond, inputNote, rowThird, labelOne, labelTwo,
                labelThree, labelFour, dividerTop, dividerBottom
            )
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099701))
        binding.closeButton.setOnClickListener(ViewClickRouter(this, 29))
        isSelact = intent.getIntExtra("isSelact",2)
        // getStringExtra yields null when "authCode" is absent, and the presenter then holds that
        // null.
        getPresenter().verifyTicket = intent.getStringExtra("authCode")
        // performClick only runs a listener the row already has, so any listener on these rows
        // must be attached before this point; this method sets none on them.
        if(isSelact==3){
            binding.rowFirst.performClick()
            // Only the mode-3 path replaces labelOne's text, with the bind_mail string.
            binding.labelOne.text =  getString(com.soldedex.iso.dbcore.R.string.bind_mail)
        }else{
            binding.rowSecond.performClick()
        }
    }

    /**
     * These getters hand the presenter the bound views. Interface names and binding names differ,
     * so this mapping is the only place where they are paired, e.g. getphone_et returns inputNote
     * and getedUserChecking returns inputAmount.
     */
    override fun getphone_layout(): LinearLayout {
        return binding.rowThird
    }

    override fun getarea_code(): FontTextView {
        return binding.titleText
    }

    override fun setregionCodes(data: String) {
        regionCode=data
    }

    override fun getregionCode(): String {
        return regionCode
    }
    override fun getarea_layout(): RelativeLayout {
        return binding.container
    }

    override fun getedUserChecking(): FontEditText {
        return binding.inputAmount
    }

    override fun getbtnCnSure(): FontTextView {
        return binding.headerText
    }

    override fun getphone_et(): FontEditText {
        return binding.inputNote
    }

    override fun getemail_et(): FontEditText {
        return binding.inputAddress
    }

    override fun getllClickPhone(): LinearLayout {
        return binding.rowSecond
    }

    override fun getviewUserLine(): View {
        return binding.dividerTop
    }

    override fun gettvUserTxtPhone(): FontTextView {
        return binding.labelThree
    }

    override fun gettvUserTxtVerification(): FontTextView {
        return binding.labelFour
    }

    override fun getllClickMailbox(): LinearLayout {
        return binding.rowFirst
    }

    override fun getviewUserMailboxLine(): View {
        return binding.dividerBottom
    }

    override fun gettvUserTxtMailbox(): FontTextView {
        return binding.labelTwo
    }

    /**
     * The presenter can change the mode through setisSelactc, so after onCreate the value need not
     * match the intent extra.
     */
    override fun getisSelactc(): Int {
        return isSelact
    }

    override fun setisSelactc(selact: Int) {
        isSelact=selact
    }

    /**
     * Stored only for the presenter; nothing in this activity reads the flag.
     */
    override fun getisCountdowns(): Boolean {
        return isCountdowns
    }

    override fun setisCountdowns(countdowns: Boolean) {
        isCountdowns=countdowns
    }

    /**
     * Returns a new BindPhonePresenter on every call; onCreate later assigns verifyTicket on the
     * instance from getPresenter().
     */
    override fun createPresenter(): BindPhonePresenter {
        return BindPhonePresenter()
    }
}
