/*
 * Handles clicks on the senior wallet management screen according to the listener's type. Type 1
 * opens the power management screen for the presenter's wallet id. All other types show an
 * "export" loading dialog, then map a single empty string through WalletExportCallback with 2 on
 * the IO scheduler and consume the result on the main thread. Export failures go to
 * exportFailHandler, and each chain's subscription is registered on the presenter.
 */
package app.wallet4

import android.view.View
import app.dialog3.LoadingDialog
import com.soldedex.iso.plugin.base.view.SeniorManageView

class WalletManageClickListener(private val presenter: SeniorManagePresenter, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Types 0 and 1 are matched explicitly. Every other value takes the private-key export
        // branch.
        when (type) {
            0 -> {
                // A new dialog is created on each click. This listener keeps no reference to it
                // after show2.
                var loadingDialog = LoadingDialog(
                    (presenter.getView() as SeniorManageView?)?.getContext(),
                    "export", ""
                )
                loadingDialog.show2()

                // Both branches map through WalletExportCallback with 2 (the entries holding a key).
                // This one consumes with WalletExportCallback with 1 (the keystore export), the else
                // branch with ExportSelectionConsumer (the private key), so the two exports are not
                // interchangeable.
                presenter.addDisposable(
                    io.reactivex.Flowable.just("")
                        .flatMap(WalletExportCallback(presenter, 2))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            WalletExportCallback(presenter, 1),
                            ErrorHandlers.exportFailHandler,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                        )
                )
            }
            1 -> {
                var postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/power/manage")
                // Only the wallet id is passed, taken from the presenter's walletTable.
                postcard.withInt("walletId", presenter.walletTable.id).navigation()
            }
            else -> {
                var loadingDialog = LoadingDialog(
                    (presenter.getView() as SeniorManageView?)?.getContext(),
                    "export", ""
                )
                loadingDialog.show2()

                // RequestMax requests an unbounded number of items from the Flowable, so the
                // single mapped result is delivered without backpressure limits.
                presenter.addDisposable(
                    io.reactivex.Flowable.just("")
                        .flatMap(
                            WalletExportCallback(
                                presenter,
                                2
                            )
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            ExportSelectionConsumer(presenter, 0),
                            ErrorHandlers.exportFailHandler,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                        )
                )
            }
        }
    }
}
