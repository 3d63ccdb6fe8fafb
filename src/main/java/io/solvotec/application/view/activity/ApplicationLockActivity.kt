/*
 * Shows a lock screen that the user must get past before the app can be used. On every resume it
 * tries biometric unlock when fingerprint data is stored and canAuthenticate2 reports 0; otherwise
 * it switches to a password form. The view binding is built lazily from the inflated layout the
 * first time binding is read. The fingerprint path hands dealPwd to its result callback, so the
 * password form can take over from a biometric attempt. A successful biometric unlock shows a
 * toast and finishes the activity. Clicks and the field's editor action on the password form go to
 * listener objects that receive this activity.
 */
package io.solvotec.application.view.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.biometric.BiometricHelper
import app.biometric.BiometricResultCallback
import app.ui.binding.EditFormBinding
import app.click2.ViewClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.DataHelper
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dialog3.ToastHelper
import io.solvotec.application.R
import app.listener.ApplicationLockEditorListener
import app.image.LogUtil

@Route(path = "/main/activity/setting/applicationlock")
class ApplicationLockActivity : BaseActivity2() {

    //加载布局并检查必需的子视图
    private val bindingLazy: Lazy<EditFormBinding> = lazy {
        val view = layoutInflater.inflate(2131558435, null, false)
        var id = 2131361994
        run {
            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362090
            val confirmButton = ViewBindings.findChildViewById<FontButton>(view, id) ?: return@run
            id = 2131362421
            val inputField = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@run
            id = 2131362748
            val clearIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363353
            val innerRow = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131363370
            val formRow = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = 2131363791
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364120
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            return@lazy EditFormBinding(
                view as RelativeLayout,
                iconView,
                confirmButton,
                inputField,
                clearIcon,
                innerRow,
                formRow
            )
        }
        // This is reached only through an early return@run, so id is the view whose lookup failed
        // and its resource name ends up in the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var retryCount = 0

    override val binding get() = bindingLazy.value
    /**
     * Back moves the whole task to the background instead of finishing, so back cannot close the
     * lock screen and reveal the screen under it.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this@ApplicationLockActivity)

        binding.clearIcon.setOnClickListener(ClickHandler(this, 23))
        binding.confirmButton.setOnClickListener(ClickHandler2(this, 26))
    }

    override fun onPause() {
        super.onPause()
        //隐藏软键盘
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden on pause so that the one requested by dealPwd does not stay open
        // when the screen is left.
        inputManager.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so returning to the app prompts again. A missing fingerprint
        // record and any nonzero code from canAuthenticate2 both lead to the password form.
        if (DataHelper.haveFingerData()) {
            val errorCode = BiometricHelper.canAuthenticate2()
            if (errorCode == 0) {
                verifyFingerprint()
            } else {
                dealPwd()
            }
        } else {
            dealPwd()
        }
    }

    /**
     * canAuthenticate2 is checked again here because this method is public. If it returns a
     * nonzero code, only the error message is logged: no prompt appears and the password form is
     * not shown.
     */
    fun verifyFingerprint() {
        val onSucceeded = {
            //成功回调
            ToastHelper.getInstance().showToast(
                getString(com.soldedex.iso.dbcore.R.string.unlock_success)
            )
            val down = binding.clearIcon
            down.setImageResource(R.drawable.icon_down)
            finish()
        }
        val errorCode = BiometricHelper.canAuthenticate2()
        if (0 == errorCode) {
            // The dealPwd reference is passed together with the success lambda, so the callback
            // can switch to the password form instead of finishing.
            BiometricHelper.authenticate2(
                this,
                BiometricHelper.buildPromptInfo(),
                BiometricResultCallback(::dealPwd, onSucceeded)
            )
        } else LogUtil.logInfo(BiometricHelper.errorMessage(errorCode))
    }

    fun dealPwd() {
        // Hiding innerRow and showing formRow replaces that row with the password entry.
        binding.innerRow.visibility = View.GONE
        binding.formRow.visibility = View.VISIBLE
        binding.inputField.requestFocus()
        // The 500 ms delay lets the newly visible field take focus before the keyboard is
        // requested for it.
        Handler(Looper.getMainLooper()).postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.inputField, 0)
        }, 500)
        binding.iconView.setOnClickListener(ViewClickDispatcher(this, 17))
        binding.inputField.setOnEditorActionListener(
            ApplicationLockEditorListener(
                this
            )
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
