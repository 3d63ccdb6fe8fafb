/*
 * Shows a form screen with two text inputs, a back button and a submit button. Its binding is
 * resolved lazily and fails fast on the first missing required view. A LoadingDialog tagged
 * juniorAuth is created only on first access and is shared through the loadingDialog getter.
 * onCreate applies transparencyBar and hands the two buttons to separate listener classes with
 * codes 19 and 20.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.round.RoundTextView

import app.ui.binding.EditTextBinding
import app.dialog3.LoadingDialog
import app.activity.BaseActivity2
import app.listener.MultiClickListener
import app.listener.ClickDispatcher

@Route(path = "/main/activity/junior/certification")
class JuniorCertificationActivity : BaseActivity2() {

    /**
     * Despite its name this holds a LoadingDialog, and it is only constructed when loadingDialog
     * is first read.
     */
    private val presenter: LoadingDialog by lazy { LoadingDialog(this, "juniorAuth") }
    val loadingDialog: LoadingDialog get() = presenter

    // Inflates the layout and resolves every required child view, failing on the first missing one
    override val binding: EditTextBinding by lazy {
        // Inflated without a parent and not attached, so the root is returned as is.
        val view = layoutInflater.inflate(2131558503, null, false)
        // id tracks the lookup in progress so the thrown message names the view that failed.
        var id = 2131361934
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (backButton != null) {
            id = 2131362041
            val submitButton = ViewBindings.findChildViewById<RoundTextView>(view, 2131362041)
            if (submitButton != null) {
                id = 2131362403
                val nameInput = ViewBindings.findChildViewById<FontEditText>(view, 2131362403)
                if (nameInput != null) {
                    id = 2131362415
                    val idNumberInput = ViewBindings.findChildViewById<FontEditText>(view, 2131362415)
                    if (idNumberInput != null) {
                        id = 2131362845
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362845) != null) {
                            id = 2131363627
                            if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                // The root must be a ConstraintLayout; the LinearLayout and
                                // Toolbar lookups above are only checked and not kept in the
                                // binding.
                                return@lazy EditTextBinding(
                                    view as ConstraintLayout, backButton, submitButton, nameInput, idNumberInput
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with id still holding that lookup's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called with this activity after the base onCreate, before any listener is attached.
        transparencyBar(this)
        // Back and submit use different listener classes with different codes, 19 and 20.
        binding.backButton.setOnClickListener(MultiClickListener(this, 19))
        binding.submitButton.setOnClickListener(ClickDispatcher(this, 20))
    }
}
