/*
 * Keeps a chain's tool-application list in step across the backend, a timed JSON cache and the
 * local database, and also loads system notices and orders a wallet's selected tokens.
 * loadToolApplications answers from the cache when it holds a non-empty list. Otherwise it reads
 * the chain's added tools from the database on the IO dispatcher, caches and returns them, then
 * asks the backend, whose result goes through saveToolApplications into syncToolApplications. The
 * companion's init registers a forever observer on the tool table's LiveData on the main thread.
 * walletTokens holds the last list built by sortWalletTokens.
 */
package app.tools

import android.os.Looper
import app.api2.ApiServiceHolder
import app.base.ChainAccountList
import app.cache.TimedCache
import app.compare.WalletTokenSorter
import com.soldedex.iso.netcore.bean.SmallIconBean
import app.image.ImageLoader
import app.observers.MainThreadObservers
import app.util.dataOrNull
import app.prefs.PreferenceStore
import app.util.AppUtils
import app.util.GsonUtils
import app.wallet4.errorPrinterA
import com.google.gson.reflect.TypeToken
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ToolRepository : ChainAccountList(2) {

    companion object {

        /**
         * Shared instance whose disposables hold the backend subscriptions started by
         * loadToolApplications.
         */
        val instance = ToolRepository()

        private var loaded = false

        var walletTokens: List<WalletTokenTable>? = null

        /**
         * Runs on first use of the companion; off the main thread the registration is posted to
         * Main and happens after init returns.
         */
        init {
            // observeForever has to be called on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                DBRecordHelper.getInstance().db.toolApplicationDao().getLiveDataAll().observeForever(MainThreadObservers.TOOL_APPLICATIONS)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    DBRecordHelper.getInstance().db.toolApplicationDao().getLiveDataAll().observeForever(MainThreadObservers.TOOL_APPLICATIONS)
                }
            }
        }

        fun syncToolApplications(repository: ToolRepository, applications: List<ToolApplicationTable>, network: NetworkTable) {
            val db = DBRecordHelper.getInstance().db
            val remoteApps = db.toolApplicationDao().getDataByName(network.chainName).orEmpty()
            // A chain with no stored rows simply receives the backend list as is.
            if (remoteApps.isEmpty()) {
                DBRecordHelper.getInstance().db.toolApplicationDao().insertList(applications)
            } else {
                val key = "is_tool_application_updated_" + network.chainName
                // With the flag set, rows are merged: new ones are inserted, with editable ones
                // marked not added; known ones update only name, nameEn, icon and route, so their
                // stored isAdd is kept. Without the flag the chain's rows are replaced wholesale.
                if (PreferenceStore.get(key, false) as Boolean) {
                    for (app in applications) {
                        // A row found with a blank baseName counts as absent and is inserted
                        // again.
                        val remote = DBRecordHelper.getInstance().db.toolApplicationDao().getData(app.dappId, app.baseName)
                        if (remote == null || remote.baseName.isBlank()) {
                            if (app.canEdit == 1) {
                                app.isAdd = 0
                            }
                            DBRecordHelper.getInstance().db.toolApplicationDao().inserts(app)
                        } else {
                            DBRecordHelper.getInstance().db.toolApplicationDao().updateInfo(remote.id, app.name, app.nameEn, app.iconPath, app.route)
                        }
                    }

                    for (app in remoteApps) {
                        // The removal check matches on dappId alone, even though the delete call
                        // also passes baseName.
                        val match = applications.firstOrNull { it.dappId == app.dappId }
                        if (match == null) {
                            DBRecordHelper.getInstance().db.toolApplicationDao().deleteByDappId(app.dappId, app.baseName)
                        }
                    }

                    // Checks the current wallet's chain, not the network argument; with no
                    // editable shown tools it wipes that chain's rows and resets the version
                    // saveToolApplications compares md5 against.
                    val wallet = CurrentWalletUtil.curWalletTableLiveData.value
                    if (wallet != null) {
                        val canEdit = DBRecordHelper.getInstance().db.toolApplicationDao().getToolsCanEditAndShow(wallet.network.chainName, 1)
                        if (canEdit.isNullOrEmpty()) {
                            DBRecordHelper.getInstance().db.toolApplicationDao().deleteAll(wallet.network.chainName)
                            PreferenceStore.put("tool_application_data_version_" + wallet.network.chainName, "")
                        }
                    }
                } else {
                    db.toolApplicationDao().deleteAll(network.chainName)
                    db.toolApplicationDao().insertList(applications)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun fetchNotices(callback: ((List<SystemNoticeBean>) -> Unit)?) {
            val cached = TimedCache.get2("getNewNotify")
            val notices = cached?.let { AppUtils.fromJson(it, object : TypeToken<List<SystemNoticeBean>>() {}.type) as List<SystemNoticeBean>? }
            // The cache is used only for a non-empty list with a non-null callback; every other
            // case goes to the backend.
            if (notices != null && callback != null && !notices.isEmpty()) {
                callback(notices)
                return
            }

            GlobalScope.launch(Dispatchers.Main) {
                // A failed request becomes an empty list, so nothing is cached and the callback is
                // not called.
                val data = try {
                    ApiServiceHolder.getApiService().getSystemNotices(1, 15, 2).await().dataOrNull()?.list
                } catch (e: Exception) {
                    emptyList<SystemNoticeBean>()
                }
                if (data != null && data.isNotEmpty()) {
                    // 300000 ms keeps the notices for five minutes.
                    TimedCache.put2("getNewNotify", GsonUtils.toJson(data), 300000L)
                    if (callback != null) {
                        callback(data)
                    }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun loadToolApplications(network: NetworkTable, callback: (List<ToolApplicationTable>) -> Unit) {
            val cacheKey = "tiny_tools_" + network.chainName
            val cached = TimedCache.get2(cacheKey)
            val applications = cached?.let { AppUtils.fromJson(it, object : TypeToken<List<ToolApplicationTable>>() {}.type) as List<ToolApplicationTable>? }
            if (applications != null && !applications.isEmpty()) {
                callback(applications)
                return
            }

            // The callback can run twice: once with the database list here, and again with the
            // synced list when the backend returns a changed version.
            val loadFromApi: (List<ToolApplicationTable>) -> Unit = { localApps ->
                TimedCache.put2("tiny_tools_" + network.chainName, GsonUtils.toJson(localApps), -1L)
                callback(localApps)
                val subscribe = ApiServiceHolder.getApiService().getSmallIcons(network.chainName)
                    .toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe({ saveToolApplications(callback, network, it.dataOrNull()) }, errorPrinterA, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                instance.disposables.add(subscribe)
            }

            // The database read runs on the IO dispatcher, so the first callback also runs on an
            // IO thread.
            GlobalScope.launch(Dispatchers.IO) {
                loadFromApi(DBRecordHelper.getInstance().db.toolApplicationDao().getIndexToolApplicationIsAdd(network.chainName, 1))
            }
        }

        /**
         * The chain's tool list from the backend (CallbackDispatcher2 kind 29, written here): a list whose md5
         * differs from the stored version is saved and the chain's added tools are read back for callback; the
         * same version is skipped, and no list calls callback with an empty one.
         */
        private fun saveToolApplications(callback: (List<ToolApplicationTable>) -> Unit, network: NetworkTable, bean: SmallIconBean?) {
            if (bean == null) {
                callback(ArrayList())
                return
            }
            val key = "tool_application_data_version_" + network.chainName
            if (bean.md5 != PreferenceStore.get(key, "")) {
                PreferenceStore.put(key, bean.md5)
                // networkId is stamped on each row before syncing so stored rows belong to this
                // network.
                bean.list.forEach { it.networkId = network.id }
                // Locking on the shared Unit object serializes syncs for every chain, not only
                // this one.
                synchronized(Unit) { syncToolApplications(instance, bean.list, network) }
                callback(DBRecordHelper.instance.db.toolApplicationDao().getIndexToolApplicationIsAdd(network.chainName, 1))
            }
        }

        fun sortWalletTokens(wallet: WalletTable) {
            val tokens = DBHelper.instance.walletTokenDao().getByWalletIdWithSelect(wallet.id, true)
            val querySets = tokens.map { it.queryTokenOrNull() }
            // queryToken is run for its effect on each token, and the wallet is attached; the same
            // objects are kept.
            val queryToken = tokens.map {
                it.queryToken()
                it.wallet = wallet
                it
            }
            val sorted = queryToken.toMutableList()
            // Defaults to sortByMarket when unset; an unrecognized value leaves the database
            // order.
            when (PreferenceStore.get("com.soldedex.test.assets.type", "sortByMarket") as String?) {
                "sortByQuantity" -> sorted.sortWith(WalletTokenSorter.BY_QUANTITY)
                "sortByMarket" -> sorted.sortWith(WalletTokenSorter.ORDER_6)
                "sortByUp" -> sorted.sortWith(WalletTokenSorter.BY_CHANGE)
                "sortByName" -> sorted.sortWith(WalletTokenSorter.BY_SYMBOL)
            }
            // the main token is always listed first
            val mainToken = sorted.firstOrNull { Token.isMainToken(it.token) }
            // Only the first main token found is moved to the front.
            if (mainToken != null) {
                sorted.remove(mainToken)
                sorted.add(0, mainToken)
            }
            // The whole sorted list replaces the previous value.
            walletTokens = sorted
        }
    }
}
