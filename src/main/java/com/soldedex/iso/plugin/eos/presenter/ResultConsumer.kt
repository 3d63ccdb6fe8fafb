package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.netcore.bean.CircleCustomerBean
import app.wallet4.BalanceViewModel
import io.reactivex.functions.Consumer

/**
 * The constructor used sets kind: 0 with an AgentDetailsPresenter, 1 with a BalanceViewModel.
 */
class ResultConsumer : Consumer<Any?> {
    val kind: Int
    val target: Any
    val flag: Boolean

    constructor(model: BalanceViewModel, boolean: Boolean) {
        kind = 1
        target = model
        flag = boolean
    }

    constructor(boolean: Boolean, presenter: AgentDetailsPresenter) {
        kind = 0
        flag = boolean
        target = presenter
    }

    override fun accept(t: Any?) {
        // For kind 1 the value posted is flag, not the result. t is only cast.
        when (kind) {
            0 -> `AgentDetailsPresenter$refreshWeight$1`.onWeightResult(flag, target as AgentDetailsPresenter, t as String?)
            else -> (target as BalanceViewModel).customerResult.value = flag.also { t as CircleCustomerBean? }
        }
    }
}
