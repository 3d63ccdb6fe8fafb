/*
 * Serves the customer namespace to DApp pages. Fingerprint-payment availability and the current
 * wallet's chain name are answered directly through the bridge, while wallet-account and
 * wallet-type requests are handed to a WatcherQueue keyed by the two companion constants. The
 * queue lives until onDestroy interrupts it and drops the reference, so the queued methods must
 * not be called after that.
 */
package io.solvotec.application.view.utils.dapp

import android.annotation.SuppressLint
import app.biometric.BiometricHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DataHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.solvotec.dappsdk.DAppApi
import io.solvotec.dappsdk.DAppBridge
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import io.solvotec.dappsdk.annotation.Namespace
import io.solvotec.dappsdk.standard.IDAppApiCustomer

@Namespace("customer")
class DAppApiCustomer(
    bridge: DAppBridge
) : DAppApi(bridge), IDAppApiCustomer {
    companion object {
        const val WATCHER_KEY = "handleDAppApiCustomer"
        const val WATCHER_FINISH_KEY = "handleDAppApiCustomerFinish"
    }

    /**
     * Nullable only so that onDestroy can release it; the !! uses below throw once it has been
     * cleared.
     */
    private var queue: WatcherQueue? = WatcherQueue(WATCHER_KEY, WATCHER_FINISH_KEY)

    @SuppressLint("CheckResult")
    fun checkFingerprintPayment(request: Request) {
        // 0 means biometric authentication is available; status -1 reports it is not
        when (BiometricHelper.canAuthenticate2()) {
            0 -> {
                val result = DataHelper.haveFingerData()
                val response = Response(10000, "success")
                // Status 1 when fingerprint data is stored, 0 when biometrics are available but
                // none is stored.
                response.putData("status", if (result) 1 else 0)
                bridge.callback(request, response)
            }
            else -> {
                // Still code 10000: unavailability is reported through status -1 rather than as an
                // error.
                val response = Response(10000, "success")
                response.putData("status", -1)
                bridge.callback(request, response)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun getCurrentWalletType(request: Request) {
        val observable =
            Observable.create(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
                val walletTable = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
                if (walletTable == null) {
                    emitter.onError(Throwable())
                } else {
                    walletTable.queryNetwork()
                    emitter.onNext(walletTable.network.chainName)
                }
                emitter.onComplete()
            })
        // The ReplaySubject receives results on the main thread and forwards them to the consumers
        // below, so the bridge callback runs on the main thread.
        val subject = io.reactivex.subjects.ReplaySubject.create<String>()
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        subject.subscribe(Consumer<String> { walletType: String ->
                val response = Response(10000, "success")
                response.putData("walletType", walletType)
                bridge.callback(request, response)
            }, Consumer<Throwable> { throwable: Throwable ->
                throwable.printStackTrace()
                // Any failure, including no wallet row for nowWalletId, is reported as code
                // -10005.
                val response = Response(-10005, "No wallet")
                bridge.callback(request, response)
            }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
    }

    override fun onDestroy() {
        // Throws if onDestroy runs a second time, because the first call has already set queue to
        // null.
        queue!!.interrupt()
        queue = null
    }

    @Suppress("unused")
    fun getWalletAccount(request: Request?) {
        queue!!.put(request)
    }

    @Suppress("unused")
    fun setCurrentWalletType(request: Request?) {
        queue!!.put(request)
    }
}
