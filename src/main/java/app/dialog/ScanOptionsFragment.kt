/*
 * Offers up to three choices in a bottom sheet and hands the picked index to the BaseEmitterDialog
 * emitter, emitting and then completing before it closes. The third option is shown only when the
 * "isShowScan" argument is true. The action button closes the sheet without emitting anything.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog3.BaseEmitterDialog
import app.ui.binding.ScanOptionsBinding

class ScanOptionsFragment : BaseEmitterDialog<Int>() {
    companion object {
    }

    lateinit var binding: ScanOptionsBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScanOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Completing right after the single value ends the stream, so a subscriber receives exactly
     * one choice per pick.
     */
    private fun choose(option: Int) {
        emitter.onNext(option)
        emitter.onComplete()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        binding.actionButton.setOnClickListener { dismiss() }
        // Missing arguments or a false flag hide the third option, so index 2 can only be emitted
        // when "isShowScan" is true.
        binding.subtitleText.visibility =
            if (arguments?.getBoolean("isShowScan") == true) View.VISIBLE else View.GONE
        // Each option emits its index (0, 1, 2) and completes before the sheet closes.
        binding.titleText.setOnClickListener { choose(0) }
        binding.valueText.setOnClickListener { choose(1) }
        binding.subtitleText.setOnClickListener { choose(2) }

    }

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


}
