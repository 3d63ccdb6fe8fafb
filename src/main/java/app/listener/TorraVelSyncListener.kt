/*
 * Tracks a TorraVel upload for the sync screen and, on success, re-imports wallets. Progress
 * updates the bar and the message. An error opens an error dialog. Success replaces the manage
 * screen's shared wallet list and box data with the triple's second and third parts, then
 * processes its first part in the background.
 */
package app.listener

import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.util.Log
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.TorraVelSyncActivity
import app.callback2.UploadCallback
import app.dispatch.WalletTaskHandler
import app.wallet4.RxActionHandler

class TorraVelSyncListener(
    private val activity: TorraVelSyncActivity,
    private val data: Triple<List<WalletTable>, List<WalletTable>, ByteArray>
) : UploadCallback {
    override fun onProgress(p: Float) {
        Log.e("torraVel", "progress:$p")
        // p is a fraction from 0 to 1, so 0.425 becomes 42 for both the animated bar and the
        // percent in the message.
        activity.binding.loadingBar.setProgress((p * 100).toInt(), true)
        activity.binding.messageText.text = activity.resources.getString(R.string.memory_txt_initial_update, "${(p * 100).toInt()}%")
    }

    override fun error(message: String) {
        activity.showErrorDialog(activity.getString(R.string.syn_error))

    }

    override fun success() {
        activity.binding.messageText.text = activity.getString(R.string.memory_txt_being)
        TorraVelManageActivity.apply {
            walletList.clear()
            walletList.addAll(data.second)
            boxHelper.setData(data.third)
        }
        activity.apply {
            val list = data.first
                .filterTo(ArrayList(), {
                    Network.canUse(it.network.chainName)
                })
            val myDisposable = io.reactivex.Flowable.just(list)
                .flatMap(RxActionHandler.listMapper)
                .flatMap(
                    WalletTaskHandler(
                        list,
                        activity,
                        TorraVelManageActivity.sharedPassword!!, 8
                    ) as io.reactivex.functions.Function<List<WalletTable>, org.reactivestreams.Publisher<List<WalletTable>>>
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TorraVelSyncConsumer(activity, 1), TorraVelImportCallback(activity, 2), Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
            addDisposable(myDisposable)
        }

    }
}
