package com.soldedex.iso.plugin.bsc.presenter

import android.view.View
import android.widget.RadioGroup
import com.soldedex.iso.dbcore.R
import io.solvotec.application.tron.activity.ResourcesTronActivity

/**
 * Radio group listener shared by several screens; [kind] selects which screen [target] belongs to.
 */
class RadioCheckedHandler(val target: Any, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    /**
     * Each kind expects its own target type, so a target that does not match its kind throws
     * ClassCastException at the cast.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> TransferPresenter.onCustomDataChecked(target as TransferPresenter, group, checkedId)
            1 -> com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.onCustomDataRadioChanged(
                target as com.soldedex.iso.plugin.polygon.presenter.TransferPresenter,
                group,
                checkedId
            )
            else -> {
                // Every kind other than 0 or 1 is treated as the resources screen.
                val activity = target as ResourcesTronActivity
                // Switch the form between freezing and unfreezing resources
                if (checkedId == activity.binding.rbFreeze.id) {
                    // Both modes clear the inputs first, so nothing typed in one mode is still
                    // there after switching.
                    activity.binding.etAmount.setText("")
                    activity.binding.etReceiver.setText("")
                    activity.binding.btnSubmit.setText(activity.getString(R.string.tron_resource_btn_frozen))
                    activity.binding.tvAmountLabel.setText(activity.getString(R.string.tron_resource_frozen_label))
                    activity.binding.llFreezeResource.visibility = View.VISIBLE
                    activity.binding.llUnfreezeResource.visibility = View.GONE
                    // The receiver row is shown only when freezing.
                    activity.binding.llReceiver.visibility = View.VISIBLE
                    activity.showResourceDetail = true
                } else {
                    activity.binding.etAmount.setText("")
                    activity.binding.etReceiver.setText("")
                    activity.binding.btnSubmit.setText(activity.getString(R.string.tron_resource_btn_unfreeze))
                    activity.binding.tvAmountLabel.setText(activity.getString(R.string.tron_resource_unfreeze_label))
                    activity.binding.llFreezeResource.visibility = View.GONE
                    activity.binding.llUnfreezeResource.visibility = View.VISIBLE
                    activity.binding.llReceiver.visibility = View.GONE
                    activity.showResourceDetail = false
                }
            }
        }
    }

}
