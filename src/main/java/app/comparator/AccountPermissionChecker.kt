package app.comparator

import app.callback.ActionDispatcher
import app.listener.DispatchCallbackA
import app.wallet4.RxActionHandler
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable

class AccountPermissionChecker {

    /**
     * Shared with PermissionConsumer, which adds its handles here too.
     */
    val disposables = ArrayList<ua.c_2>()

    private var hasWarning = false

    fun checkPermission(
        table: AccountPermissionWaringTable?,
        status: PermissionStatus
    ) {
        val subject = rb.d<Any>(rb.d.c_2<Any>())
        androidx.appcompat.graphics.drawable.a_2.l(
            sa.p_2.d(ActionDispatcher(status, table, 24)).q(qb.a_2.c),
            subject
        )
        // Each call adds another entry; nothing in this class removes earlier ones.
        disposables.add(
            subject.o(
                DispatchCallbackA.systemNoticeReadHandler,
                RxActionHandler.ERROR_PRINTER_18,
                za.a_2.c,
                za.a_2.d
            )
        )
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
