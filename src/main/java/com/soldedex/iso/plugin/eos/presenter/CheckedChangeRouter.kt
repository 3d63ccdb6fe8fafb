package com.soldedex.iso.plugin.eos.presenter

import android.widget.RadioGroup
import io.solvotec.application.tron.activity.ResourcesTronActivity
import app.dispatch3.TronResourcesViewModel
import java.math.BigDecimal

/**
 * kind picks the handler, and target must match it or the cast throws. Any kind other than 0 or 1
 * expects a ResourcesTronActivity.
 */
class CheckedChangeRouter(val target: Any, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (kind) {
            0 -> CpuNetManagePresenter.onRadioChecked(target as CpuNetManagePresenter, group, checkedId)
            1 -> com.soldedex.iso.plugin.okex.presenter.TransferPresenter.onCustomDataRadioChanged(target as com.soldedex.iso.plugin.okex.presenter.TransferPresenter, group, checkedId)
            else -> {
                val presenter = target as ResourcesTronActivity
                // The mode follows the checked button, and the hint and estimate below are
                // recomputed for it.
                presenter.isBandwidthMode = checkedId == presenter.binding.rbBandwidth.id
                (presenter.getViewModel() as TronResourcesViewModel).resourceBalance.value?.let { presenter.updateFrozenHint(it) }
                if (!presenter.binding.etAmount.text.isNullOrBlank()) {
                    presenter.updateFiatEstimate(BigDecimal(presenter.binding.etAmount.text.toString().toDouble()))
                } else {
                    presenter.binding.tvEstimate.text = ""
                }
            }
        }
    }
}
