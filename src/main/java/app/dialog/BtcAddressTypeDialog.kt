/*
 * Shows a Bitcoin address type chooser with three checkable options, a confirm label and a close
 * icon. The choice lives in selected, and select changes it together with the check marks, so
 * every click path goes through select. Confirming goes through ChoiceClickListener, which
 * dismisses first and then hands selected to onSure; the close icon dismisses without calling
 * onSure.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.binding.CheckedFrameBinding
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType

class BtcAddressTypeDialog(val current: BtcAddressType, val onSure: (BtcAddressType) -> Unit)
    : DialogFragment() {

    lateinit var binding: CheckedFrameBinding
    /**
     * Starts as LegacyAddress but is overwritten in onViewCreated before any click can read it.
     */
    var selected = BtcAddressType.LegacyAddress

    // checks only the option that matches the chosen type
    fun select(type: BtcAddressType) {
        selected = type
        binding.option1.isChecked = type == BtcAddressType.LegacyAddress
        binding.option3.isChecked = type == BtcAddressType.NestedSegWitAddress
        binding.option2.isChecked = type == BtcAddressType.NativeSegWitAddress
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CheckedFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.label.setOnClickListener(ChoiceClickListener(this, 0))
        binding.icon.setOnClickListener {
            dismiss()
        }
        // UnknownAddress has no option of its own, so the dialog opens with LegacyAddress checked.
        if (current == BtcAddressType.UnknownAddress) {
            select(BtcAddressType.LegacyAddress)
        } else {
            select(current)
        }
        binding.option1.setOnClickListener {
            select(BtcAddressType.LegacyAddress)
        }
        binding.option3.setOnClickListener {
            select(BtcAddressType.NestedSegWitAddress)
        }
        binding.option2.setOnClickListener(ChoiceClickListener(this, 1))
    }

    override fun getTheme(): Int = 2131951965
}
