/*
 * One class fills several RxJava roles, and the constructor tag chooses what each instance does.
 * As a Consumer it prints errors, dismisses dialogs by tag or shows toasts. As an
 * ObservableOnSubscribe it builds a re-encrypted, gzipped wallet export (tag 9), delegates a DApp
 * balance load (tag 23) or fetches and caches the country list (other tags). As a Function it
 * loads every stored wallet. State is shared through static fields on TorraVelManageActivity
 * (walletList, oldPassword, newPassword, boxName). The companion holds one reusable instance for
 * each tag from 0 to 30.
 */
package app.wallet4

import android.util.Log
import app.api2.ApiServiceHolder
import com.donkingliang.labels.LabelsView
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.api3.ApiResponse
import app.dialog2.DialogManager
import app.util.dataOrNull
import io.reactivex.Flowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.solvotec.application.view.activity.TorraVelManageActivity
import ua.naiksoftware.stomp.StompClient as STStompClient
import io.solvotec.application.view.utils.dapp.DAppBOSPresenter
import io.solvotec.application.view.utils.dapp.DAppEOSPresenter
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.zip.GZIPOutputStream
import app.util.GsonUtils
import kotlin.text.Charsets
import torravel.TorraVelHandler
import org.json.JSONArray
import org.json.JSONObject
import app.prefs.PreferenceStore
import app.dialog3.ToastHelper
import io.solvotec.jeos.crypto.util.HexUtils

// Shared handler; tag selects the behaviour of each instance.
class RxActionHandler(@JvmField val tag: Int) : Consumer<Any?>, LabelsView.LabelTextProvider<Any>, ObservableOnSubscribe<Any>,
    Function<Any, Flowable<List<WalletTable>>> {

    /**
     * data must be a String; any other type throws ClassCastException.
     */
    override fun getLabelText(label: android.widget.TextView, position: Int, data: Any): CharSequence {
        val item = data as String
        return item.toString()
    }

    fun onToggle(checked: Boolean) {
    }

    /**
     * Navigates through ARouter to the "/main/activity/res/order" route.
     */
    fun onClick() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/res/order").navigation()
    }


    /**
     * Each branch casts the value to the type its tag expects, and a mismatch throws
     * ClassCastException. Tags with no branch of their own, such as 3, 9 to 11, 15, 21 to 25 and
     * 27 to 30, fall to else and must receive a Throwable.
     */
    override fun accept(response: Any?) {
        when (tag) {
            0 -> (response as Throwable).printStackTrace()
            1 -> (response as Throwable).printStackTrace()
            2 -> (response as Throwable).printStackTrace()
            // The Boolean value itself is ignored; receiving it is enough to show the success
            // toast and close the "dappLoading" dialog.
            4 -> {
                val response = response as Boolean
                ToastHelper.getInstance().show(R.string.save_success)
                (DialogManager.getInstance()).dismissByTag("dappLoading")
            }
            // The only branch that tolerates a null Throwable; it still dismisses the "test"
            // dialog.
            5 -> {
                val response = response as Throwable?
                (DialogManager.getInstance()).dismissByTag("test")
                response?.printStackTrace()
            }
            6 -> {
                val response = response as Throwable
                response.printStackTrace()
            }
            7 -> {
                val response = response as Throwable
                response.printStackTrace()
            }
            8 -> {
                val response = response as String
                // Publishes the string through a static field, so every TorraVelManageActivity
                // reader sees the latest value.
                TorraVelManageActivity.boxName = response
            }
            // Closes the "export" dialog before the failure toast, then prints the stack trace.
            12 -> {
                val response = response as Throwable
                DialogManager.getInstance().dismissByTag("export")
                run { ToastHelper.getInstance().show(R.string.wallet_delete_fail); response.printStackTrace() }
            }
            13 -> {
                val response = response as String
                ToastHelper.getInstance().showText(response)
            }
            // Tags 14, 16, 17 and 18 only cast, so a wrong type still throws even though nothing
            // else happens.
            14 -> {
                val response = response as String
            }
            16 -> {
                val response = response as Long
            }
            17 -> {
                val response = response as Throwable
            }
            18 -> {
                val response = response as Throwable
            }
            19 -> {
                // Tags 19 and 20 pass the Throwable on to StompClient's static error and failure
                // handlers.
                STStompClient.handleError(response as Throwable)
            }
            20 -> {
                STStompClient.handleFailure(response as Throwable)
            }
            26 -> {
                val response = response as Throwable
                response.printStackTrace()
            }
            else -> {
                val response = response as Throwable
                response.printStackTrace()
            }
        }
    }

    /**
     * The input is ignored. All wallets are read through the DAO on the calling thread,
     * queryNetwork and queryWalletData run on each, and one list is emitted.
     */
    override fun apply(list: Any): Flowable<List<WalletTable>> {
        val wallets = DBHelper.getInstance().db.walletDao().getAll()
        wallets.forEach {
            it.queryNetwork()
            it.queryWalletData()
        }
        return Flowable.just(wallets)
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (tag) {
            // Builds copies of every wallet in TorraVelManageActivity.walletList; each copy reuses
            // the original's network object.
            9 -> {
                val a = ArrayList<WalletTable>()
                for (table in TorraVelManageActivity.walletList) {
                    val copy = table.copy()
                    copy.network = table.network
                    for (walletData in table.walletData) {
                        // Key material is decoded with the SHA-512 of oldPassword and encoded
                        // again with the SHA-512 of newPassword, so both password fields must be
                        // set before this runs.
                        val dataCopy = walletData.copy()
                        // Re-encrypt the key data from the old password to the new one
                        dataCopy.data = CryptHelper.encode(
                            CryptHelper.decode(
                                dataCopy.data,
                                CryptHelper.getSha512FromString(TorraVelManageActivity.oldPassword)
                            ),
                            CryptHelper.getSha512FromString(TorraVelManageActivity.newPassword)
                        )
                        copy.walletData.add(dataCopy)
                    }
                    a.add(copy)
                }
                // The resulting JSON shape is {"updateTime": ms, "data": [{accountName, name,
                // type, permissions: [{auth, cipher_keys, key}]}]}.
                val jo = JSONObject()
                jo.put("updateTime", System.currentTimeMillis())
                val ja = JSONArray()
                a.forEach {
                    val jo1 = JSONObject()
                    jo1.put("accountName", it.accountName)
                    jo1.put("name", it.walletName)
                    jo1.put("type", it.network.chainName)
                    val ja1 = JSONArray()
                    it.walletData.forEach {
                        val jo2 = JSONObject()
                        jo2.put("auth", it.permission)
                        // This holds the re-encrypted data, so the export opens with the new
                        // password.
                        jo2.put("cipher_keys", it.data)
                        jo2.put("key", it.address)
                        ja1.put(jo2)
                    }
                    jo1.put("permissions", ja1)
                    ja.put(jo1)
                }
                jo.put("data", ja)
                val string = jo.toString()
                val buffer = string.toByteArray(Charsets.UTF_8)
                val baos = ByteArrayOutputStream()
                // close() must come before toByteArray() because it writes the gzip trailer;
                // reading earlier would give an incomplete stream.
                val gzipOS = GZIPOutputStream(baos)
                gzipOS.write(buffer)
                gzipOS.close()
                val res = baos.toByteArray()
                for (b in res) {
                }
                val ts = baos.toByteArray()
                // Emits the copied wallets together with the gzipped bytes as one Pair, then
                // completes.
                emitter.onNext(Pair(a, ts))
                emitter.onComplete()
            }
            23 -> {
                // This branch casts the emitter and calls neither onNext nor onComplete itself.
                DAppEOSPresenter.loadCurrentBalance(emitter as ObservableEmitter<WalletTable>)
            }
            else -> {
                // execute() blocks the subscribing thread until the response arrives.
                val resp = ApiServiceHolder.getApiService().getCountryList().execute()
                // A non-null value that is not an ArrayList throws ClassCastException here.
                val data = resp.dataOrNull() as ArrayList<*>?
                if (data != null) {
                    // The list is cached as JSON under "auth_country_list" before being emitted.
                    PreferenceStore.put(
                        "auth_country_list", GsonUtils.toJson(data)
                    )
                    emitter.onNext(data)
                } else {
                    // The error carries an empty message; the onComplete that follows has no
                    // effect, because RxJava ignores calls after a terminal event.
                    emitter.onError(Throwable(""))
                }
                emitter.onComplete()
            }
        }
    }

    fun enqueueBytes(bytes: ByteArray) {
        // Logs the bytes as hex at error level under the "TorraVelHandlerPro" tag before queueing
        // them.
        Log.e("TorraVelHandlerPro", "write: ${HexUtils.toHex(bytes)}")
        TorraVelHandler.preWriteDatas.add(bytes)
        // continueWrite() runs right after each add, so every enqueue triggers a send attempt.
        TorraVelHandler.continueWrite()
    }

    /**
     * The names do not restrict behaviour: ERROR_PRINTER_4 shows a success toast, ERROR_PRINTER_9
     * is the export source, and the accept, subscribe and apply roles all depend only on the tag.
     */
    companion object {
        @JvmField
        val ERROR_PRINTER_0 = RxActionHandler(0)
        @JvmField
        val ERROR_PRINTER_1 = RxActionHandler(1)
        @JvmField
        val ERROR_PRINTER_2 = RxActionHandler(2)
        @JvmField
        val ERROR_PRINTER_3 = RxActionHandler(3)
        @JvmField
        val ERROR_PRINTER_4 = RxActionHandler(4)
        @JvmField
        val ERROR_PRINTER_5 = RxActionHandler(5)
        @JvmField
        val ERROR_PRINTER_6 = RxActionHandler(6)
        @JvmField
        val ERROR_PRINTER_7 = RxActionHandler(7)
        @JvmField
        val ERROR_PRINTER_8 = RxActionHandler(8)
        @JvmField
        val ERROR_PRINTER_9 = RxActionHandler(9)
        @JvmField
        val ERROR_PRINTER_10 = RxActionHandler(10)
        @JvmField
        val ERROR_PRINTER_11 = RxActionHandler(11)
        @JvmField
        val ERROR_PRINTER_12 = RxActionHandler(12)
        @JvmField
        val ERROR_PRINTER_13 = RxActionHandler(13)
        @JvmField
        val ERROR_PRINTER_14 = RxActionHandler(14)
        @JvmField
        val ERROR_PRINTER_15 = RxActionHandler(15)
        @JvmField
        val ERROR_PRINTER_16 = RxActionHandler(16)
        @JvmField
        val ERROR_PRINTER_17 = RxActionHandler(17)
        @JvmField
        val ERROR_PRINTER_18 = RxActionHandler(18)
        @JvmField
        val ERROR_PRINTER_19 = RxActionHandler(19)
        @JvmField
        val ERROR_PRINTER_20 = RxActionHandler(20)
        @JvmField
        val DAPP_SUBSCRIBER_21 = RxActionHandler(21)
        @JvmField
        val DAPP_SUBSCRIBER_22 = RxActionHandler(22)
        @JvmField
        val DAPP_SUBSCRIBER_23 = RxActionHandler(23)
        @JvmField
        val DAPP_SUBSCRIBER_24 = RxActionHandler(24)
        @JvmField
        val ERROR_PRINTER_25 = RxActionHandler(25)
        @JvmField
        val ERROR_PRINTER_26 = RxActionHandler(26)
        @JvmField
        val ERROR_PRINTER_27 = RxActionHandler(27)
        @JvmField
        val ERROR_PRINTER_28 = RxActionHandler(28)
        @JvmField
        val ERROR_PRINTER_29 = RxActionHandler(29)
        /** The Function role (apply): every wallet with its network and data (TorraVelSyncListener). */
        val listMapper = RxActionHandler(30)
    }
}
