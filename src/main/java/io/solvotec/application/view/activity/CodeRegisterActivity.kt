/*
 * Runs the code-entry step of registration, opened by ARouter at its route path with the account
 * name passed as an intent extra. The lazy binding inflates and checks the required views, and the
 * getters hand the presenter the next button, the code text, the get-code view and the fragment
 * manager through CodeRegisterView. While alive the activity is listed in ActivityRegistry: it is
 * added in onCreate and removed in onDestroy.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.CodeRegisterView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.ui.binding.SearchBarBinding4
import app.dialog3.ClickHandler
import app.wallet4.CodeRegisterPresenter
import app.comparator.ActivityRegistry

@Route(path = "/main/activity/code/register")
class CodeRegisterActivity : BaseMvpActivity<CodeRegisterView, CodeRegisterPresenter>(), CodeRegisterView {
    // Inflates the layout and binds its views; a missing required view fails with its resource name
    override val binding: SearchBarBinding4 by lazy {
        val view = layoutInflater.inflate(2131558455, null, false)
        // id always names the view being looked up, so the exception below reports the exact
        // missing view.
        var id = 2131361862
        val titleText = ViewBindings.findChildViewById<FontTextView>(view, id)
        if (titleText != null) {
            id = 2131361934
            val clearButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
            if (clearButton != null) {
                id = 2131362192
                val searchInput = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                if (searchInput != null) {
                    id = 2131362551
                    val getCode = ViewBindings.findChildViewById<FontTextView>(view, id)
                    if (getCode != null) {
                        id = 2131363162
                        val next = ViewBindings.findChildViewById<RoundTextView>(view, id)
                        if (next != null) {
                            id = 2131363627
                            if (ViewBindings.findChildViewById<Toolbar>(view, id) != null) {
                                id = 2131364120
                                if (ViewBindings.findChildViewById<FontTextView>(view, id) != null) {
                                    // The root is cast to RelativeLayout; another root type throws
                                    // ClassCastException.
                                    return@lazy SearchBarBinding4(
                                        view as RelativeLayout, titleText, clearButton, searchInput, getCode, next
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getBtnNext(): View {
        return  binding.next
    }

    override fun getCodeContent(): String {
        // Surrounding whitespace is trimmed, so input of only spaces yields an empty string.
        return binding.searchInput.text.toString().trim()
    }

    override fun getCodeView(): View {
      return binding.getCode
    }

    /**
     * Gives the presenter the support fragment manager, for example to show dialogs on this
     * activity.
     */
    override fun getFragmentManagerMethod(): FragmentManager {
        return supportFragmentManager
    }

    override fun createPresenter(): CodeRegisterPresenter {
        return CodeRegisterPresenter()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStatusBarColor(ContextCompat.getColor(this, 2131099777))
        // Paired with the removal in onDestroy so the registry never keeps a destroyed activity.
        ActivityRegistry.add(this)
        binding.clearButton.setOnClickListener(ClickHandler(this,27))
        // If the extra is absent the title gets null, which a TextView shows as empty text.
        binding.titleText.text = intent.getStringExtra("account_name")
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.remove(this)
    }
}
