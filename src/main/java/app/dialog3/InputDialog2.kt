/*
 * A fragment dialog that collects one line of text. newInstance packs the hint, title, alert rows
 * and a length limit into arguments. onViewCreated reads them back to set up the field and the
 * rows. The confirm text or the keyboard action passes the text to emit and then closes the
 * dialog. dismiss clears the field each time, so a reused instance starts empty.
 */
package app.dialog3

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.binding.FormRowBinding
import app.binding.TextBindingBase
import app.util.TextFormatter

/**
 * Dialog that returns one line of typed text through emit; rows from alertItems appear above
 * the input field.
 */
class InputDialog2 : BaseEmitterDialog<String>() {
    lateinit var binding: FormRowBinding

    companion object {

        fun newInstance(
            alertItems: ArrayList<String>,
            hint: String,
            title: String,
            maxInputLength: Int
        ): InputDialog2 {
            return InputDialog2().apply {
                arguments = Bundle().apply {
                    putString("hint", hint)
                    putStringArrayList("alertItems", alertItems)
                    putString("title", title)
                    // The line count is fixed at 1, which in onViewCreated makes the field
                    // single-line with a Done action.
                    putInt("maxInputLine", 1)
                    putInt("maxInputLength", maxInputLength)
                }
            }
        }
    }

    override fun dismiss() {
        // Returns early when no dialog is showing. This means a repeated call neither clears the
        // field nor calls super.dismiss again.
        if (dialog?.isShowing != true) return
        binding.inputEdit.setText("")
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131951910)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FormRowBinding.inflate(inflater, container, false)
        return binding.run {
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val alertItems: ArrayList<String>? = arguments?.getStringArrayList("alertItems")
        val hint: String? = arguments?.getString("hint")
        val title: String? = arguments?.getString("title")
        // -1 is the default and means no limit. The !! throws if arguments were never set, as when
        // the instance is made without newInstance.
        val maxInputLine: Int = arguments?.getInt("maxInputLine", -1)!!
        val maxInputLength: Int = arguments?.getInt("maxInputLength", -1)!!

        if (maxInputLine != -1) binding.inputEdit.maxLines = maxInputLine
        if (maxInputLine == 1) {
            binding.inputEdit.isSingleLine = true
            binding.inputEdit.imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // LengthFilter caps input at maxInputLength characters. For example, a limit of 12 rejects
        // a 13th keystroke and trims a longer paste to 12.
        if (maxInputLength != -1) {
            binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
        }

        binding.run {
            actionText.text = title ?: ""
            inputEdit.hint = hint ?: ""
            // Each alert string becomes its own row, passed through TextFormatter and added in
            // list order.
            alertItems?.forEach {
                rowContainer.addView(
                    TextBindingBase.inflate(LayoutInflater.from(context), null, false).run {
                        text.text = TextFormatter.format(it)
                        root
                    }
                )
            }
        }

        isCancelable = true
        binding.titleText.setOnClickListener { dismiss() }
        // Confirm ignores an empty field, but the editor action below has no such check and can
        // emit an empty string.
        binding.subtitleText.setOnClickListener {
            if (binding.inputEdit.text.isNullOrEmpty()) return@setOnClickListener
            emit(binding.inputEdit.text.toString())
            dismiss()
        }
        binding.inputEdit.setOnEditorActionListener { _, _, _ ->
            emit(binding.inputEdit.text.toString())
            dismiss()
            true
        }
    }

    /**
     * Outside taps are reported as not cancelling; isCancelable = true above still lets the back
     * key close the dialog.
     */
    override fun isTouchOutsideCancelable(): Boolean {
        return false
    }

    override fun getAnimationStyle(): Int {
        return 2131952007
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    /**
     * A plain Dialog using the theme set by setStyle in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme)
    }

}
