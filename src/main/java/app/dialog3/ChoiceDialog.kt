/*
 * Builds one of two dialog layouts chosen by mode. Mode 0 shows two scan rows whose taps post
 * events on RxBus. Any other mode shows a mnemonic-import row and an image area that closes the
 * dialog. createView picks the layout, useWindowAnimation turns animation on only for mode 0, and
 * initView does nothing.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.activity.BaseDialog
import app.binding.FrameNestedBinding
import app.binding.ImageTextBinding

class ChoiceDialog(context: Context, val mode: Int) : BaseDialog(context) {

    override fun createView(): View {
        return when (mode) {
            // In mode 0, both rows' scan text posts ACTION_START_SCAN. Only the first row's import
            // text posts ACTION_SELECT_PICTURES_2; the second row's import text just closes the
            // dialog.
            0 -> {
                FrameNestedBinding.inflate(LayoutInflater.from(context), null, false).run {
                    scanLayout.scanQrText.setOnClickListener {
                        RxBus.default.send(Event(EventAction.ACTION_START_SCAN))
                    }
                    scanLayout.selectImportText.setOnClickListener {
                        RxBus.default.send(Event(EventAction.ACTION_SELECT_PICTURES_2))
                    }
                    scanLayout2.scanQrText.setOnClickListener {
                        RxBus.default.send(Event(EventAction.ACTION_START_SCAN))
                    }
                    scanLayout2.selectImportText.setOnClickListener {
                        dismiss()
                    }
                    root
                }
            }
            else -> {
                // Reached for every mode other than 0, such as 1 or -1.
                ImageTextBinding.inflate(LayoutInflater.from(context), null, false).run {
                    mnemonicImportText.setOnClickListener {
                        RxBus.default.send(Event(EventAction.ACTION_MNEMONIC_IMPORT, Bundle().apply {
                            // The bundle carries the mode under CONST_KEY_INDEX, so a dialog built
                            // with mode 2 sends 2.
                            putInt(CONST_KEY_INDEX, const_index)
                        }))
                    }
                    imageLayout.setOnClickListener {
                        dismiss()
                    }
                    root
                }
            }
        }
    }

    /**
     * Follows the same split as createView: only the mode-0 layout animates.
     */
    override fun useWindowAnimation(): Boolean {
        return when (mode) {
            0 -> true
            else -> false
        }
    }

    override fun initView() {

    }

    /** The mnemonic-import event's extra: which choice dialog (its mode) sent it. */
    private val const_index get() = mode

    companion object {
        const val CONST_KEY_INDEX = "const_key_index"
    }
}
