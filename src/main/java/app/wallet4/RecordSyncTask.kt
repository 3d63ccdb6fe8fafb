/*
 * Holds the inputs of two separate background steps in five shared fields whose meaning depends on
 * the constructor used. The transfer-record constructor pairs with accept, which applies a fetched
 * receipt to a stored record, redraws its row, saves it and disposes the polling subscription once
 * the record leaves WaitConfirm. The contact constructor pairs with subscribe, which writes a
 * renamed or edited contact and its addresses and emits one message. Calling the method of the
 * other constructor fails at its first cast.
 */
package app.wallet4

import app.util.AppUtils
import app.util.Logger2
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.netcore.bean.TransferRecord
import com.soldedex.iso.netcore.bean.TransferStatus
import wallet.TransferRecordFragment
import java.io.Serializable
import java.util.Optional
import kotlin.jvm.internal.Ref

// Serves two tasks with shared slots: the receipt check of a transfer record (accept)
// and the update of a contact with its addresses (subscribe)
class RecordSyncTask : io.reactivex.FlowableOnSubscribe<String>, io.reactivex.functions.Consumer<Any?> {
    /**
     * Fields are typed broadly so both constructors can fill them; each reader casts them back to
     * what its own constructor stored.
     */
    val recordOrName: Any
    val adapterOrDescribe: Any
    /**
     * Adapter position of the record's row in the transfer case, contact id in the contact case.
     */
    val positionOrId: Int
    val fragmentOrDeleteList: Any
    /**
     * A reference cell holding the polling subscription in the transfer case, so the observer can
     * dispose its own source; the addresses to insert in the contact case. Both types are
     * Serializable.
     */
    val disposeOrUpdateData: Serializable

    constructor(record: TransferRecordTable, adapter: app.adapter.AdapterHolder<*, *>, position: Int, mFragment: TransferRecordFragment, waitPackDispose: Ref.ObjectRef<io.reactivex.disposables.Disposable?>) {
        recordOrName = record
        adapterOrDescribe = adapter
        positionOrId = position
        fragmentOrDeleteList = mFragment
        disposeOrUpdateData = waitPackDispose
    }

    constructor(name: String, contactId: Int, describe: String, deleteList: ArrayList<ContactAddressTable>, updateData: ArrayList<ContactAddressTable>) {
        recordOrName = name
        positionOrId = contactId
        adapterOrDescribe = describe
        fragmentOrDeleteList = deleteList
        disposeOrUpdateData = updateData
    }

    override fun accept(value: Any?) {
        val record = recordOrName as TransferRecordTable
        val adapter = adapterOrDescribe as app.adapter.AdapterHolder<*, *>
        val mFragment = fragmentOrDeleteList as TransferRecordFragment
        val waitPackDispose = disposeOrUpdateData as Ref.ObjectRef<*>
        // The value must be an Optional; an empty one leaves the record as it is, so polling
        // continues.
        val optional = value as Optional<*>
        if (optional.isPresent) {
            val response = optional.get() as TransferRecord
            Logger2.log("getRecordTransaction", "getReceipt response=${(AppUtils.toJsonString(response))} ")
            // Status 1 sets success at progress 100 with the receipt's fee and block number; 0
            // sets failure; 3 with a positive block number moves the record to Packaging at
            // progress 0. Any other status, or 3 with block number 0, changes nothing.
            when (response.status) {
                1 -> {
                    record.progress = 100
                    record.status = TransferStatus.Success.ordinal
                    record.fee = response.fee
                    record.confirmation = response.blockNum
                }

                0 -> {
                    record.status = TransferStatus.Fail.ordinal
                }

                3 -> {
                    if (response.blockNum > 0) {
                        record.progress = 0
                        record.status = TransferStatus.Packaging.ordinal
                        record.fee = response.fee
                        record.confirmation = response.blockNum
                    }
                }
            }
            // The status is read after the update, so a record already outside WaitConfirm also
            // ends the wait even when this receipt changed nothing. Example: a receipt with status
            // 0 sets Fail, the row at positionOrId is redrawn, the record saved and the
            // subscription disposed.
            if (record.status != TransferStatus.WaitConfirm.ordinal) {
                adapter.notifyItemChanged(positionOrId)
                mFragment.saveRecord(record)
                Logger2.log("getRecordTransaction", "chain=${Network.getByNetWorkId(record.networkId, Network.ETH).chainName} getReceipt status=${record.status} ")
                (waitPackDispose.element as io.reactivex.disposables.Disposable?)?.dispose()
            }
        }
    }

    /**
     * Picks one of three cases by looking up the new name: no contact has it, it belongs to this
     * same contact, or another contact holds it. Each case emits one message and completes; an
     * exception from a DAO call leaves this method and Flowable.create routes it to onError.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<String>) {
        val name = recordOrName as String
        val describe = adapterOrDescribe as String
        val deleteList = fragmentOrDeleteList as ArrayList<*>
        val updateData = disposeOrUpdateData as ArrayList<*>
        val table = DBHelper.getInstance().db.contactDao().getByName(name)
        if(table == null){
            // The name is free, so the contact with this id is updated, then read back by name so
            // the address rows get its stored id. idTable!! is only evaluated inside the insert
            // loop, so a failed read throws only when there are addresses to insert.
            DBHelper.getInstance().db.contactDao().getUpdateName(positionOrId, name, describe)
            val idTable = DBHelper.getInstance().db.contactDao().getByName(name);
            // Deletions run before inserts, so an address present in both lists ends up stored.
            for (i in 0 until deleteList.size){
                DBHelper.getInstance().db.contactAddressDao().deleteAll(deleteList[i] as ContactAddressTable)
            }
            for (i in 0 until updateData.size){
                val address = updateData[i] as ContactAddressTable
                // Each address keeps its own id and network data but takes the contact id of the
                // row read back, whatever contact id it carried before.
                DBHelper.getInstance().db.contactAddressDao().insertAll(ContactAddressTable(address.id,idTable!!.id,address.networkId,address.address,address.memo))
            }
            emitter.onNext(AppUtils.getApplication().getString(R.string.addcontact_txt_update_success))
            emitter.onComplete()
        } else if (table.id == positionOrId) {
            // As in the rename branch, the addresses the user took out are removed by entity.
            DBHelper.getInstance().db.contactDao().insertAll(ContactTable(positionOrId, name, describe))
            val idTable = DBHelper.getInstance().db.contactDao().getByName(name);
            for (i in 0 until deleteList.size){
                DBHelper.getInstance().db.contactAddressDao().deleteAll(deleteList[i] as ContactAddressTable)
            }
            for (i in 0 until updateData.size){
                val address = updateData[i] as ContactAddressTable
                DBHelper.getInstance().db.contactAddressDao().insertAll(ContactAddressTable(address.id,idTable!!.id,address.networkId,address.address,address.memo))
            }
            emitter.onNext(AppUtils.getApplication().getString(R.string.addcontact_txt_update_success))
            emitter.onComplete()
        }else{
            // Another contact already uses the name, so nothing is written and the inspect message
            // is emitted in place of the success text.
            emitter.onNext(AppUtils.getApplication().getString(R.string.add_contacts_inspect))
            emitter.onComplete()
        }
    }
}
