/*
 * Runs one of several actions on the senior manage screen, chosen by the action code. Code 0 opens
 * the watch route for the presenter's wallet id. Code 1 shows a risk warning whose confirm button
 * is another listener with code 3. Code 2 opens the BTC address type dialog. Every other code
 * starts an export. For BTC and ETH the export asks for a password; for EOS it shows a loading
 * dialog and exports in the background. Other chains do nothing.
 */
package app.wallet4

import android.view.View
import app.biometric.BiometricPasswordHelper
import app.dialog.BtcAddressTypeDialog
import app.dialog3.LoadingDialog
import app.dialog3.SpannedDialog
import app.router.Router
import app.util.AppUtils
import app.util.TextFormatter
import com.alibaba.android.arouter.facade.Postcard
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.plugin.eos.presenter.ClickHandler

class SeniorManageClickListener2(
    val presenter: SeniorManagePresenter,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val postcard: Postcard = Router.getInstance().build("/main/activity/senior/manage/watch")
                // The wallet id is passed as the "walletId" extra so the watch screen knows which
                // wallet to show.
                postcard.withInt("walletId", presenter.walletTable.id).navigation()
            }
            1 -> {
                // Confirming this warning builds a new listener with code 3, which falls into the
                // export branch below. Cancel uses a no-op handler.
                SpannedDialog(
                    presenter.getView()?.getContext(),
                    "exportAlert",
                    presenter.getView()!!
                        .getContext()!!.getString(R.string.wallet_risk_warning),
                    TextFormatter.fromHtml(AppUtils.getApplication().getString(R.string.wallet_import_word_risk_warning)),
                    presenter.getView()!!
                        .getContext()!!.getString(R.string.dialog_txt_cancel),
                    presenter.getView()!!
                        .getContext()!!.getString(R.string.dialog_txt_sure),
                    ClickHandler.noOpClickTen,
                    SeniorManageClickListener2(presenter, 3),
                    false, null
                ).showInternal(true, false)
            }
            2 -> {
                // The preselected type comes from the wallet entry whose address equals the
                // account name. If no entry matches, a null weight is passed to parse.
                val find = presenter.walletTable.walletData.find { it.address == presenter.walletTable.accountName }
                val findTypeByWeight = BtcAddressType.parse(find?.weight)
                val btcAddressTypeDialog = BtcAddressTypeDialog(
                    findTypeByWeight,
                    SeniorManageTypeSelector(
                        presenter
                    )
                )
                // The dialog is shown only when both the view and its fragment manager are
                // present.
                presenter.getView()?.getFragmentManagerMethod()?.let { it1 ->
                    btcAddressTypeDialog.show(
                        it1,
                        "dialog"
                    )
                }
            }
            else -> {
                // This branch covers code 3 and any other unlisted value.
                val baseChainId = presenter.walletTable.network.baseChainId
                // 弹出输入密码框
                if (baseChainId == BaseChain.BTC.id || baseChainId == BaseChain.ETH.id) {
                    val fragmentManager = presenter.getView()?.getFragmentManagerMethod()
                    // ExportPasswordListener receives the password result and carries on the
                    // export with the presenter.
                    val callback = ExportPasswordListener(presenter)
                    // The helper's password dialog (an inlined copy of it stood here).
                    BiometricPasswordHelper.showPasswordDialog(fragmentManager!!, callback, false, true)
                } else if (baseChainId == BaseChain.EOS.id) {
                    val loadingDialog = LoadingDialog(
                        presenter.getView()?.getContext(),
                        "export",
                        ""
                    )
                    loadingDialog.show()
                    // The single empty item only triggers the flatMap into WalletExportCallback
                    // with code 3 on the IO thread. Its results reach ExportSelectionConsumer on
                    // the main thread, and RequestMax asks for all items without backpressure
                    // limits.
                    val disposable = io.reactivex.Flowable.just("").flatMap(
                        WalletExportCallback(
                            presenter, 3
                        )
                    ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        ExportSelectionConsumer(presenter, 1),
                        MultiTaskSubscriber.EXPORT_ERROR_HANDLER_C,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                    )
                    // Registering the disposable with the presenter ties the export's lifetime to
                    // it.
                    presenter.addDisposable(disposable)
                }
            }
        }
    }
}
