/*
 * Serves as an Observable source that looks up the current wallet's network and as a consumer that
 * updates the settings screen, with type choosing the consumer's action.
 */
package app.listener

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.SystemSettingActivity
import app.dialog3.ToastHelper

class SystemSettingRxHandler(private val activity: SystemSettingActivity, private val type: Int) : io.reactivex.ObservableOnSubscribe<Any>,
    io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            // Type 1 shows a success toast and refreshes the cache-size value text. Any other type
            // expects a String and shows it as the title.
            1 -> {
                ToastHelper.getInstance().show(activity.getString(R.string.success))
                activity.binding.valueText.text = activity.getCacheSize(activity)
            }
            else -> activity.binding.titleText.text = t as String
        }
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        activity.apply {
            DBHelper.getInstance().run {
                // If no wallet matches nowWalletId, the stream only completes. Otherwise the
                // network id goes into cacheSizeCache and the network LiveData is emitted.
                db.walletDao().getById(nowWalletId)?.let {
                    cacheSizeCache = it.networkId
                    val networkLiveData = db.networkDao().getLiveDataById(it.networkId)
                    emitter.onNext(networkLiveData)
                }
            }
        }
        emitter.onComplete()
    }
}
