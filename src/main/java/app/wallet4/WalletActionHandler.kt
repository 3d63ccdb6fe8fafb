/*
 * Gathers several unrelated RxJava callbacks in one class, whose behaviour is chosen by the type
 * code given at construction; target and extra are cast to whatever that branch needs. As a
 * Consumer it posts a signed login, acts on a DApp image, stores an RPC ping or forwards STOMP
 * lifecycle events. As a Function it loads stored wallets or holds a DApp back behind a
 * chain-switch dialog. As a Predicate it filters STOMP messages. The Flowable source deletes a
 * contact, and the Observable source merges wallets into a gzipped JSON backup. A type code that
 * does not match the arguments fails with ClassCastException.
 */
package app.wallet4

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil
import androidx.core.app.ActivityCompat
import app.api2.ApiServices
import app.dialog.ChainSwitchDialog
import app.image.ShareUtil
import app.listener.DAppPermissionRequest
import app.listener.ImportProgressRunnable
import app.listener.StoragePermissions
import app.listener.NoOpCallback as ShareCallback
import app.util.DialogUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.base.util.SimpleWallet
import io.solvotec.application.view.activity.AddressDetailsActivity
import io.solvotec.application.view.activity.AddressListActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.RpcEditActivity
import ua.naiksoftware.stomp.StompClient as STStompClient
import org.json.JSONArray
import org.json.JSONObject
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.zip.GZIPOutputStream
import kotlin.text.Charsets

/**
 * Shared holder for several Rx callbacks; [type] selects which body runs.
 */
class WalletActionHandler(
    val target: Any?,
    val extra: Any?,
    val type: Int
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.FlowableOnSubscribe<Any?>, io.reactivex.ObservableOnSubscribe<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?> {

    /**
     * Types 0, 3 and 6 have their own branches; every other type is handled as a STOMP lifecycle
     * event, so an unlisted type built with other arguments fails on the casts.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                val loginParams = target as SimpleWallet.Login
                val presenter = extra as SimpleWalletPresenter
                val signature = t as String

                // The body combines the login request's fields, the signature received as t and
                // the presenter's current account name; walletTable must be non-null, or the !!
                // throws.
                val params = JSONObject()
                params.put("protocol", loginParams.protocol)
                params.put("version", loginParams.version)
                params.put("timestamp", loginParams.expired)
                params.put("sign", signature)
                params.put("uuID", loginParams.uuID)
                params.put("account", presenter.walletTable!!.accountName)
                params.put("ref", "Acmewallet")

                // Posts to the login URL carried by the request, on the io scheduler, and delivers
                // the response on the main thread to ResponseConsumer kind 2; errors go to
                // ERROR_PRINTER_0.
                val subscription = ApiServices.tapiService
                    .postJson(loginParams.loginUrl, params.toString())
                    .toObservable()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ResponseConsumer(presenter, 2),
                        RxActionHandler.ERROR_PRINTER_0,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                // The subscription is handed to the presenter and kept with its other disposables
                // instead of being dropped here.
                presenter.addDisposable(subscription)
            }
            3 -> {
                val activity = target as DAppApiActivity
                val extraData = extra as Pair<Bitmap?, String>
                // t selects the action: 0 saves the bitmap, 1 shares it, and any other value, null
                // included, acts on the text in extra.second.
                when (t as Int?) {
                    0 -> {
                        val bitmap = extraData.first as Bitmap
                        // If storage permission is already granted, the bitmap is handled at once.
                        // Otherwise a DAppPermissionRequest holding the bitmap is stored in
                        // StoragePermissions.sharedInstance before any prompt is shown.
                        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(
                                activity,
                                *StoragePermissions.storagePermissionList
                            )
                        ) {
                            activity.handleBitmap(bitmap)
                        } else {
                            StoragePermissions.sharedInstance = DAppPermissionRequest(
                                activity, bitmap
                            )
                            // When a rationale is due, an agreement dialog with the storage tip is
                            // shown for the stored request. Otherwise the system permission prompt
                            // is requested directly with request code 0.
                            if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(
                                    activity,
                                    *StoragePermissions.storagePermissionList
                                )
                            ) {
                                val sharedInstance = StoragePermissions.sharedInstance
                                if (sharedInstance != null) {
                                    DialogUtils.showAgreementDialog(
                                        sharedInstance,
                                        activity,
                                        activity.getString(R.string.permission_store_tips)
                                    )
                                }
                            } else {
                                ActivityCompat.requestPermissions(
                                    activity,
                                    StoragePermissions.storagePermissionList,
                                    0
                                )
                            }
                        }
                    }
                    1 -> {
                        val bitmap = extraData.first as Bitmap
                        ShareUtil.shareBitmap(activity, bitmap, ShareCallback())
                    }
                    else -> {
                        val content = extraData.second as String
                        // Text that URLUtil accepts as an http or https URL is passed under the
                        // key url with the webview path; any other text is passed under the key
                        // content with the scan-content path.
                        if (URLUtil.isNetworkUrl(content)) {
                            androidx.camera.core.impl.h_2.j("/main/activity/webview", "url", content)
                        } else {
                            androidx.camera.core.impl.h_2.j("/main/activity/scan/content", "content", content)
                        }
                    }
                }
            }
            // Stores the measured ping on the RPC entry and refreshes only that row. The row index
            // comes from indexOf on activity.rpcUrls, so the row is found only if that list holds
            // this same entry.
            6 -> {
                val data = target as RpcUrlTable
                val activity = extra as RpcEditActivity
                val ping = t as Long
                data.ping = ping
                activity.adapter.notifyItemChanged(
                    activity.rpcUrls.indexOf(data)
                )
            }
            else -> {
                // For this branch, target must be a StompClient, extra a nullable header list and
                // t a LifecycleEvent.
                STStompClient.onLifecycleEvent(
                    target as STStompClient,
                    extra as List<StompHeader>?,
                    t as LifecycleEvent
                )
            }
        }
    }

    /**
     * Type 5 reloads stored wallets; every other type reads t as whether the DApp already has an
     * account.
     */
    override fun apply(t: Any): Any? {
        when (type) {
            5 -> {
                val manageActivity =
                    target as TorraVelDataManageActivity
                val dataList = extra as List<Any?>

                // The network and wallet data are queried on each stored wallet in turn, before
                // the list is emitted.
                val localWallets = DBHelper.Companion.getInstance().getDb().walletDao().getAll()
                for (wallet in localWallets) {
                    wallet.queryNetwork()
                    wallet.queryWalletData()
                }

                // The progress update goes through runOnUiThread, because this function may be
                // called off the main thread.
                manageActivity.runOnUiThread(
                    ImportProgressRunnable(manageActivity, dataList, 1)
                )
                return io.reactivex.Flowable.just(localWallets)
            }
            else -> {
                val dapp = target as CoinApp
                val context = extra as Context
                val hasAccount = t as Boolean
                return if (hasAccount) {
                    io.reactivex.Completable.complete()
                } else {
                    val path = dapp.path
                    if (!path.startsWith("acmewallet://")) {
                        val chainTypes = dapp.chainTypes
                        val subject = io.reactivex.subjects.CompletableSubject.create()
                        // The subject is completed only from this callback, so if the dialog
                        // closes without invoking it, whatever waits on the Completable never
                        // continues.
                        val dialog = ChainSwitchDialog(
                            context, chainTypes, { subject.onComplete() }
                        )
                        dialog.show()
                        subject
                    } else {
                        io.reactivex.Completable.complete()
                    }
                }
            }
        }
    }

    /**
     * Both branches delete the contact's addresses before the contact itself, then emit the
     * localized delete message and complete. Type 1 reads that string from the details activity;
     * every other type reads it from the list adapter's contents.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
        when (type) {
            1 -> {
                val data = target as ContactTable
                val details = extra as AddressDetailsActivity
                val companion = DBHelper.Companion
                // Addresses are removed first, by contact id, so none are left pointing at a
                // contact that no longer exists.
                companion.getInstance().getDb().contactAddressDao()
                    .deleteByContactId(data.id)
                companion.getInstance().getDb().contactDao().deleteAll(data)
                emitter.onNext(details.getString(R.string.addcontact_txt_delete))
                emitter.onComplete()
            }
            else -> {
                val data = target as ContactTable
                val listAdapter = extra as AddressListActivity.ContactIndexAdapter
                val companion = DBHelper.Companion
                companion.getInstance().getDb().contactAddressDao()
                    .deleteByContactId(data.id)
                companion.getInstance().getDb().contactDao().deleteAll(data)
                emitter.onNext(listAdapter.contents.getString(R.string.addcontact_txt_delete))
                emitter.onComplete()
            }
        }
    }

    /**
     * STStompClient is an import alias of StompClient, so type 9 and every other type make the
     * same isTopicMessage call, with extra as the String the message is tested against.
     */
    override fun test(t: Any): Boolean {
        return when (type) {
            9 -> STStompClient.isTopicMessage(
                target as STStompClient,
                extra as String,
                t as StompMessage
            )
            else -> StompClient.isTopicMessage(
                target as StompClient,
                extra as String,
                t as StompMessage
            )
        }
    }

    /**
     * Ignores type: target must be the backup activity and extra the wallets to add. Emits one
     * pair of the merged wallet list and the gzipped backup JSON, then completes.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        val activity = target as TorraVelBackupActivity
        val localWallets = extra as List<WalletTable>
        // The list is new, but it holds the same wallet entries as activity.wallets.
        val allWallets = ArrayList<WalletTable>()
        allWallets.addAll(activity.wallets)

        // Merge the selected wallets into the existing ones: same chain and account
        // share one entry, and only addresses not yet present are added to it.
        for (local in localWallets) {
            var existing: WalletTable? = null
            for (cloud in allWallets) {
                // Example: an existing wallet on chain X with account a and addresses A and B,
                // merged with a local X/a wallet holding B and C, ends with A, B and C. A local
                // X/b wallet is appended whole.
                if (cloud.network.chainName == local.network.chainName &&
                    cloud.accountName == local.accountName
                ) {
                    existing = cloud
                    break
                }
            }
            if (existing != null) {
                for (data in local.walletData) {
                    var existingData: WalletDataTable? = null
                    for (cloudData in existing.walletData) {
                        if (cloudData.address == data.address) {
                            existingData = cloudData
                            break
                        }
                    }
                    if (existingData == null) {
                        // The WalletTable changed here can be one also held in activity.wallets,
                        // so that wallet gains the address too.
                        existing.walletData.add(data)
                    }
                }
            } else {
                // Because an unmatched wallet joins allWallets, a later local wallet with the same
                // chain and account merges into it instead of being appended.
                allWallets.add(local)
            }
        }

        // updateTime is the current epoch time in milliseconds; data receives one object per
        // wallet that keeps at least one entry.
        val rootObj = JSONObject()
        rootObj.put("updateTime", System.currentTimeMillis())
        val dataArray = JSONArray()
        for (wallet in allWallets) {
            val walletObj = JSONObject()
            walletObj.put("accountName", wallet.accountName)
            walletObj.put("name", wallet.walletName)
            walletObj.put("type", wallet.network.chainName)

            val permissionsArray = JSONArray()
            for (walletData in wallet.walletData) {
                val permObj = JSONObject()
                permObj.put("auth", walletData.permission)
                // For chains whose name equals the USDT or BTC symbol, a non-blank mnemonic is
                // written as cipher_keys; a null or blank mnemonic falls back to data, which every
                // other chain uses.
                if (wallet.network.chainName == Token.USDT.symbol ||
                    wallet.network.chainName == Token.BTC.symbol
                ) {
                    val mnemonic = walletData.mnemonic
                    val text = mnemonic ?: ""
                    if (text.isBlank()) {
                        permObj.put("cipher_keys", walletData.data)
                    } else {
                        permObj.put("cipher_keys", text)
                    }
                } else {
                    permObj.put("cipher_keys", walletData.data)
                }
                permObj.put("key", walletData.address)

                // put with a null value removes the key, so optString returns the empty default.
                // An entry with missing or empty cipher_keys is dropped, and a wallet left with no
                // entries is left out of data.
                if (permObj.optString("cipher_keys", "").length > 0) {
                    permissionsArray.put(permObj)
                }
            }

            if (permissionsArray.length() > 0) {
                walletObj.put("permissions", permissionsArray)
                dataArray.put(walletObj)
            }
        }
        rootObj.put("data", dataArray)
        val jsonStr = rootObj.toString()

        // The JSON is encoded as UTF-8 and gzipped. Closing the stream before reading the buffer
        // writes the gzip trailer; without it the bytes would not form a complete gzip stream.
        val raw = jsonStr.toByteArray(Charsets.UTF_8)
        val byteArrayOutputStream = ByteArrayOutputStream()
        val gzipStream = GZIPOutputStream(byteArrayOutputStream)
        gzipStream.write(raw)
        gzipStream.close()
        val compressed = byteArrayOutputStream.toByteArray()
        for (value in compressed) {
        }
        val result = byteArrayOutputStream.toByteArray()

        // The merged list, including any shared wallet objects, is emitted with the compressed
        // bytes; all this work runs on the thread the Observable is subscribed on.
        val pair = Pair(allWallets, result)
        emitter.onNext(pair)
        emitter.onComplete()
    }
}
