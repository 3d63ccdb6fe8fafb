package app.comparator

import android.content.Context
import app.dispatch.WalletLoadTask
import app.feature.TaskHandler
import app.wallet4.RxActionHandler

class PermissionConsumer(
    private val enabled: Boolean,
    private val owner: AccountPermissionChecker,
    private val code: Int,
    private val context: Context
) : xa.c_2<Boolean> {

    override fun accept(bool: Boolean) {

        // A disabled consumer ignores every value, including true, and starts no work.
        if (!enabled) {
            return
        }
        val subject = rb.d<Any>(rb.d.c_2<Any>())
        sa.p_2.d(WalletLoadTask(owner, code, 5))
            .q(qb.a_2.c)
            .l(ta.a_2.a())
            .c(subject)
        // The handle goes into the owner's list, shared with checkPermission's handles.
        owner.disposables.add(
            subject.o(
                TaskHandler(owner, context, 7),
                RxActionHandler.ERROR_PRINTER,
                za.a_2.c,
                za.a_2.d
            )
        )
    }
}
