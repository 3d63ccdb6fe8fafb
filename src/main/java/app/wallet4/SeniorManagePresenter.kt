/*
 * Drives the advanced-management screen for one wallet. loadWallet reads the wallet id from the
 * view's bundle and looks it up on an IO coroutine. On success it stores walletTable and sets each
 * row's visibility from the wallet's chain, its data entries and whether it is a watcher wallet;
 * if the wallet is missing, the view is finished. The click handlers route export, delete and
 * switch-address actions through an optional address picker, then a password dialog, then an Rx
 * pipeline on the IO scheduler. Each pipeline's subscription is handed to addDisposable.
 */
package app.wallet4

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog
import app.dialog3.PowerSelectDialog
import app.dispatch.KeyExportTask
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.SeniorManageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeniorManagePresenter : BasePresenter<SeniorManageView>() {

    /**
     * Assigned only in loadWalletSuspend, after the database lookup finishes, so most handlers
     * check isInitialized before reading it.
     */
    lateinit var walletTable: WalletTable

    /**
     * loadWallet only starts an asynchronous load, so the listeners below are attached before
     * walletTable exists.
     */
    override fun onBindView() {
        loadWallet()
        getView()?.exportPrivateKey()?.setOnClickListener {
            // Clicks before the load completes are ignored, and first() expects the wallet to have
            // at least one data entry.
            if (!::walletTable.isInitialized) return@setOnClickListener
            // Operation codes used here (KeyExportTask's): 1 exports the private key, 2 exports the keystore, 0
            // deletes, and 3 switches address. All except the switch act on the first wallet data
            // entry.
            showPasswordDialog(walletTable.queryWalletData().first(), 1)
        }
        getView()?.exportKeystore()?.setOnClickListener {
            if (!::walletTable.isInitialized) return@setOnClickListener
            showPasswordDialog(walletTable.queryWalletData().first(), 2)
        }
        getView()?.deleteWallet()?.setOnClickListener {
            if (!::walletTable.isInitialized) return@setOnClickListener
            showPasswordDialog(walletTable.queryWalletData().first(), 0)
        }
        //删除观察钱包
        getView()?.deleteWalletWatcher()?.setOnClickListener {
            if (!::walletTable.isInitialized) return@setOnClickListener
            showPasswordDialog(walletTable.queryWalletData().first(), 0)
        }
        getView()?.exportWords()?.setOnClickListener {
            SeniorManageClickListener2(this, 1).onClick(it) // the risk warning, then the words behind the password
        }
        getView()?.powerLayout()?.setOnClickListener {
            WalletManageClickListener(this, 1).onClick(it) // the wallet's permissions
        }
        getView()?.oneClickUpgradeLayout()?.setOnClickListener {
        }
        getView()?.addressManagementLayout()?.setOnClickListener {
        }
        getView()?.switchAddressLayout()?.setOnClickListener {
            // Keeps entries with non-blank data and a null or blank mnemonic; a null mnemonic
            // counts as "" here. The picker then passes the chosen entry on with code 3.
            val list = walletTable.queryWalletData().filter {
                it.data.isNotBlank() && (it.mnemonic ?: "").isBlank()
            }
            showSelectWalletDialog(ArrayList(list), 3)
        }
        getView()?.singleAddressModeSwitch()?.setOnCheckedChangeListener { _, _ ->
        }
        getView()?.singleAddressModeImage()?.setOnClickListener {
        }
        getView()?.configureWatchWalletLayout()?.setOnClickListener {
            if (!::walletTable.isInitialized) return@setOnClickListener
            SeniorManageClickListener2(this, 0).onClick(it) // the watch wallet's QR code
        }
    }

    override fun onDetachView() {
    }

    /**
     * Null once the view is gone, so every use below goes through ?.
     */
    val seniorView: SeniorManageView?
        get() = getView()

    /**
     * Runs on Dispatchers.IO. Both queries run before walletTable is assigned, and their return
     * values are not kept here.
     */
    private suspend fun loadWalletSuspend(walletId: Int) {
        DBHelper.getInstance().getWalletDao().getById(walletId)?.let { wt ->
            wt.queryNetwork()
            wt.queryWalletData()
            // Assigned on the IO thread; the main-thread refresh that follows reads it only after
            // this line.
            walletTable = wt
            withContext(Dispatchers.Main) {
                refreshViewsSuspend()
            }
        } ?: withContext(Dispatchers.Main) {
            finishViewSuspend()
        }
    }

    /**
     * Kept as a field so onDetermine can dismiss the same dialog it belongs to.
     */
    var walletSelectDialog: PowerSelectDialog? = null
    /**
     * Touches views, so it is called only inside withContext(Dispatchers.Main). Each row is
     * decided from the network's baseChainId and the wallet's data entries.
     */
    private suspend fun refreshViewsSuspend() {
        val network = walletTable.network
        val dataList: List<WalletDataTable> = walletTable.queryWalletData()
        val walletData = dataList.firstOrNull()
        // With no entries, firstOrNull gives null, the mnemonic is null, and the words row is
        // hidden, the same as for WAX.
        if (walletData?.mnemonic.isNullOrEmpty() || network.chainId == Network.WAX.chainId) {
            seniorView?.isShowWordLayout(false)
        } else {
            seniorView?.isShowWordLayout(true)
        }

        if (network.baseChainId == BaseChain.EOS.id || network.baseChainId == BaseChain.IOST.id) {
            seniorView?.isShowPowerLayout(true)
        } else {
            seniorView?.isShowPowerLayout(false)
        }
        if (network.baseChainId == BaseChain.BTC.id || network.baseChainId == BaseChain.USDT.id) {
            // Uses the same criterion as the switch-address filter, so the switch row shows
            // exactly when that picker would have at least one entry.
            val showPrivateKey = dataList.firstOrNull { it.data.isNotBlank() && it.mnemonic.isNullOrBlank() }
            seniorView?.run {
                exportPrivateKey()?.visibility = if (showPrivateKey != null) View.VISIBLE else View.GONE
                btcSettingLayout()?.visibility = View.VISIBLE
                if (walletTable.isSupportBtcSegWit()) {
                    oneClickUpgradeLayout()?.visibility = View.GONE
                    addressManagementLayout()?.visibility = if (walletTable.hasExtendPubKey()) View.VISIBLE else View.GONE
                    switchAddressLayout()?.visibility = if (showPrivateKey != null) View.VISIBLE else View.GONE
                    // An empty list also gives null here, so a wallet with no entries still shows
                    // the single-address row.
                    val showSwitchButton = dataList.firstOrNull { it.extendPubKey.isBlank() }
                    val singleAddressModeLayout =
                        showSwitchButton == null // 该钱包的所有Key都有扩展公钥时才展示
                    singleAddressModeLayout()?.visibility =
                        if (singleAddressModeLayout) View.VISIBLE else View.GONE
                    if (singleAddressModeLayout) {
                        // The switch is the inverse of privacyPolicy: true leaves it unchecked.
                        singleAddressModeSwitch()?.isChecked = !walletTable.privacyPolicy
                    }
                } else {
                    oneClickUpgradeLayout()?.visibility = View.VISIBLE
                    addressManagementLayout()?.visibility = View.GONE
                    switchAddressLayout()?.visibility = View.GONE
                    singleAddressModeLayout()?.visibility = View.GONE
                }
            }
        } else {
            seniorView?.btcSettingLayout()?.visibility = View.GONE
        }
        // The keystore row is only ever hidden here; for other chains it keeps whatever state the
        // view already has.
        if (network.baseChainId == BaseChain.BTC.id || network.baseChainId == BaseChain.USDT.id
            || network.baseChainId == BaseChain.TRON.id || network.baseChainId == BaseChain.IOST.id
        ) {
            seniorView?.isShowKeyStoreLayout(false)
        }
        seniorView?.deleteWallet()?.visibility = View.VISIBLE
        val isWarcherWallet = walletTable.isWatcherWallet()
        val isEosIost = network.baseChainId == BaseChain.EOS.id || network.baseChainId == BaseChain.IOST.id
        seniorView?.exportLayout()?.visibility = if (isWarcherWallet) View.GONE else View.VISIBLE
        //根据链类型和是否观察钱包决定是否展示删除观察钱包
        if (!isEosIost) {
            seniorView?.deleteWalletWatcherLayout()?.visibility = View.GONE
        } else {
            // Example: an EOS watcher wallet shows this row, while a BTC watcher wallet takes the
            // branch above and hides it.
            if (isWarcherWallet) {
                seniorView?.deleteWalletWatcherLayout()?.visibility = View.VISIBLE
            } else {
                seniorView?.deleteWalletWatcherLayout()?.visibility = View.GONE
            }
        }
        when {
            (walletTable.networkId == Network.BTC.id) -> {
                seniorView?.configureWatchWalletLayout()?.visibility =
                    if (walletTable.isSupportBtcSegWit() && !isWarcherWallet) View.VISIBLE else View.GONE
            }
            else -> {
                seniorView?.configureWatchWalletLayout()?.visibility =
                    if (isWarcherWallet) View.GONE else View.VISIBLE
            }
        }

    }

    private suspend fun finishViewSuspend() {
        seniorView?.finish()
    }

    /**
     * On success the wallet is reloaded so the visibility rules run again. Errors are only
     * printed. The loading dialog closes on both paths.
     */
    fun exportAll() {
        val loadingDialog = LoadingDialog(getView()?.getContext(), "export", "")
        loadingDialog.show2()
        // just("") emits one item, so the success callback runs once after the data query on the
        // IO scheduler; the queried list itself is not used.
        val disposable = io.reactivex.Flowable.just("")
            .map { walletTable.queryWalletData() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ loadingDialog.dismiss(); loadWallet() }, { loadingDialog.dismiss(); it.printStackTrace() }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        addDisposable(disposable)
    }


    /**
     * @param walletData 导出的钱包
     * @param type 操作类型
     */
    fun showPasswordDialog(walletData: WalletDataTable, type: Int) {
        // The dialog call at the end dereferences this with !!, so the method expects a bound
        // view.
        val manager = getView()?.getFragmentManagerMethod()
        val listener = object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                // No reference to this dialog is kept here, so closing it is left to the handlers
                // of the pipelines below.
                LoadingDialog(getView()?.getContext(), "export").show2()
                if (type == 0) { // delete: WalletDeleter drops the wallet and picks the next current one, ActionRunnable2 then leads to the main screen
                    addDisposable(io.reactivex.Flowable.just(password).flatMap(WalletDeleter(this@SeniorManagePresenter, 0)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), ErrorHandlers.deleteErrorHandler, ActionRunnable2(this@SeniorManagePresenter, 1), io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE))
                    // Keeps the delete code from also starting a KeyExportTask.
                    return
                }
                // A ReplaySubject buffers everything KeyExportTask emits. Because the task runs on
                // the IO scheduler, it may emit before the subscription two lines down is made,
                // and the buffer keeps those items.
                val subject = io.reactivex.subjects.ReplaySubject.create<String>()
                // KeyExportTask receives the operation code, the chosen entry and the typed
                // password. Its emitted text opens its export screen (DAppCollectionToggler), and an error closes the
                // loading dialog with the export failure (exportFailHandler).
                io.reactivex.Observable.create(KeyExportTask(type, walletData, password, this@SeniorManagePresenter)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
                // Completion does nothing, and the subscribe callback is an empty consumer.
                val disposable = subject.subscribe(app.callback.DAppCollectionToggler(type, 0), ErrorHandlers.exportFailHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                addDisposable(disposable)
            }

            override fun cancel() {
            }
        }
        // The helper's password dialog (an inlined copy of it stood here).
        BiometricPasswordHelper.showPasswordDialog(manager!!, listener, false, true)
    }

    /**
     * 选择钱包地址后再验证密码
     */
    fun showSelectWalletDialog(wallDataList: ArrayList<WalletDataTable>, type: Int) {
        // map keeps the list order, so the index the dialog returns selects the matching entry in
        // wallDataList.
        val list = ArrayList(wallDataList.map { Pair(it.address, it.permission) })
        walletSelectDialog = PowerSelectDialog(list)
        walletSelectDialog!!.listener = object : PowerSelectDialog.OnPowerSelectListener {
            override fun onDetermine(select: Int) {
                // The password dialog is opened before the picker is dismissed, using the entry at
                // the picked index.
                showPasswordDialog(wallDataList[select], type)
                walletSelectDialog?.dismiss()
            }
        }
        // Without a fragment manager, the dialog is created but never shown.
        getView()?.getFragmentManagerMethod()?.let {
            walletSelectDialog!!.show(it, "select")
        }
    }

    /**
     * 加载钱包
     */
    fun loadWallet() {
        // -1 is used only when the view or bundle is null; Bundle.getInt itself returns 0 for a
        // missing key.
        val walletId = getView()?.getBundle()?.getInt("wallet_id") ?: -1
        getView()?.getLifecycleOwner()?.let {
            // lifecycleScope cancels the load when the owner is destroyed; with no lifecycle
            // owner, nothing loads.
            it.lifecycleScope.launch(Dispatchers.IO) { loadWalletSuspend(walletId) }
        }
    }
}
