/*
 * Inflates a step layout at construction and adds it as the single child of this LinearLayout. It
 * then checks that four required child views exist inside that layout and wraps them in a
 * ChrysanthemumBinding. If any of them is absent, construction fails with a NullPointerException
 * that names the first missing resource.
 */
package io.solvotec.application.view.widget.boxsynstep

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.soldedex.iso.uicore.widget.ChrysanthemumView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import model.BoxSynStepModel
import app.ui.binding.ChrysanthemumBinding

class BoxSynProgressStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : LinearLayout(context, attrs, 0) {

    init {
        // Inflated with attachToRoot false so the root is returned rather than this view, then
        // attached explicitly by addView on the next line.
        val view = LayoutInflater.from(context).inflate(2131559012, this, false)
        addView(view)
        // Each required child view is checked in order; the first missing one is reported
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val chrysanthemumView =
            ViewBindings.findChildViewById<ChrysanthemumView>(view, 2131362171) ?: missing(2131362171)
        val roundTextView =
            ViewBindings.findChildViewById<RoundTextView>(view, 2131364093) ?: missing(2131364093)
        val firstLayout =
            ViewBindings.findChildViewById<FrameLayout>(view, 2131364343) ?: missing(2131364343)
        val secondLayout =
            ViewBindings.findChildViewById<FrameLayout>(view, 2131364344) ?: missing(2131364344)
        // The inflated root is cast to FrameLayout, so a layout with a different root type throws
        // ClassCastException here.
        ChrysanthemumBinding(view as FrameLayout, chrysanthemumView, roundTextView, firstLayout, secondLayout)
    }

    fun setBoxSynStep(boxSynStep: BoxSynStepModel) {
    }

}
