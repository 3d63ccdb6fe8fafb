/*
 * Shows a full-width bottom sheet with two choices and a dismiss option. onCreateView inflates the
 * layout, requires four child views and builds the binding. onViewCreated then reads that binding,
 * so the two must run in that order. The action and lower-left views emit
 * QuickTFATypeDialog.RESULT_TOP or RESULT_BOTTOM before dismissing, while the continue button
 * dismisses without emitting anything.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.dialog3.BaseEmitterDialog
import app.ui.binding.RelativeFourViewBinding
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import com.soldedex.iso.uicore.widget.round.RoundTextView

class BottomSheetFragment  : BaseEmitterDialog<Int>() {

    private lateinit var binding: RelativeFourViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view1 = inflater.inflate(R.layout.relative_four, container, false)
        // Assigned exactly once, in whichever else branch finds the first missing view, and names
        // that view's resource in the thrown exception.
        val missingName: String
        val actionButton = ViewBindings.findChildViewById<FontTextView>(view1, R.id.actionButton)
        if (actionButton != null) {
            val leftLowerView = ViewBindings.findChildViewById<RoundTextView>(view1, R.id.bottomLeftView)
            if (leftLowerView != null) {
                val continueButton = ViewBindings.findChildViewById<FontTextView>(view1, R.id.continueButton)
                if (continueButton != null) {
                    val fullCardContainer =
                        ViewBindings.findChildViewById<RoundLinearLayout>(view1, R.id.fullCardContainer)
                    // fullCardContainer must exist for inflation to succeed, even though only the
                    // root and the other three views go into the binding.
                    if (fullCardContainer != null) {
                        binding =
                            RelativeFourViewBinding((view1 as RelativeLayout), actionButton, leftLowerView, continueButton)

                        return binding.root
                    } else missingName = view1.resources.getResourceName(R.id.fullCardContainer)
                } else missingName = view1.resources.getResourceName(R.id.continueButton)
            } else missingName = view1.resources.getResourceName(R.id.bottomLeftView)
        } else missingName = view1.resources.getResourceName(R.id.actionButton)
        throw NullPointerException("Missing required view with ID: $missingName"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the sheet be cancelled without choosing an option.
        setCancelable(true)
        binding.actionButton.setOnClickListener {
            emit(QuickTFATypeDialog.RESULT_TOP)
            dismiss()
        }
        binding.bottomLeftView.setOnClickListener {
            emit(QuickTFATypeDialog.RESULT_BOTTOM)
            dismiss()
        }
        binding.continueButton.setOnClickListener {
            dismiss()
        }
    }

    override fun isTouchOutsideCancelable(): Boolean = true

    /**
     * Bottom gravity together with a MATCH_PARENT width makes the dialog span the screen along its
     * lower edge.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
       return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object

}
