package app.comparator

import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable

class AccountPermissionChecker {

    /**
     * Shared with PermissionConsumer, which adds its handles here too.
     */
    val disposables = ArrayList<io.reactivex.disposables.Disposable>()

    private var hasWarning = false

    /** True while the presenter that owns this checker is attached (WalletPresenter sets it). */
    var isActive = false

    /** Emits whether the owner is still attached; the warning itself is worked out by PermissionConsumer. */
    fun checkPermissionWaring(walletId: Int, emitter: io.reactivex.ObservableEmitter<Boolean>) {
        emitter.onNext(isActive)
        emitter.onComplete()
    }

    fun onPermissionWaringChecked(checked: Boolean, dealPermissionWaring: Boolean, walletId: Int, context: android.content.Context) {
        PermissionConsumer(dealPermissionWaring, this, walletId, context).accept(checked)
    }

    fun onPermissionWaringError(throwable: Throwable) {
        app.listener.SwitchListener(this, 19).accept(throwable)
    }

    fun recordWaring(
        table: AccountPermissionWaringTable?,
        status: PermissionStatus
    ) {
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.fromCallable { markWarned(table!!, status) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // Each call adds another entry; nothing in this class removes earlier ones.
        disposables.add(
            subject.subscribe(
                io.reactivex.internal.functions.Functions.emptyConsumer(),
                io.reactivex.internal.functions.Functions.emptyConsumer(),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
    }

    /**
     * The write the merged app.callback.ActionDispatcher does for this check (its last kind), written here: the
     * warning's invalid or active alert flag is set and stored; the count of updated rows is emitted.
     */
    private fun markWarned(table: AccountPermissionWaringTable, status: PermissionStatus): Int {
        if (status == PermissionStatus.INVALID_WARING) table.invalidAlertState = 1 else table.activeAlertState = 1
        return DBRecordHelper.getInstance().db.accountPermissionWaringDao().update(table)
    }

    /**
     * Null counts as not EOS. Matching uses the base chain id only, so any network sharing EOS's
     * base chain id also passes.
     */
    fun isEosWallet(walletTable: WalletTable?): Boolean {
        if (walletTable == null) {
            return false
        }

        return walletTable.network.baseChainId == Network.EOS.baseChainId
    }


    enum class PermissionStatus {
        NO_PERMISSION,

        /*未设置预警*/
        NOT_WARING,

        /*设置无效*/
        INVALID_WARING,

        /*未激活*/
        NOT_ACTIVE_WARING
    }
}
