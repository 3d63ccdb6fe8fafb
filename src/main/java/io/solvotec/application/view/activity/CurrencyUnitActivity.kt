/*
 * Shows which currency unit is stored under a preference key, marking CNY with one icon and USD
 * with another. onCreate sets up the bar, the close icon and the marks. It then gives the two rows
 * click listeners built with the codes 7 and 1. The binding is built lazily from the inflated
 * layout.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.ui.binding.ThreeIconBinding
import com.alibaba.android.arouter.facade.annotation.Route
import app.prefs.PreferenceStore

@Route(path = "/main/activity/currency/unit")
class CurrencyUnitActivity : BaseActivity2() {

    override val binding: ThreeIconBinding by lazy {
        val view = layoutInflater.inflate(2131558466, null, false)
        // Six IDs are looked up; the toolbar is only checked for presence and not kept.
        var id = 2131361934
        // Looks up each required child view and fails on the first one missing
        run bind@{
            val iconOne = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131362735
            val iconTwo = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131362809
            val iconThree = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131363342
            val leftLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind
            id = 2131363386
            val rightLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@bind
            return@lazy ThreeIconBinding(view as LinearLayout, iconOne, iconTwo, iconThree, leftLayout, rightLayout)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun loadCurrencyUnit() {
        // When nothing is stored the value reads as "CNY", so the CNY mark shows.
        val unit: String = PreferenceStore.get("com.soldedex.iso.data.legal", "CNY")
        // Any value other than "CNY" or "USD" matches neither branch and leaves both marks as the
        // layout set them.
        when (unit) {
            "CNY" -> {
                binding.iconTwo.visibility = View.VISIBLE
                binding.iconThree.visibility = View.GONE
            }
            "USD" -> {
                binding.iconTwo.visibility = View.GONE
                binding.iconThree.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        transparencyBar(this)

        binding.iconOne.setOnClickListener {
            finish()
        }
        // Runs before the row listeners are attached, so the marks reflect the stored value before
        // any row can be tapped.
        loadCurrencyUnit()
        binding.leftLayout.setOnClickListener(app.listener.ActivityClickListener(this, 7))
        binding.rightLayout.setOnClickListener(app.listener.ActivityClickListener2(this, 1))
    }
}
