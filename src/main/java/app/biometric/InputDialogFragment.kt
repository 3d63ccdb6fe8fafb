package app.biometric

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.camera.core.impl.l_2
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

import kotlin.jvm.internal.Ref

import app.binding.ImageEditBinding
import app.dialog3.ActionClickListener
import app.dialog3.BaseEmitterDialog
import app.dialog3.ViewClickRouter

/**
 * 普通格式的输入对话框
 */
class InputDialogFragment : BaseEmitterDialog<String>() {
    /**
     * This is assigned only in onCreateView. Reading it before the view exists throws.
     */
    lateinit var binding: ImageEditBinding
    var onDismiss: (() -> Unit)? = null
    /**
     * 返回对话框的 gravity 设置
     */
    override fun getGravity() = Gravity.BOTTOM
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun isTouchOutsideCancelable() = true
    /**
     * Only a cancel, from back or an outside touch, reaches onDismiss. A dismiss from code does
     * not pass through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss?.invoke()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // All five children must exist. They are checked in order, and id is advanced before each
        // check, so the exception names the first one missing.
        val view = inflater.inflate(2131558676, container, false)
        // id of the first required child that was not found
        var id = 2131361994
        val leftButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361994)
        if (leftButton != null) {
            id = 2131362418
            val input = ViewBindings.findChildViewById<FontEditText>(view, 2131362418)
            if (input != null) {
                id = 2131362590
                val rightButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362590)
                if (rightButton != null) {
                    id = 2131363479
                    // The card and the text view are only checked for presence. They are not kept
                    // in the binding.
                    if (ViewBindings.findChildViewById<CardView>(view, 2131363479) != null) {
                        id = 2131364120
                        if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                            // The layout root must be a LinearLayout, or the cast throws.
                            val root = view as LinearLayout
                            binding = ImageEditBinding(root, leftButton, input, rightButton)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rightButton.setOnClickListener(ViewClickRouter(this, 1))
        // This runs 300 ms after the view is created, posted on the input view.
        binding.input.postDelayed(l_2(
            this,
            5
        ), 300)
        // Each view creation makes a fresh IntRef that is kept across clicks of the left button.
        val ref = Ref.IntRef()
        binding.leftButton.setOnClickListener(ActionClickListener(this, ref, 4))
        // Keyboard Done is routed to the left button as well.
        binding.input.setOnEditorActionListener(EditorActionHandler(this, 0))
    }
}
