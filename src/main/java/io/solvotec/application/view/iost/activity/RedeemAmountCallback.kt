package io.solvotec.application.view.iost.activity

import app.dialog3.InputDialog
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soldedex.iso.netcore.bean.iost.RedeemPos

/**
 * The redeem-amount dialog's confirm for one pledge row: posts the amount with the row's position
 * on "iost_key_name", where the iost RedeemOthersPresenter picks it up and redeems.
 */
class RedeemAmountCallback(private val holder: BaseViewHolder) : InputDialog.OnConfirmListener {
    override fun onConfirm(content: String) {
        LiveEventBus.get("iost_key_name", RedeemPos::class.java)
            .post(RedeemPos().apply { amount = content; pos = holder.bindingAdapterPosition })
    }
}
