/*
 * Routes a RadioGroup's checked change to one of three screens by kind. target is cast to the type
 * that kind expects. Kind 0 switches a CPU/NET presenter to pledge when the first child is checked
 * and to redeem otherwise. Kind 1 hands the change to TransferPresenter. Any other kind updates a
 * TRON resources screen.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.widget.RadioGroup
import io.solvotec.application.tron.activity.ResourcesTronActivity
import java.math.BigDecimal

class CheckedChangeRouter(val target: Any, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (kind) {
            0 -> (target as CpuNetManagePresenter).run { if (checkedId == view?.getRadioGroupRes()?.getChildAt(0)!!.id) switchPledge() else switchRedeem() }
            1 -> com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter.onCustomDataChecked(target as com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter, group, checkedId)
            else -> {
                val presenter = target as ResourcesTronActivity
                presenter.isBandwidthMode = checkedId == presenter.binding.bandwidthRadio.id
                presenter.viewModel.balance.value?.let { presenter.updateFrozenHint(it) }
                // An empty or non-numeric amount parses to null, which clears the fiat estimate.
                val amount: BigDecimal? = presenter.binding.editFrozenAmount.text?.toString()?.trim()?.toBigDecimalOrNull()
                if (amount != null) {
                    presenter.updateFiatEstimate(amount)
                } else {
                    presenter.binding.fiatEstimate.text = ""
                }
            }
        }
    }
}
