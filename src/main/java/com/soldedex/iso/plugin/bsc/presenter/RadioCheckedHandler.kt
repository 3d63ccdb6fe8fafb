/*
 * Handles radio selection changes, with kind choosing the handler. Kinds 0 and 1 forward the group
 * and checked id to the two transfer presenters. Every other kind toggles the resource screen's
 * form: it clears both inputs, swaps the button and label text, switches panels and records the
 * mode in isFreezeMode.
 */
package com.soldedex.iso.plugin.bsc.presenter

import android.view.View
import android.widget.RadioGroup
import com.soldedex.iso.dbcore.R
import io.solvotec.application.tron.activity.ResourcesTronActivity

/**
 * Radio group listener shared by several screens; [kind] selects which screen [target] belongs to.
 */
class RadioCheckedHandler(val target: Any, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> TransferPresenter.onCustomDataChecked(target as TransferPresenter, group, checkedId)
            1 -> com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.onCustomDataRadioChanged(
                target as com.soldedex.iso.plugin.polygon.presenter.TransferPresenter,
                group,
                checkedId
            )
            else -> {
                // Every kind other than 0 and 1 lands here, so target must be this resource
                // activity.
                val activity = target as ResourcesTronActivity
                // Switch the form between freezing and unfreezing resources
                if (checkedId == activity.binding.energyRadio.id) {
                    // Both inputs are emptied on every switch, so a value typed in one mode does
                    // not carry into the other.
                    activity.binding.editFrozenAmount.setText("")
                    activity.binding.addressInput.setText("")
                    activity.binding.confirmButton.setText(activity.getString(R.string.tron_resource_btn_frozen))
                    activity.binding.textView9.setText(activity.getString(R.string.tron_resource_frozen_label))
                    activity.binding.layout4.visibility = View.VISIBLE
                    activity.binding.layout5.visibility = View.GONE
                    (activity.binding.addressInput.parent as View).visibility = View.VISIBLE
                    // The form is in freeze mode only when the energy radio's id is the one
                    // checked. Any other id counts as unfreeze.
                    activity.isFreezeMode = true
                } else {
                    activity.binding.editFrozenAmount.setText("")
                    activity.binding.addressInput.setText("")
                    activity.binding.confirmButton.setText(activity.getString(R.string.tron_resource_btn_unfreeze))
                    activity.binding.textView9.setText(activity.getString(R.string.tron_resource_unfreeze_label))
                    // The panels swap the opposite way to the freeze branch, and the address
                    // input's parent container is hidden as well.
                    activity.binding.layout4.visibility = View.GONE
                    activity.binding.layout5.visibility = View.VISIBLE
                    (activity.binding.addressInput.parent as View).visibility = View.GONE
                    activity.isFreezeMode = false
                }
            }
        }
    }

}
