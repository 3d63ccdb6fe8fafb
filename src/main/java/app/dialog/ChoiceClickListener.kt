package app.dialog

import android.view.View

import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType

// kind 0 confirms the current choice, any other kind picks the native SegWit address type
class ChoiceClickListener(val owner: BtcAddressTypeDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Dismisses first and then reports the type last passed to select.
                owner.dismiss()
                owner.onSure.invoke(owner.selected)
            }
            else -> {
                owner.select(BtcAddressType.NativeSegWitAddress)
            }
        }
    }
}
