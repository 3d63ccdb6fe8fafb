/*
 * Runs the account-name creation screen, which a presenter drives through the view callbacks here.
 * The binding is built lazily by looking up each required child view and failing fast on the first
 * one that is absent. onCreate registers the activity with ActivityRegistry, and onDestroy
 * unregisters it, so the two must stay paired. The presenter reads the typed name and the
 * character pool, then reports a name status that onAccountNameStatus turns into one of four
 * visibility and enable layouts. A result of 200 with RESULT_OK from a started screen is passed
 * up, and this screen then closes.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.CreateAccountView.AccountNameStatus
import com.soldedex.iso.plugin.base.view.IostAccountCreateView
import com.soldedex.iso.uicore.widget.ChrysanthemumView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.code.CodeEditText
import com.soldedex.iso.uicore.widget.round.RoundTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.Objects

import kotlin.math.min

import app.wallet4.IostAccountCreatePresenter
import app.tron.BaseMvpActivity
import app.ui.binding.CodeInputBinding
import app.listener.ActivityClickListener2
import app.listener.ActivityClickListener
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import app.comparator.ActivityRegistry

/**
 * desc   : 创建账户页面
 */
@Route(path = "/main/activity/iost/create")
class IostAccountCreateActivity : BaseMvpActivity<IostAccountCreateView, IostAccountCreatePresenter>(), IostAccountCreateView {

    /**
     * Pool of 37 single-character strings: 10 digits, an underscore and 26 lowercase letters.
     * getrandomAccount returns this same list object, so any change a caller makes to it changes
     * the pool for later calls.
     */
    var randomAccountChars: ArrayList<String?> = arrayListOf(
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "_",
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n",
        "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"
    )

    // Inflates the layout and resolves every required child view, failing on the first missing one
    override val binding: CodeInputBinding by lazy {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout root
        // itself and is not yet attached to any container.
        val view = layoutInflater.inflate(2131558462, null, false)
        // id is updated before each lookup so that, when a lookup returns null, it still holds the
        // id that failed; the error message after the nested checks relies on this.
        var id = 2131361862
        val accountName = ViewBindings.findChildViewById<CodeEditText>(view, 2131361862)
        if (accountName != null) {
            id = 2131361934
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
            if (backButton != null) {
                id = 2131362114
                val loadingView = ViewBindings.findChildViewById<ChrysanthemumView>(view, 2131362114)
                if (loadingView != null) {
                    id = 2131362205
                    // Some views, like this one, are only checked for presence and are not kept in
                    // the binding; removing them from the layout still makes the binding throw.
                    if (ViewBindings.findChildViewById<FontTextView>(view, 2131362205) != null) {
                        id = 2131362850
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362850) != null) {
                            id = 2131363162
                            val next = ViewBindings.findChildViewById<RoundTextView>(view, 2131363162)
                            if (next != null) {
                                id = 2131363291
                                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363291)
                                if (refreshLayout != null) {
                                    id = 2131363627
                                    if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                        id = 2131363737
                                        val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131363737)
                                        if (titleText != null) {
                                            id = 2131363757
                                            val submitButton = ViewBindings.findChildViewById<RoundTextView>(view, 2131363757)
                                            if (submitButton != null) {
                                                id = 2131364120
                                                val hintText = ViewBindings.findChildViewById<FontTextView>(view, 2131364120)
                                                if (hintText != null) {
                                                    id = 2131364299
                                                    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364299)
                                                    if (contentLayout != null) {
                                                        id = 2131364300
                                                        val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364300)
                                                        if (bottomLayout != null) {
                                                            id = 2131364301
                                                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131364301) != null) {
                                                                // The root is cast to RelativeLayout, so changing
                                                                // the layout's root type makes this throw
                                                                // ClassCastException instead of the missing-view
                                                                // error.
                                                                return@lazy CodeInputBinding(
                                                                    view as RelativeLayout, accountName, backButton,
                                                                    loadingView, next, refreshLayout, titleText,
                                                                    submitButton, hintText, contentLayout, bottomLayout
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing id into
        // its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun createPresenter(): IostAccountCreatePresenter {
        return IostAccountCreatePresenter()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status-bar colour is set from a colour resource right after the base onCreate.
        this.setStatusBarColor(ContextCompat.getColor(this, 2131099701))
        // The registration here is balanced by the unregister in onDestroy; adding an early return
        // between them would leave the activity registered.
        ActivityRegistry.register(this)
        // Back and submit pass this activity with the same code 14, but to two different listener
        // classes, so the code alone does not pick the action.
        this.binding.backButton.setOnClickListener(ActivityClickListener(this, 14))
        this.binding.submitButton.setOnClickListener(ActivityClickListener2(this, 14))
        // Captured into locals so the anonymous listener below holds the views directly, not the
        // lazy binding.
        val refreshLayout = binding.refreshLayout
        val hintText = binding.hintText
        refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, positionOffset: Float, positionOffsetPx: Int, headerHeight: Int, maxDragHeight: Int) {
                // Hint size grows with the header pull and is capped at 40. For example, an offset
                // of 0 gives 30, 1 gives 30 × 1.3 = 39, and 2 gives 48, which is capped to 40. The
                // cap takes effect past an offset of about 1.11. There is no lower bound, so a
                // negative offset would shrink the text.
                hintText.textSize = min(30 * (1f + positionOffset * 0.3f), 40f)
            }
        })
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 combined with RESULT_OK closes this screen; any other code or a
        // cancelled result leaves it open.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // Passes RESULT_OK to the caller with no data Intent before finishing.
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    override fun accountET(): EditText {
        return this.binding.accountName
    }

    /**
     * Returns the binding's titleText view under this interface name.
     */
    override fun gettvBuyRandom(): TextView {
        return this.binding.titleText
    }

    /**
     * Leading and trailing whitespace is removed; an empty field yields an empty string.
     */
    override fun getAccountNameTxt(): String {
        return this.binding.accountName.getText().toString().trim()
    }

    override fun getrandomAccount(): ArrayList<String?> {
        return this.randomAccountChars
    }

    /**
     * Every listed branch sets the same five properties, so no state from a previous status
     * carries over. Only Loading shows and starts the spinner. CanUse shows the content layout,
     * CannotUse shows the bottom layout, and only CanUse enables the next button. Any other value
     * changes nothing.
     */
    override fun onAccountNameStatus(status: AccountNameStatus) {
        when (status) {
            AccountNameStatus.None -> {
                // This check throws before any view changes if the presenter is missing.
                Objects.requireNonNull(getPresenter())
                // Hiding the spinner and then stopping it keeps its animation from running while
                // it is invisible.
                this.binding.loadingView.visibility = View.GONE
                this.binding.loadingView.stop()
                this.binding.contentLayout.visibility = View.GONE
                this.binding.bottomLayout.visibility = View.GONE
                this.binding.next.isEnabled = false
            }
            AccountNameStatus.Loading -> {
                Objects.requireNonNull(getPresenter())
                this.binding.loadingView.visibility = View.VISIBLE
                this.binding.loadingView.start()
                this.binding.contentLayout.visibility = View.GONE
                this.binding.bottomLayout.visibility = View.GONE
                this.binding.next.isEnabled = false
            }
            AccountNameStatus.CanUse -> {
                Objects.requireNonNull(getPresenter())
                this.binding.loadingView.visibility = View.GONE
                this.binding.loadingView.stop()
                this.binding.contentLayout.visibility = View.VISIBLE
                this.binding.bottomLayout.visibility = View.GONE
                this.binding.next.isEnabled = true
            }
            AccountNameStatus.CannotUse -> {
                Objects.requireNonNull(getPresenter())
                this.binding.loadingView.visibility = View.GONE
                this.binding.loadingView.stop()
                this.binding.contentLayout.visibility = View.GONE
                this.binding.bottomLayout.visibility = View.VISIBLE
                this.binding.next.isEnabled = false
            }
            else -> {
            }
        }
    }

    /**
     * Exposes the next button as a plain View; its enabled state is set by onAccountNameStatus.
     */
    override fun getBtnNext(): View {
        return this.binding.next
    }
}
