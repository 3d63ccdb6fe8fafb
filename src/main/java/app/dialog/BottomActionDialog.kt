/*
 * A bottom-anchored, full-width dialog that reports an Int result through the emitter inherited
 * from BaseEmitterDialog. The layout is inflated in onCreateView, and onViewCreated then wires the
 * click handlers onto that binding. Back press and outside touches both cancel it, and the code
 * here emits nothing on that path.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog3.BaseEmitterDialog
import app.ui.binding.RelativeTextBinding

class BottomActionDialog : BaseEmitterDialog<Int>() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RelativeTextBinding

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RelativeTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = true
        // The button only closes; the title emits a single 0 and completes before closing.
        binding.actionButton.setOnClickListener { dismiss() }
        binding.titleView.setOnClickListener {
            emitter.onNext(0)
            emitter.onComplete()
            dismiss()
        }

    }


    /**
     * Full width together with bottom gravity makes the dialog span the screen's bottom edge.
     */
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int{
        return Gravity.BOTTOM
    }

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }
}
