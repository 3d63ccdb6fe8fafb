/*
 * Deletes one key pair generator record through the presenter, removes it from the activity's list
 * and tells the adapter which rows moved.
 */
package io.solvotec.application.view.activity

import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable

class DeleteRecordAction(
    private val activity: KeyPairGeneratorHistoryActivity,
    private val table: KeyPairGeneratorRecordTable,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.presenter.deleteRecordWith(table)
        activity.recordList.removeAt(position)
        activity.adapter.notifyItemRemoved(position)
        // Rows from position onward are rebound, since each moved up by one and must show its new
        // position.
        activity.adapter.notifyItemRangeChanged(position, activity.recordList.size)
    }
}
