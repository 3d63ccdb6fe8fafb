/*
 * Shows a message in a full-width bottom dialog with a close icon and an action button, and
 * reports the choice through optional callbacks. newInstance stores the text in the fragment
 * arguments, and onViewCreated reads it back into the title. This means the text is present
 * whenever the view is built from those arguments.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.ButtonImageDataBinding
import app.dialog3.BaseEmitterDialog
import app.dialog3.KeyListener
import android.os.Handler
import android.os.Looper

class MessageDialogFragment: BaseEmitterDialog<String>(){

    private lateinit var binding: ButtonImageDataBinding
    /**
     * These are plain fields set by the caller rather than arguments, so they are not part of the
     * saved state. Either may be null, and then the click only dismisses.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    companion object {
        fun newInstance(data: String): MessageDialogFragment {
            return MessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("message_data", data)
                }
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonImageDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing with an outside touch calls neither callback. Only the icon reaches onCancel.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener(KeyListener(this, 1))

        // Each action is posted, so it runs after dismiss() and the current click handling finish.
        binding.icon.setOnClickListener {
            Handler(Looper.getMainLooper()).post { onCancel?.invoke() }
            dismiss()
        }
        binding.actionButton.setOnClickListener {
            Handler(Looper.getMainLooper()).post { onConfirm?.invoke() }
            dismiss()
        }

        binding.titleText.text = arguments?.getString("message_data")
    }

    override fun isTouchOutsideCancelable(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

}
