/*
 * TaskHandler is one class that serves as an RxJava Consumer, an ObservableOnSubscribe and a
 * FlowableOnSubscribe. The integer i chooses which unrelated job runs, and t and o carry that
 * job's inputs, cast to whatever type the branch expects. As a Consumer it closes the migration
 * dialog, starts a box write, records an RPC ping, posts a block number, checks account
 * permissions, or passes errors to the STOMP client. As an Observable source it saves a bitmap,
 * resolves the current RPC text, or finds or creates a DApp record. As a Flowable source it emits
 * a BigInteger range.
 */
package app.feature

import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.comparator.AccountPermissionChecker
import app.comparator.DappLauncher
import app.dialog3.ChoiceDialog
import app.dialog3.CustomViewDialog
import app.listener.DAppFragment
import app.listener.DeleteWalletProgressListener
import app.listener.DispatchCallbackA
import app.prefs.PreferenceStore
import app.util.ImageUtils
import app.util.TextFormatter
import app.wallet5.LockUpViewModel
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.plugin.eos.presenter.PermissionWarningSubscriber
import com.soldedex.iso.plugin.tron.presenter.WalletImportCallback
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.RpcEditActivity
import io.solvotec.application.view.activity.SystemSettingActivity
import ua.naiksoftware.stomp.StompClient as STStompClient
import java.math.BigInteger
import java.net.URL
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * The constructor checks nothing, so an i that does not match the given t and o fails with a
 * ClassCastException at the branch's first cast.
 */
class TaskHandler(
    /**
     * 目标对象
     */
    val t: Any?,
    /**
     * 附加对象1
     */
    val o: Any?,
    /**
     * 标志位，决定各回调中执行的分支
     */
    val i: Int
) : Consumer<Any?>, ObservableOnSubscribe<Any?>, FlowableOnSubscribe<BigInteger> {

    // 处理数据响应
    override fun accept(event: Any?) {
        // Only 0, 2, 3, 5 and 7 have branches here; any other i treats t as the STOMP client and
        // the event as its error.
        when (i) {
            0 -> {
                val dialog = t as CustomViewDialog
                val activity = o as FragmentActivity
                // The progress dialog is dismissed before ChoiceDialog opens, and only then is the
                // merged flag stored as true.
                dialog.dismiss()
                ChoiceDialog(activity, 0).show()
                PreferenceStore.put(
                    "usdt_has_merged_status",
                    true
                )
            }
            2 -> {
                val finalList = o as List<WalletTable>
                val adapter = t as TorraVelDataManageActivity
                val pair = event as Pair<List<WalletTable>, ByteArray>
                // The subtitle starts from the list size with a fixed zero-percent text; later
                // progress is left to DeleteWalletProgressListener.
                adapter.binding.subtitleText.text = adapter.resources.getString(
                    R.string.box_data_txt_delete,
                    finalList.size.toString(),
                    "（0%）"
                )
                // Only the byte array half of the pair is written to the box; the listener
                // receives the list and the whole pair.
                TorraVelManageActivity.getInstance().write(
                    TorraVelManageActivity.boxName,
                    pair.second as ByteArray,
                    DeleteWalletProgressListener(adapter,finalList,pair)
                )
            }
            3 -> {
                val delay = event as Long
                val rpc = t as RpcUrlTable
                val activity = o as RpcEditActivity
                // The delay is stored on the row object, and only that row's position in rpcUrls
                // is refreshed.
                rpc.ping = delay
                activity.rpcUrlAdapter.notifyItemChanged(activity.rpcUrls.indexOf(rpc))
            }
            5 -> {
                val liveData = t as MutableLiveData<Long>
                val viewModel = o as LockUpViewModel
                (event as Long?)?.let{viewModel.lastBlockNum = it}
                // A null event keeps the previous lastBlockNum, which is posted anyway; postValue
                // allows this to run off the main thread.
                liveData.postValue(viewModel.lastBlockNum)
            }
            7 -> {
                val task = t as AccountPermissionChecker
                val context = o as Context
                val pair = event as Pair<WalletTable, AccountPermissionChecker.PermissionStatus>
                val wallet = pair.first
                val permissionStatus = pair.second
                // Only the not-active and invalid warnings start the follow-up check; any other
                // status ends here with no effect.
                if (AccountPermissionChecker.PermissionStatus.NOT_ACTIVE_WARING == permissionStatus || AccountPermissionChecker.PermissionStatus.INVALID_WARING == permissionStatus) {
                    val subscriber = PermissionWarningSubscriber(wallet,2)
                    // The ReplaySubject buffers what the io-side check emits, so the subscriber
                    // attached just after still receives items that arrived before it subscribed.
                    val proxy = io.reactivex.subjects.ReplaySubject.create<Any>()
                    Observable.create(subscriber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(proxy)
                    // The subscription goes into task.disposables, so it can be disposed together
                    // with the checker; errors go to errorPrinterA.
                    task.disposables.add(proxy.subscribe(
                        WalletImportCallback(task,wallet,permissionStatus,context,2),
                        app.wallet4.errorPrinterA, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
                }
            }
            else -> {
                val stompClient = t as STStompClient
                // o is passed as a nullable String and event as a nullable Throwable.
                STStompClient.handleError(stompClient, o as String?, event as Throwable?)
            }
        }

    }

    /**
     * t - url
     * o - title
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        // Only 1 and 4 have branches here; any other i runs the DApp lookup with t as the URL and
        // o as the title.
        when (i) {
            1 -> {
                val bitmap = t as Bitmap
                val fragment = o as DAppFragment
                // The save result is emitted once, then the source completes; saving runs on
                // whichever thread subscribes.
                val saved = ImageUtils.saveImageToGallery(bitmap, fragment.activity)
                emitter.onNext(saved)
                emitter.onComplete()
            }
            4 -> {
                val network = t as NetworkTable?
                val activity = o as SystemSettingActivity
                // Auto mode yields the localized auto label; otherwise the RPC URL text is used,
                // or an empty string when network or its RPC record is null, so a null network
                // emits "".
                val currentRpc = if (network?.auto == true) activity.getString(R.string.wallet_auto_mode) else network?.queryRpcUrl()?.toUrl() ?: ""
                emitter.onNext(currentRpc)
                emitter.onComplete()
            }
            else -> {
                val url = t as String
                val title = o as String
                // All DApp rows are loaded once and searched in memory by every lookup below.
                val all = DBRecordHelper.instance.db.dappDetailDao().getAll()
                // 首先找官方dapp,定义官方dapp的id以1结尾，自定义dapp的id以2结尾
                val formalDApp = all.find { it.path == url && it.id.toString().endsWith("1") }
                // A matching row gets its openTime refreshed and saved before it is emitted.
                if (formalDApp != null) {
                    formalDApp.openTime = System.currentTimeMillis()
                    DBRecordHelper.instance.db.dappDetailDao().update(formalDApp)
                    emitter.onNext(formalDApp)
                } else {
                    // URL throws for text it cannot parse, and Observable.create routes that
                    // exception to the subscriber as an error.
                    val host = URL(url).host
                    // 路径优先
                    // 二次查找,根据域名地址(去除路径)查询,确保同一dapp的路径相同
                    val dApp = all.find { it.path == url && it.id.toString().endsWith("2") }
                        ?: all.find { it.path.contains(host) && it.id.toString().endsWith("2") }
                    if (dApp != null) {
                        dApp.openTime = System.currentTimeMillis()
                        DBRecordHelper.instance.db.dappDetailDao().update(dApp)
                        emitter.onNext(dApp)
                    } else {
                        val dappLauncher = DappLauncher.instance
                        // With no stored row, the icon comes from probing favicon.png and then
                        // favicon.ico on the URL's scheme and host, with a fixed favicon-service
                        // URL as the fallback.
                        val beforeHost = TextFormatter.getProtolHost(url)
                        val iconUrl = if (dappLauncher.isImageUrl("${beforeHost}/favicon.png")) {
                            "${beforeHost}/favicon.png"
                        } else if (dappLauncher.isImageUrl("${beforeHost}/favicon.ico")) {
                            "${beforeHost}/favicon.ico"
                        } else {
                            "https://t3.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url=${beforeHost}&size=128"
                        }
                        // The counter is read from PreferenceStore (20000000 when absent),
                        // incremented and written back before the row is built, so successive
                        // calls get increasing ids.
                        val newCollectId =
                            (PreferenceStore.get(
                                "dapp_custom_collect_id",20000000
                            ) as Int + 1).also {
                                PreferenceStore.put(
                                    "dapp_custom_collect_id",it
                                )
                            }
                        val timestamp = System.currentTimeMillis()
                        // The new row takes newCollectId, title, iconUrl, url and timestamp, with
                        // fixed values in every other field; it is inserted before it is emitted.
                        val dAppDetailTable = DAppDetailTable(newCollectId,title,0,"",0,"","","zh",0,"",iconUrl,url,"",true,true,"",0,"",0,false,timestamp,"",true)
                        DBRecordHelper.instance.db.dappDetailDao().insert(dAppDetailTable)
                        emitter.onNext(dAppDetailTable)
                    }
                }
                // Each path through this branch that does not throw emits exactly one row before
                // completing.
                emitter.onComplete()
            }
        }
    }

    /**
     * Every integer from t to o inclusive is emitted, and i is ignored. For example, 3 and 5 emit
     * 3, 4, 5 and then complete, while 5 and 3 emit nothing and still complete. Items are pushed
     * without checking requested demand, so overflow handling depends on the strategy given to
     * Flowable.create.
     */
    override fun subscribe(emitter: FlowableEmitter<BigInteger>) {
        val lowerBound = t as BigInteger
        val upperBound = o as BigInteger
        var value = lowerBound
        // Cancellation is checked before each item, so a cancelled subscriber stops the loop at
        // the next step.
        while (value <= upperBound && !emitter.isCancelled()) {
            emitter.onNext(value)
            value = value.add(BigInteger.ONE)
        }
        // onComplete is skipped once emitter.isCancelled() returns true.
        if (!emitter.isCancelled()) {
            emitter.onComplete()
        }
    }

}
