/*
 * Rules page for vote income, with a back icon and a title image under a toolbar. It sets the
 * status bar colour, loads the rules drawable into the title image and wires the back icon. Unlike
 * the other screens in this package, it extends BaseActivity2 and does all its setup directly in
 * onCreate.
 */
package io.solvotec.application.view.sollaza.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import app.activity.BaseActivity2
import app.image.getDrawableId
import app.listener.ClickDispatcher2
import ui.RuleBinding

/**
 * 投票收益规则
 */
@Route(path = "/main/activity/sollaza/vote/income/rule")
class VoteIncomeRuleActivity : BaseActivity2() {

    // Inflates the layout and fails when a required view is missing
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(2131558487, null, false)
        // id tracks the lookup in progress, so the exception names the first missing view; the
        // toolbar is only checked for presence.
        var id = 2131361988
        val backIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (backIcon != null) {
            id = 2131362663
            val incomeTitleImg = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (incomeTitleImg != null) {
                id = 2131363627
                if (ViewBindings.findChildViewById<Toolbar>(view, id) != null) {
                    return@lazy RuleBinding(view as LinearLayout, backIcon, incomeTitleImg)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before binding is first read below, and that first read triggers the
        // lazy inflation.
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))

        binding.incomeTitleImg.also {
            // The drawable is found by its resource name through getDrawableId, and Glide then
            // loads that resource ID into the same image view.
            val imgId = "sollaza_img_rules".getDrawableId(it.context)
            com.bumptech.glide.Glide.with(it).load(imgId).into(it)
        }

        binding.backIcon.setOnClickListener(ClickDispatcher2(this, 29))
    }

    // Ui
    override val binding: RuleBinding by bindingLazy

    // Default
    companion object {
        const val defaultIndex = 0
    }

}
