/*
 * Bottom-anchored, full-width dialog that shows the "sign" argument as text and forwards its close
 * icon and confirm button to `listener`. The back key goes through KeyListener type 0, which calls
 * onClickClose on the first key-down.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.AbstractButtonBarBinding

class TextDialogFragment : BaseEmitterDialog<String>() {

    companion object {}

    /**
     * Set in onCreateView, so onViewCreated must run after it.
     */
    private lateinit var binding: AbstractButtonBarBinding

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    var listener: TextDialogCallback? = null

    interface TextDialogCallback {
        fun onClickClose()
        fun onClickSure()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AbstractButtonBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If `dialog` is null, the touch-outside and key setup are skipped.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener(KeyListener(this, 0))
        binding.icon.setOnClickListener {
            listener?.onClickClose()
        }
        binding.button.setOnClickListener {
            listener?.onClickSure()
        }
        // A missing "sign" argument shows an empty text.
        binding.text.text = arguments?.getString("sign") ?: ""
    }
}
