/*
 * Loads the permission list of a wallet's on-chain account and shows it in the bound view.
 * onBindView resolves the wallet on an IO coroutine, preloads its network and picks the IOST or
 * EOS path by network id. Each path fetches the account over RPC and turns it into a list of
 * PermissionsBean, raising authLevel from locally stored keys as it goes. It then publishes the
 * list on the main thread and marks stored keys not found on chain as "invalid". walletTable is
 * lateinit and is set only inside onBindView's coroutine, so the load methods and onActivityResult
 * depend on that step having run.
 */
package app.wallet4

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialog3.LoadingDialog
import app.eos.EosRpcService
import app.util.logVerbose
import app.util.runOnMain
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.netcore.bean.iost.Item
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import io.solvotec.jeos.net.StartFactory
import io.solvotec.jeos.net.response.AccountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PowerManagePresenter : BasePresenter<PowerManagePresenter.IPowerManageView>() {

    /**
     * Reset to 0 at the start of each conversion. It is raised to 1 when a stored "active" key
     * matches a chain key and to 2 for an "owner" key; once it reaches 2 no further keys are
     * checked.
     */
    var authLevel: Int = 0  // 1: active, 2: owner
    /**
     * Created in onBindView and dismissed after the wallet loads, after publishing, or when a
     * fetch fails; the null-safe calls tolerate it never being set.
     */
    var loadingDialog: LoadingDialog? = null
    lateinit var walletTable: WalletTable
    /**
     * The list passed to the view; publishPermissions refills this same instance instead of
     * replacing it.
     */
    var permissions: ArrayList<AccountResponse.PermissionsBean> = ArrayList()

    override fun onDetachView() {}

    override fun onBindView() {
        // A null view or bundle gives -1, and Bundle.getInt returns 0 for a missing key, so both
        // fall through to nowWalletId below.
        val walletId = view?.getBundle()?.getInt("walletId") ?: -1
        loadingDialog = LoadingDialog(view?.getContext(), "accountInfo", "")
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            val wallet = if (walletId <= 0) {
                DBHelper.getInstance().getWalletDao().getById(DBHelper.getInstance().nowWalletId)
            } else {
                DBHelper.getInstance().getWalletDao().getById(walletId)
            } ?: run {
                runOnMain {
                    view?.finish()
                }
                return@launch
            }

            runOnMain {
                loadingDialog?.dismiss()
            }

            // 预加载网络及其基础链和 RPC 地址
            val network = wallet.queryNetwork()
            network.queryBaseChain()
            network.queryRpcUrl()
            // Assigned only after the network lookups, so later fetches can read
            // walletTable.network.rpcUrl.
            walletTable = wallet

            // Only the IOST id takes the IOST path; every other network is treated as EOS.
            if (walletTable.networkId == Network.IOST.id) {
                loadIostPermissions()
            } else {
                loadEosPermissions()
            }
        }
    }

    /**
     * Blocking fetch, so it is called from IO coroutines. A null from sortPermissions covers both
     * RPC and parsing failures; the view is then left unchanged. Otherwise the list is published
     * before stored keys are checked against it.
     */
    internal suspend fun loadEosPermissions() {
        val fetchAccount = fetchEosAccount()
        val fetchData = sortPermissions(fetchAccount)
        if (fetchData == null) {
            runOnMain {
                loadingDialog?.dismiss()
            }
            return
        }
        publishPermissions(fetchData)
        updateWalletPermissions(fetchData, walletTable.walletData)
    }

    /**
     * Same flow as loadEosPermissions, but the IOST account is first converted into EOS-shaped
     * beans.
     */
    internal suspend fun loadIostPermissions() {
        val fetchAccount = fetchIostAccount()
        val fetchData = convertIostPermissions(fetchAccount)
        if (fetchData == null) {
            runOnMain {
                loadingDialog?.dismiss()
            }
            return
        }
        publishPermissions(fetchData)
        updateWalletPermissions(fetchData, walletTable.walletData)
    }

    /**
     * Skips rows already marked "unknown" or "invalid". For the rest, it finds the chain
     * permission with the row's name and looks for the row's address among its keys. Example: a
     * row active@K checked against a chain "active" with keys [K2] becomes "invalid". The row is
     * also marked invalid if the chain has no permission with that name.
     */
    internal fun updateWalletPermissions(fetchData: List<AccountResponse.PermissionsBean>, wallets: List<WalletDataTable>) {
        wallets.forEach { wallet ->
            val wallet_permission = wallet.permission
            val wallet_address = wallet.address
            val is_perm_unknown = wallet_permission == "unknown"
            val is_perm_invalid = wallet_permission == "invalid"
            if(!is_perm_unknown && !is_perm_invalid) {
                val fetch_auths = fetchData.firstOrNull {
                    val perm_name = it.perm_name
                    perm_name == wallet_permission
                }
                val fetch_keys = fetch_auths?.required_auth?.keys
                val fetch_key = fetch_keys?.firstOrNull {
                    val key = it.key
                    key == wallet_address
                }
                if(fetch_key == null) {
                    // invalid
                    wallet.permission = "invalid"
                    logVerbose("$wallet_permission@$wallet_address change to invalid permission", "PowerManagePresenter")
                    try {
                        // The changed row is written back with insert; a failed write is printed
                        // and the loop goes on to the next row.
                        DBHelper.getInstance().db.walletDataDao().insert(wallet)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null response or on any exception; authLevel may already be partly raised
     * when an exception hits. Sorts response.permissions in place before returning that same list.
     */
    internal fun sortPermissions(response: AccountResponse?): List<AccountResponse.PermissionsBean>? {
        if (response == null) return null
        try {
            authLevel = 0

            // Only rows with non-blank data count toward authLevel.
            val wallets = walletTable.queryWalletDataForce()
                .filter { it.data.isNotBlank() }
            response.permissions.run {
                if (size > 1) {
                    // Descending by name, e.g. ["active", "owner"] becomes ["owner", "active"].
                    sortWith(PermissionNameComparator())
                }
            }
            response.permissions.forEach { permissionBean ->
                permissionBean.required_auth.keys.forEach { keysBean ->
                    if (authLevel <= 1) {
                        val ownerWallet = wallets.firstOrNull {
                            keysBean.key == it.address &&
                                    it.permission == "owner"
                        }
                        val activeWallet = wallets.firstOrNull {
                            keysBean.key == it.address &&
                                    it.permission == "active"
                        }
                        // Owner wins over active for the same key. With no match, the current
                        // level is kept, so a later unmatched key never lowers it.
                        authLevel = when {
                            ownerWallet != null -> 2
                            activeWallet != null -> 1
                            else -> authLevel
                        }
                    }
                }
            }
            return response.permissions
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    /**
     * Each key of the IOST permission map becomes one bean, with that key as both perm_name and
     * parent. Each item's id and weight become one required key. Any exception, such as a
     * non-numeric threshold or weight, makes it return null.
     */
    internal fun convertIostPermissions(account: Account?): List<AccountResponse.PermissionsBean>? {
        if (account == null) return null
        try {
            authLevel = 0
            val permissions = ArrayList<AccountResponse.PermissionsBean>()
            val wallets = walletTable.queryWalletDataForce().filter { it.data.isNotBlank() }
            account.permissions.keys.forEach { key ->
                val requestAuth = AccountResponse.PermissionsBean.RequiredAuthBean().apply {
                    // A missing threshold defaults to "1"; for example, "2" parses to 2.
                    threshold = (account.permissions[key]?.threshold ?: "1").toInt()
                    keys = ArrayList()
                    accounts = ArrayList()
                }
                val items: Array<Item> = account.permissions[key]?.items ?: emptyArray()
                items.forEach { item ->
                    if (authLevel <= 1) {
                        val ownerWallet = wallets.firstOrNull { item.id == it.address && it.permission == "owner" }
                        val activeWallet = wallets.firstOrNull { item.id == it.address && it.permission == "active" }
                        authLevel = when {
                            ownerWallet != null -> 2
                            activeWallet != null -> 1
                            else -> authLevel
                        }
                    }
                    requestAuth.keys.add(AccountResponse.PermissionsBean.RequiredAuthBean.KeysBean().apply {
                        this.key = item.id
                        this.weight = item.weight.toInt()
                    })
                }
                permissions.add(AccountResponse.PermissionsBean().apply {
                    perm_name = key
                    parent = key
                    required_auth = requestAuth
                })
            }

            permissions.run {
                if (size > 1) {
                    // Gives the same descending order as the EOS path.
                    sortWith(PermissionNameReverseComparator())
                }
            }
            return permissions
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    internal fun fetchEosAccount(): AccountResponse? {
        // Starts from the default URL for the network id, replaced below by the network's own
        // rpcUrl when that is non-null.
        var rpcUrl = RpcUrl.getByNetworkId(walletTable.networkId).toUrl()
        walletTable.network.rpcUrl?.toUrl()?.let {
            rpcUrl = it
        }
        val start = StartFactory.build(
            EosRpcService(rpcUrl, walletTable.networkId)
        )
        return try {
            // Any Throwable from the blocking call is printed and turned into null.
            start.accountInfo(walletTable.accountName).send() as AccountResponse?
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    /**
     * Unlike the EOS fetch, only Exception is caught, and nothing is printed.
     */
    internal fun fetchIostAccount(): Account? {
        var rpcUrl = RpcUrl.getByNetworkId(walletTable.networkId).toUrl()
        walletTable.network.rpcUrl?.toUrl()?.let {
            rpcUrl = it
        }
        val start = IostFactory.build(rpcUrl)
        return try {
            start.accountInfo(walletTable.accountName, true)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Switches to Main so the shared list and the view are touched only on the UI thread.
     */
    internal suspend fun publishPermissions(data: List<AccountResponse.PermissionsBean>) {
        withContext(Dispatchers.Main) {
            permissions.clear()
            permissions.addAll(data)
            loadingDialog?.dismiss()
            view?.showPermissions(permissions, walletTable.walletData)
        }
    }

    /**
     * When both extras are present, every stored row whose address equals perm_key gets perm_name
     * as its permission and is saved, then the list is reloaded. Otherwise it only reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent or a missing extra yields "", which takes the reload-only branch.
        val perm = data?.getStringExtra("perm_name")?: ""
        val key = data?.getStringExtra("perm_key")?: ""
        if(perm.isNotEmpty() && key.isNotEmpty()) {
            val lifecycleScope = view?.getLifecycleOwner()?.lifecycleScope
            lifecycleScope?.launch(Dispatchers.IO) {
                // 为返回的密钥记录权限后重新加载
                walletTable.walletData
                    .filter { it.address == key }
                    .forEach {
                        it.permission = perm
                        try {
                            DBHelper.getInstance().db.walletDataDao().insert(it)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                if (walletTable.networkId == Network.IOST.id) {
                    loadIostPermissions()
                } else {
                    loadEosPermissions()
                }
            }
        } else {
            val lifecycleScope = view?.getLifecycleOwner()?.lifecycleScope
            lifecycleScope?.launch(Dispatchers.IO) {
                if (walletTable.networkId == Network.IOST.id) {
                    loadIostPermissions()
                } else {
                    loadEosPermissions()
                }
            }
        }
    }

    private class PermissionNameComparator : Comparator<AccountResponse.PermissionsBean> {
        /**
         * Orders EOS permissions by name, descending.
         */
        override fun compare(
            o1: AccountResponse.PermissionsBean,
            o2: AccountResponse.PermissionsBean
        ): Int {
            // The arguments are swapped so the larger name comes first. compareValues ranks null
            // below any string, so a null name sorts last.
            return compareValues(o2.perm_name, o1.perm_name)
        }
    }

    private class PermissionNameReverseComparator : Comparator<AccountResponse.PermissionsBean> {
        /**
         * Orders IOST permissions by name, descending.
         */
        override fun compare(
            o1: AccountResponse.PermissionsBean,
            o2: AccountResponse.PermissionsBean
        ): Int {
            // Same comparison as PermissionNameComparator, so IOST lists also come out descending.
            return compareValues(o2.perm_name, o1.perm_name)
        }
    }

    /**
     * showPermissions receives the presenter's own permissions list together with the wallet's
     * stored rows.
     */
    interface IPowerManageView : IBaseView {
        fun showPermissions(permissions: ArrayList<AccountResponse.PermissionsBean>, walletData: List<WalletDataTable>)
    }
}
