/*
 * A RelativeLayout row that inflates a layout into itself, gathers its child views into an
 * ImageTextRowBinding, and applies text, colors, sizes and images from the ItemTitleView styleable
 * attributes once, during construction. The "left" attributes and setter drive secondaryText,
 * while the "right" ones drive primaryText. The binding is filled in init, so the setters and
 * listener methods work on any constructed instance.
 */
package com.soldedex.iso.uicore.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextRowBinding
import com.soldedex.iso.dbcore.R

class ItemTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {

    lateinit var binding: ImageTextRowBinding

    init {

        // The TypedArray stays open until the recycle at the end of init, so every attribute read
        // below must come before that call.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemTitleView)

        // Inflated with attachToRoot false and then added by hand, so the inflated row is this
        // view's child and the binding's root.
        var view = LayoutInflater.from(context).inflate(2131559030, this, false)
        addView(view)

        // Looks up a child of the inflated row; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val avatarView = requireChild<AppCompatImageView>(2131362641)
        val badgeView = requireChild<AppCompatImageView>(2131362644)
        val primaryTextView = requireChild<FontTextView>(2131364096)
        val secondaryTextView = requireChild<FontTextView>(2131364120)
        // Must be present in the layout, but is not kept in the binding.
        requireChild<LinearLayout>(2131364340)
        val containerView = requireChild<LinearLayout>(2131364369)
        // The cast requires the inflated layout's root to be a RelativeLayout; any other root
        // makes init fail with ClassCastException.
        binding = ImageTextRowBinding(
            view as RelativeLayout,
            avatarView,
            badgeView,
            primaryTextView,
            secondaryTextView,
            containerView
        )

        // An attribute that is not set gives null, so the layout's own text stays in place.
        array.getString(1)?.let {
            binding.secondaryText.setText(
                it
            )
        }
        array.getString(5)?.let {
            binding.primaryText.setText(
                it
            )
        }

        // Without an avatar attribute the image is set GONE and takes no space; a missing badge
        // only keeps whatever the layout already shows.
        var avatar: Drawable? = array.getDrawable(0)
        if (avatar != null) {
            binding.avatar.setImageDrawable(avatar)
        } else {
            binding.avatar.visibility = View.GONE
        }

        var badge = array.getDrawable(4)
        if (badge != null) {
            binding.badge.setImageDrawable(badge)
        }
        val leftTextColor = array.getColor(
            2,
            Color.parseColor("#333333")
        )
        binding.secondaryText.setTextColor(leftTextColor)
        val rightTextColor = array.getColor(
            6,
            Color.parseColor("#999999")
        )
        binding.primaryText.setTextColor(rightTextColor)
        // getDimensionPixelSize returns these defaults unconverted, so unset sizes mean 14 px and
        // 12 px, which matches the COMPLEX_UNIT_PX calls below.
        val leftTextSize = array.getDimensionPixelSize(
            3,
            14
        ).toFloat()
        val rightTextSize = array.getDimensionPixelSize(
            7,
            12
        ).toFloat()
        binding.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)
        binding.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)

        array.recycle()
    }

    fun setLeftTitle(title: String) {
        binding.secondaryText.setText(title)
    }

    fun setRightTitle(title: String) {
        binding.primaryText.setText(title)
    }

    /**
     * Only the inner container gets this listener; a null argument is ignored, so an earlier
     * listener is not cleared.
     */
    fun setOnNavClickListener(onclick: View.OnClickListener?) {
        if (onclick != null) {
            binding.container.setOnClickListener(onclick)
        }
    }

    /**
     * Covers the whole row, unlike setOnNavClickListener; null is likewise ignored.
     */
    fun setOnItemClickListener(onclick: View.OnClickListener?) {
        if (onclick != null) {
            this.setOnClickListener(onclick)
        }
    }
}
