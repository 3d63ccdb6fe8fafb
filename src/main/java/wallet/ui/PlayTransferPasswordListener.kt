package wallet.ui

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.sdk.PlayTransferActivity

class PlayTransferPasswordListener(private val activity: PlayTransferActivity) :BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        activity.transferTask.step()
        // Runs the transfer with the entered password; its string result is parsed before the
        // success or error handler sees it.
        val flowable = sa.g_2.d<String>({
            it.onNext(activity.backgroundTransfer(password))
        }, 2).s(qb.a_2.c).m(ta.a_2.a())
        val disposable: ua.c_2 = db.j(flowable) { result: String -> activity.parseTransferResult(result) }
                .p({ activity.onTransferResult(it) }, { activity.onTransferError(it) }, za.a_2.c, db.s_2.INSTANCE)
        activity.addDisposable(disposable)
    }

    override fun cancel() {
    }
}
