package io.solvotec.application.view.activity

import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.plugin.eos.presenter.KeyPairGeneratorHistoryPresenter

class DeleteRecordAction(
    private val activity: KeyPairGeneratorHistoryActivity,
    private val table: KeyPairGeneratorRecordTable,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        (activity.presenter as KeyPairGeneratorHistoryPresenter).deleteRecordWith(table)
        activity.recordList.removeAt(position)
        activity.adapter.notifyItemRemoved(position)
        activity.adapter.notifyItemRangeChanged(position, activity.recordList.size)
    }
}
