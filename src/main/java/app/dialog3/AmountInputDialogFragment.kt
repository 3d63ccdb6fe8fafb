package app.dialog3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FrameEditBinding
import app.ui.holder.AppStyles

class AmountInputDialogFragment(
    private val curNum: String,
    private val symbol: String,
    private val decimals: Int,
) : BaseEmitterDialog<String>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FrameEditBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment returns the root itself as its view.
        binding = FrameEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setOnClickListener { dismiss() }
        // A blank amount keeps the dialog open; any other text is handed to the caller.
        binding.subtitleText.setOnClickListener {
            val text = binding.inputEdit.text.toString()
            if (!text.isBlank()) {
                emit(text)
                dismiss()
            }
        }

        binding.hintText.text = symbol
        //  设置金额输入框精度处理
        AppStyles.setDecimalLimit(binding.inputEdit, decimals, 18)
        // 设置输入框数字
        binding.inputEdit.setText(
            try {
                // The shown amount as it stands ("12.5" stays 12.5); text that is not a number, such
                // as "No limit", shows "0".
                curNum.toBigDecimal().toPlainString()
            } catch (e: Throwable) {
                "0"
            }
        )
    }

    override fun isTouchOutsideCancelable(): Boolean = true

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

}
