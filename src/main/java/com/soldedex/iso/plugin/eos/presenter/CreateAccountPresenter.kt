/*
 * Drives the create-account screen for EOS-style chains. Once the wallet is ready, it loads the
 * wallet's network from the local database, builds an RPC client, picks a default key from the
 * wallet's permission rows, and sends that key and the default resource amounts to the view.
 * Creating an account is a chain of asynchronous steps: name validation, an on-chain check that
 * the name is free, and a RAM-market price lookup that fills a ConfirmCreateAccountForm. On
 * submit, a balance check runs before a password prompt. The form and the three key-pair fields
 * are shared state that dealImport reads later to save the new account as a local wallet, or to
 * send the user to manual import. Background work runs on the IO scheduler and results arrive on
 * the main thread; several pipelines drop results once the view's lifecycle is destroyed.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import app.util.Logger2
import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import app.api2.ApiServices
import app.exchange.BalanceHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.RamBean
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.plugin.base.util.ConfirmCreateAccountForm
import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.eos.AccountHelper
import app.util.AppUtils
import app.util.CurrencySettings
import com.soldedex.iso.dbcore.CryptHelper
import app.dialog2.DialogManager
import app.wallet.flash.AmountFormatUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.jeos.net.SolvoTec
import io.solvotec.jeos.net.StartFactory
import io.solvotec.jeos.net.response.AccountResponse
import io.solvotec.jeos.net.response.TableRowsResponse
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.math.BigDecimal
import java.math.RoundingMode
import app.keypair.KeyPairBean
import app.biometric.BiometricPasswordHelper
import app.eos.EosRpcService
import app.util2.CoreUtils
import app.dialog3.LoadingDialog
import app.dialog3.SpannedDialog
import app.dialog3.ToastHelper

class CreateAccountPresenter : EosPresenter<CreateAccountView>() {

    companion object {
        const val CHAIN_ID_KEY = "chainId"

        /** getVoteMessage's error path: both prices fall back to 0 (ActionDispatcher 7). */
        @JvmStatic
        fun onPriceError(cpuPriceCallback: CpuPriceCallback?, netPriceCallback: NetPriceCallback?, throwable: Throwable) {
                    cpuPriceCallback?.onCpuPriceCallback(0.0)
                    netPriceCallback?.onNetPriceCallback(0.0)
                    throwable.printStackTrace()
        }
    }

    /**
     * isExist is true when the account-info RPC answers without an error; an error response or a
     * failed request both report false.
     */
    interface AccountCallback {
        fun onAccountCallback(isExist: Boolean)
    }

    /**
     * Receives the price per kilobyte of RAM computed by circleRamPrice, or 0.0 when the request
     * fails.
     */
    interface RamPriceCallback {
        fun onRamPriceCallback(ramPrice: Double)
    }

    /**
     * Receives the chain token cost per millisecond of CPU, derived in handleVoteResponse from the
     * creator account's own staked weight and limit.
     */
    interface CpuPriceCallback {
        fun onCpuPriceCallback(cpuPrice: Double)
    }

    /**
     * Receives the chain token cost per kilobyte of NET, derived like the CPU price from the
     * creator account's weight and limit.
     */
    interface NetPriceCallback {
        fun onNetPriceCallback(netPrice: Double)
    }

    /**
     * Checked by dealImport in normal mode: when its public key equals the chosen owner key, its
     * private key is imported for both the active and owner permissions.
     */
    var keyPairBean: KeyPairBean? = null
    /**
     * Checked by dealImport in advanced mode against the active key; a match adds its private key
     * as the active permission.
     */
    var activeKeyPairBean: KeyPairBean? = null
    /**
     * Checked by dealImport in advanced mode against the owner key; a match adds its private key
     * as the owner permission.
     */
    var ownerKeyPairBean: KeyPairBean? = null
    /**
     * Row chosen by handleWalletList. Its address is offered as the default key, and its data is
     * copied unchanged into imported wallets, never re-encrypted.
     */
    var defaultWalletDataTable: WalletDataTable? = null
    /** The permission (active/owner) of the key the new account reuses: the default wallet data's. */
    @get:JvmName("usePermissionValue")
    val usePermission: String? get() = defaultWalletDataTable?.permission
    private var eos: SolvoTec? = null
    lateinit var accountHelper: AccountHelper
    /**
     * Set on the IO thread in initData. Most methods below dereference it with !!, so they must
     * only run after initialization has succeeded.
     */
    var nowNetworkTable: NetworkTable? = null
    var confirmCreateAccountForm: ConfirmCreateAccountForm? = null
    var pw: String? = null

    /**
     * Default RAM in kilobytes for normal creation and for the view's resource fields.
     */
    private val defaultRam = 4
    /**
     * Default CPU stake in the chain token; defaultNet below is the NET counterpart.
     */
    private val defaultCpu = .05
    private val defaultNet = .05
    /**
     * create rejects any RAM amount below this many kilobytes.
     */
    val minRam = 3
    /**
     * Used as the CPU amount when the advanced CPU field is left empty; minNet does the same for
     * NET.
     */
    var minCpu = 0
        private set
    var minNet = 0
        private set

    /** The CPU and NET amounts last asked for: an estimate answered for another amount is stale and dropped. */
    private var cpuNum = ""
    private var netNum = ""

    /**
     * Runs only after the base presenter reports wallet initialization finished, because initData
     * reads pWalletTable.
     */
    override fun initWalletFinish() {
        initData()
    }

    private fun initData() {
        // This dialog is tagged "init_data" and is dismissed when the subject below delivers its
        // result.
        LoadingDialog(view?.getContext(), "init_data", "").show()
        accountHelper = AccountHelper(view?.getContext()!!)
        // The ReplaySubject keeps the single emission, so the subscriber registered through
        // addDisposable still receives it even if the IO work finishes first.
        val subject = ReplaySubject.create<Boolean>()
        Observable.create(ObservableOnSubscribe<Boolean> {
            val networkId = pWalletTable.networkId
            val networkTable = DBHelper.getInstance().db.networkDao().getById(networkId)
            if (networkTable != null) {
                // These lookups run here on the IO thread, before main-thread code reads
                // nowNetworkTable.rpcUrl and pWalletTable.network.
                networkTable.queryBaseChain()
                networkTable.queryRpcUrl()?.queryNetwork()
                pWalletTable.queryWalletData()
                pWalletTable.queryNetwork().queryRpcUrl()
                nowNetworkTable = networkTable
                it.onNext(true)
            } else {
                // No network row for the wallet's networkId leads to a failure toast, and the
                // screen closes when that toast is dismissed.
                it.onNext(false)
            }
            it.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        addDisposable(subject.subscribe({
            DialogManager.getInstance().dismissByTag("init_data")
            if (!it) {
                ToastHelper.getInstance().show(R.string.wallet_init_data_fail, ToastHelper.ToastType.NONE, 0, DialogInterface.OnDismissListener {
                    onInitDialogDismiss(it)
                })
            } else {
                view?.onChainId(nowNetworkTable!!.id)
                view?.onCreateName(pWalletTable.accountName)
                // Builds the RPC client for the loaded network's URL; getWalletPublic then chooses
                // the default key.
                eos = StartFactory.build(EosRpcService(nowNetworkTable?.rpcUrl!!.toUrl()))
                getWalletPublic()
            }
        }, {
            it.printStackTrace()
        }))
    }

    fun onInitDialogDismiss(di: DialogInterface?) {
        view?.finish()
    }

    override fun onDetachView() {
        // Assumes initData has run; the lateinit accountHelper throws if it was never assigned.
        accountHelper.clean()
    }

    @SuppressLint("CheckResult")
    fun getWalletPublic() {

        Flowable.create(FlowableOnSubscribe<List<WalletDataTable>> {
            // Reads the permission rows of the database's current wallet id, which is not
            // necessarily pWalletTable's id.
            val permissions = DBHelper.instance.walletDataDao().getByWalletId(DBHelper.getInstance().nowWalletId)
            // Rows marked "invalid" or "unknown" are dropped, and a null result becomes an empty
            // list.
            val filterPermission = permissions.orEmpty().filter { w -> w.permission != "invalid" && w.permission != "unknown" }
            filterPermission.forEach {
                Log.d("walletlog", it.address + "--permission:" + it.permission)
                it.queryWallet()
            }
            it.onNext(filterPermission)
            it.onComplete()
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isWalletViewActive() }
                .subscribe({
                    //确定默认私钥
                    handleWalletList(it)
                }, {
                    it.printStackTrace()
                })
    }


    /**
     * Chooses the key the new account reuses. For example, with rows [custom, owner, active], the
     * loop stops at index 1 and owner wins. With no active or owner row, the first row is used. An
     * empty list leaves the previous choice and sends nothing to the view.
     */
    private fun handleWalletList(wallets: List<WalletDataTable>) {

        var bindex: Int = -1
        var aindex: Int = -1
        var defaultPermission = if (wallets.isNotEmpty()) wallets[0] else null

        // the first entry that is either "active" or "owner" decides
        for ((index, it) in wallets.withIndex()) {
            if (TextUtils.equals(it.permission, "active")) {
                aindex = index
                break
            }
            if (TextUtils.equals(it.permission, "owner")) {
                bindex = index
                break
            }
        }
        defaultPermission = if (aindex != -1) {
            wallets[aindex]
        } else if (bindex != -1) {
            wallets[bindex]
        } else {
            defaultPermission
        }
        if (defaultPermission != null) {
            this.defaultWalletDataTable = defaultPermission
            setDefaultData()
            setDefaultSmartData()
        }

    }

    /**
     * Returns false when there is no view or lifecycle owner, which makes the filter operators
     * discard late results.
     */
    fun isWalletViewActive(): Boolean {
        val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
        return currentState != Lifecycle.State.DESTROYED
    }

    private fun setDefaultData() {
        view?.onKey(true, defaultWalletDataTable?.address!!)
    }

    /**
     * Normal mode (model 0) uses one key as both owner and active, with 4 KB RAM, 0.05 CPU and
     * 0.05 NET.
     */
    fun normalCreate(name: String, publicKey: String) {
        create(name, publicKey, publicKey, defaultRam.toString(), defaultCpu.toString(), defaultNet.toString(), 0)

    }

    /**
     * Accepts only keys of exactly 53 characters that start with the symbol of Token.EOS.
     */
    fun checkPublicKey(key: String): Boolean {
        return key.length == 53 && key.startsWith(Token.EOS.symbol)
    }

    fun advancedCreate(name: String, ownerKey: String, activityKey: String, ram: String, cpu: String, net: String) {
        // An empty CPU or NET field becomes "0" from minCpu or minNet; model 1 marks advanced mode
        // for dealImport.
        create(name, ownerKey, activityKey, ram, if (cpu.isEmpty()) minCpu.toString() else cpu, if (net.isEmpty()) minNet.toString() else net, 1)
    }

    private fun create(name: String, publicKey: String, activeKey: String, ram: String, cpu: String, net: String, model: Int) {
        if (name.isEmpty()) {
            ToastHelper.getInstance().toast(R.string.wallet_please_input_register_name)
            return
        }
        // A RAM value that does not parse counts as 0 and is rejected, as is "2.5"; "3" passes.
        if ((ram.toDoubleOrNull() ?: 0.0) < minRam) {
            ToastHelper.getInstance().toast(view?.getContext()?.resources?.getString(R.string.wallet_create_accont_should_min_x_ram, "${minRam}kb"))
            return
        }
        when {
            // A 12-character creator name can only create full 12-character names. On MEETONE only
            // the length is checked; on other chains a dot is also refused, so "abc.def" fails.
            pWalletTable.accountName.length == 12 -> if (nowNetworkTable!!.id == Network.MEETONE.id) {
                if (name.length < 12) {
                    ToastHelper.getInstance().toast(R.string.wallet_input_register_name_error)
                    return
                }
            } else {
                if (name.contains(".")) {
                    ToastHelper.getInstance().toast(R.string.wallet_no_permession_create_account)
                    return
                }
                if (name.length < 12) {
                    ToastHelper.getInstance().toast(R.string.wallet_input_register_name_error)
                    return
                }
            }

            // A creator with a shorter name may create dotted names only if they contain its own
            // name; this is a substring test, so creator "bob" passes both "x.bob" and "bobby.x".
            // Names without a dot still need 12 characters, and creators longer than 12 fall into
            // no branch.
            pWalletTable.accountName.length < 12 -> {
                if (!name.contains(".")) {
                    if (name.length < 12) {
                        ToastHelper.getInstance().toast(R.string.wallet_input_register_name_error)
                        return
                    }
                } else if (!name.contains(pWalletTable.accountName)) {
                    ToastHelper.getInstance().toast(R.string.wallet_no_permession_create_account)
                    return
                }
            }
        }
        // The "check_account" dialog is dismissed in the callback below, or by checkAccountExit
        // itself when offline.
        LoadingDialog(view?.getContext(), "check_account", AppUtils.app.getString(R.string.wallet_account_check_exit)).show()
        checkAccountExit(name, object : AccountCallback {
            override fun onAccountCallback(isExist: Boolean) {
                DialogManager.getInstance().dismissByTag("check_account")
                if (isExist) {
                    view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CannotUse)
                } else {
                    createAccount(name, publicKey, activeKey, ram, cpu, net, model)
                }
            }
        })
    }

    /**
     * Fetches the RAM price, then fills the confirmation form. RAM cost is kilobytes times price,
     * while CPU and NET are already token amounts. Example: RAM "4" at 0.05 per KB gives 0.2;
     * adding 0.05 CPU and 0.05 NET gives a total of 0.3. If the price lookup fails, the price is
     * 0, so RAM costs nothing.
     */
    fun createAccount(accountName: String, ownerKey: String, activityKey: String, ram: String, cpu: String, net: String, model: Int) {
        LoadingDialog(view?.getContext(), "check_balance").show()
        getRamMarket(object : RamPriceCallback {
            override fun onRamPriceCallback(ramPrice: Double) {
                // WAX amounts use 8 decimals, the other chains 4
                fun withSymbol(value: Double): String {
                    val amount = if (nowNetworkTable?.id == Network.WAX.id) AmountFormatUtil.formatAmount(value, 8) else AmountFormatUtil.formatAmount(value, 4)
                    return amount + " " + Token.getByNetworkId(nowNetworkTable!!.id, Token.EOS).symbol
                }

                confirmCreateAccountForm = ConfirmCreateAccountForm()
                confirmCreateAccountForm?.accountName = accountName
                // The creator is the paying wallet's own account.
                confirmCreateAccountForm?.createName = pWalletTable.accountName
                confirmCreateAccountForm?.activeKey = activityKey
                confirmCreateAccountForm?.ownerKey = ownerKey
                confirmCreateAccountForm?.ram = withSymbol(ram.toDouble() * ramPrice)
                confirmCreateAccountForm?.net = withSymbol(net.toDouble())
                confirmCreateAccountForm?.cpu = withSymbol(cpu.toDouble())
                confirmCreateAccountForm?.countCost = withSymbol(ram.toDouble() * ramPrice + net.toDouble() + cpu.toDouble())
                // The numeric total, rounded to the same decimals as the displayed text, is what
                // checkBalance compares against the wallet balance.
                confirmCreateAccountForm?.cost = if (nowNetworkTable?.id == Network.WAX.id) {
                    AmountFormatUtil.formatAmount(ram.toDouble() * ramPrice + net.toDouble() + cpu.toDouble(), 8).toDouble()
                } else {
                    AmountFormatUtil.formatAmount(ram.toDouble() * ramPrice + net.toDouble() + cpu.toDouble(), 4).toDouble()
                }
                // Model 0 or 1 selects how dealImport matches keys.
                confirmCreateAccountForm?.model = model
                DialogManager.getInstance().dismissByTag("check_balance")
                view?.onShowConfirmDialog(confirmCreateAccountForm!!)
            }
        })
    }

    /**
     * An empty or zero amount shows "≈ 0.0000" plus the chain name without any RPC call. A
     * non-numeric amount makes toBigDecimal throw. Example: 8 KB at 0.05 shows "≈ 0.4000".
     */
    fun getRamPrice(num: String) {
        if (num.isEmpty() || num.toBigDecimal().toDouble() == 0.0) {
            view?.onRamPrice("≈ 0.0000 ${nowNetworkTable!!.chainName}")
            return
        }
        getRamMarket(object : RamPriceCallback {
            override fun onRamPriceCallback(ramPrice: Double) {
                view?.onRamPrice("≈ ${AmountFormatUtil.formatAmount(num.toDouble() * ramPrice, 4)} ${nowNetworkTable!!.chainName}")
            }
        })
    }

    /**
     * 获取cpu
     */
    fun getCpuPrice(num: String) {
        // Recorded before the early return, so even a zero entry makes a still-pending answer for
        // an older amount stale.
        cpuNum = num
        if (num.isEmpty() || num.toBigDecimal().toDouble() == 0.0) {
            view?.onCpuPrice("≈ 0.0000 ms")
            return
        }
        getVoteMessage(object : CpuPriceCallback {
            override fun onCpuPriceCallback(cpuPrice: Double) {
                // Divides the token amount by the price per ms; for example, 0.5 at 0.1 per ms
                // shows 5 ms. A price of 0 shows 0 instead of dividing.
                if (num == cpuNum) view?.onCpuPrice("≈ ${AmountFormatUtil.formatAmount(if (cpuPrice > 0) num.toDouble() / cpuPrice else 0.0, 4)} ms")
            }
        }, null)
    }

    /**
     * 获取net
     */
    fun getNetPrice(num: String) {
        netNum = num
        if (num.isEmpty() || num.toBigDecimal().toDouble() == 0.0) {
            view?.onNetPrice("≈ 0.0000 kb")
            return
        }
        getVoteMessage(null, object : NetPriceCallback {
            override fun onNetPriceCallback(netPrice: Double) {
                // Same pattern for NET: for example, 0.5 at 0.05 per KB shows 10 KB, and a zero
                // price shows 0.
                if (num == netNum) view?.onNetPrice("≈ ${AmountFormatUtil.formatAmount(if (netPrice > 0) num.toDouble() / netPrice else 0.0, 4)} kb")
            }
        })
    }

    @SuppressLint("CheckResult")
    fun createSuccess() {
        val alertDialog = SpannedDialog.builder(view?.getContext())
        // The tag "create_Success" is what onImportNowClick and onClearAccountClick use to dismiss
        // this dialog.
        alertDialog.dialogTitle = "create_Success"

        val message = view!!.getContext()!!.resources.getString(R.string.wallet_create_accont_succuss_alert, nowNetworkTable?.chainName, confirmCreateAccountForm?.accountName)
        alertDialog.setMessageHtml(message)
        alertDialog.titleText = view!!.getContext()!!.getString(R.string.wallet_create_success)
        alertDialog.rightText = view!!.getContext()!!.getString(R.string.wallet_import_now)
        alertDialog.leftText = view!!.getContext()!!.getString(R.string.dialog_txt_cancel)
        alertDialog.rightListener = View.OnClickListener { onImportNowClick(it) }
        alertDialog.leftListener = View.OnClickListener { onClearAccountClick(it) }
        val show = alertDialog.build()
        show.show()
        show.window.setWindowAnimations(2131952718)
    }

    fun onImportNowClick(view: View) {
        DialogManager.getInstance().dismissByTag("create_Success")
        dealImport()
    }


    fun onClearAccountClick(view: View) {
        DialogManager.getInstance().dismissByTag("create_Success")
        clearAccountName()
    }

    private fun clearAccountName() {
        view?.onClearAccountName()
    }

    /**
     * Builds (public key, permission, stored data) triples for every key of the new account that
     * the app already holds. In model 0, owner equal to the default address imports the default
     * data for both permissions; otherwise a matching keyPairBean supplies its private key. In
     * model 1, active and owner are matched separately, so only one of them may be added. No match
     * leads to the manual import page and closes the screen.
     */
    private fun dealImport() {

        val owner = confirmCreateAccountForm!!.ownerKey
        val active = confirmCreateAccountForm!!.activeKey
        val address = defaultWalletDataTable!!.address
        val permissions = ArrayList<Triple<String, String, String?>>()


        when (confirmCreateAccountForm!!.model) {
            0 -> {
                if (owner == address) {
                    // The default row's data is reused as is; dealImportAccountData recognizes it
                    // and does not encrypt it.
                    permissions.add(Triple(owner, "active", defaultWalletDataTable!!.data))
                    permissions.add(Triple(owner, "owner", defaultWalletDataTable!!.data))
                } else {
                    if (keyPairBean != null && owner == keyPairBean!!.publicKey) {
                        permissions.add(Triple(owner, "active", keyPairBean!!.privateKey))
                        permissions.add(Triple(owner, "owner", keyPairBean!!.privateKey))
                    }
                }
            }
            else -> {
                if (address == active) {
                    permissions.add(Triple(active, "active", defaultWalletDataTable!!.data))
                } else {
                    if (activeKeyPairBean != null && active == activeKeyPairBean!!.publicKey) {
                        permissions.add(Triple(active, "active", activeKeyPairBean!!.privateKey))
                    }
                }

                if (address == owner) {
                    permissions.add(Triple(owner, "owner", defaultWalletDataTable!!.data))
                } else {
                    if (ownerKeyPairBean != null && owner == ownerKeyPairBean!!.publicKey) {
                        permissions.add(Triple(owner, "owner", ownerKeyPairBean!!.privateKey))
                    }
                }
            }
        }
        if (permissions.size > 0)
            dealImportAccountData(permissions)
        else {
            navImportPrivateKeyPage()
            view?.finish()
        }


    }

    private fun navImportPrivateKeyPage() {
        ARouter.getInstance()
                .build("/main/activity/import")
                .withInt("select", 0)
                .withInt("chain_id", nowNetworkTable!!.id)
                .navigation()
    }

    /**
     * Looks for a triple whose data differs from the default row's, meaning a private key that
     * still needs encrypting. If there is none, the import runs without a password prompt.
     * Example: active from the default address plus owner from ownerKeyPairBean prompts once;
     * active is copied and owner is encrypted with the entered password.
     */
    private fun dealImportAccountData(permissions: ArrayList<Triple<String, String, String?>>) {
        val dataList = ArrayList<Triple<String, String, String?>>()
        val password = permissions.firstOrNull { it.third != defaultWalletDataTable!!.data }

        if (password != null) {
            BiometricPasswordHelper.authenticateSafely(this.view?.getFragmentManagerMethod(), object : BiometricPasswordHelper.PasswordListener {
                // Cancelling the prompt imports nothing and leaves the screen open.
                override fun cancel() {}
                override fun password(pw: String) {
                    permissions.forEach {
                        val data = if (it.third == defaultWalletDataTable!!.data) it.third else CryptHelper.encrypt(it.third!!, pw)
                        dataList.add(Triple(it.first, it.second, data))
                    }
                    importAccount(dataList)
                }
            }, true)

        } else
            importAccount(permissions)
    }

    /** Saves the imported account as a wallet with one data row per permission and emits (true, walletId) (importAccount's source; ActionDispatcher 6). */
    fun queryAccounts(permissions: ArrayList<Triple<String, String, String?>>, it: io.reactivex.ObservableEmitter<in Pair<Boolean, Int>>) {
            // English uses the chain name followed by " -Wallet"; other languages use a per-chain
            // string resource, or an empty name for chains not listed.
            val walletName = if (AppUtils.getCurrentLanguage() == CurrencySettings.Language.ENGLISH) {
                nowNetworkTable!!.chainName + " -Wallet"
            } else {
                when (nowNetworkTable!!.id) {
                    Network.EOS.id -> AppUtils.app.getString(R.string.eos_wallet_default_name)
                    Network.MEETONE.id -> AppUtils.app.getString(R.string.meetone_wallet_default_name)
                    Network.BOS.id -> AppUtils.app.getString(R.string.bos_wallet_default_name)
                    Network.WAX.id -> AppUtils.app.getString(R.string.wax_wallet_default_name)
                    Network.SOLLAZA.id -> AppUtils.app.getString(R.string.sollaza_wallet_default_name)
                    else -> ""
                }
            }
            // The returned row id becomes the wallet id for the key rows and the token row.
            val walletId = DBHelper.instance.walletDao()
                    .insert(WalletTable(0, walletName, nowNetworkTable!!.id, confirmCreateAccountForm!!.accountName)).toInt()
            permissions.forEach {
                // Each triple supplies the address, the stored key data and the permission name of
                // one key row.
                DBHelper.instance.walletDataDao().insert(WalletDataTable(0, walletId, it.first, it.third!!, it.second, "", "1"))
            }

            val currency = Token.getByNetworkId(nowNetworkTable!!.id, Token.EOS)
            // Registers the chain's main token for the new wallet with a zero balance.
            DBHelper.instance.walletTokenDao()
                    .insert(WalletTokenTable(0, currency.id, walletId, "0.0000", true))
            it.onNext(Pair(true, walletId))
            it.onComplete()
    }

    /**
     * 导入
     */
    fun importAccount(permissions: ArrayList<Triple<String, String, String?>>) {
        // Uses the same ReplaySubject pattern as initData, so the tracked subscriber always
        // receives the save result.
        LoadingDialog(view?.getContext(), "import", AppUtils.app.getString(R.string.importing)).show()
        val subject = ReplaySubject.create<Pair<Boolean, Int>>()
        Observable.create(ObservableOnSubscribe<Pair<Boolean, Int>> {
            queryAccounts(permissions, it)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        addDisposable(subject.subscribe({
            DialogManager.getInstance().dismissByTag("import")
            dealImportStatus(it, permissions)
        }, {
            Logger2.log("import", it.toString())
            DialogManager.getInstance().dismissByTag("import")
            // Any database error is treated as a failed import, which falls back to the manual
            // import page.
            dealImportStatus(Pair(false, 0), permissions)
        }))
    }

    private fun dealImportStatus(status: Pair<Boolean, Int>, srcPermissions: List<Triple<String, String, String?>>) {
        if (status.first) {
            // With only one permission imported, the user is told which key is missing, depending
            // on whether the lone one is active.
            if (srcPermissions.size == 1) {
                ToastHelper.getInstance().toast(if (srcPermissions[0].second == "active") R.string.wallet_create_account_import_key_import_active_without_onwer_key else R.string.wallet_create_account_import_key_import_onwer_without_active_key)
            }
            // Makes the new wallet the current one before the screen closes with an OK result.
            DBHelper.getInstance().nowWalletId = status.second
            view?.finishWithResultOKPage()
        } else {
            ToastHelper.getInstance().toast(R.string.wallet_auto_import_fail_hand_import)
            navImportPrivateKeyPage()
        }
    }

    fun submit() {

        // Nothing happens until createAccount has built a confirmation form.
        if (confirmCreateAccountForm == null)
            return
        checkBalance()
    }

    @SuppressLint("CheckResult")
    fun checkBalance() {
        LoadingDialog(view?.getContext(), "check_balance").show()

        // SOLLAZA balances are read from the eosio.token accounts table, while other chains use the
        // balance RPC. An RPC error or an empty result counts as "0.0000", so the later check then
        // reports an insufficient balance unless cost is 0.
        Flowable.create(FlowableOnSubscribe<String> { s ->
            if (nowNetworkTable != null && nowNetworkTable!!.id == Network.SOLLAZA.id) {
                // A null quantity from getSollazaBalance throws here and ends in the error handler
                // below, which dismisses the dialogs.
                s.onNext(AppUtils.splitBalance(getSollazaBalance()!!).first)
            } else {
                val service = StartFactory.build(EosRpcService(nowNetworkTable?.rpcUrl?.toUrl()))
                val symbolAddress = Token.getByNetworkId(nowNetworkTable!!.id, Token.EOS).address
                val requestSolvoTecAccount = service.balance(symbolAddress, pWalletTable.accountName, Token.getByNetworkId(nowNetworkTable!!.id, Token.EOS).symbol).send()
                val balanceStr: String
                if (requestSolvoTecAccount.isError) {
                    DialogManager.getInstance().dismissByTag("check_balance")
                    balanceStr = "0.0000"
                } else {
                    if (requestSolvoTecAccount.getData() != null && requestSolvoTecAccount.getData().size > 0) {
                        val b = requestSolvoTecAccount.getData()[0]
                        // Keeps only the amount, so "1.2345 EOS" becomes "1.2345".
                        balanceStr = b.split(" ").toTypedArray()[0]
                    } else {
                        balanceStr = "0.0000"
                    }
                }
                s.onNext(balanceStr)
            }
            s.onComplete()
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isWalletViewActive() }
                .subscribe({ balance ->
                    DialogManager.getInstance().dismissByTag("check_balance")
                    val walletBalance = balance.toDouble()
                    // A balance equal to the cost passes; for example, 0.3 against a cost of 0.3
                    // goes on to the password prompt.
                    if (walletBalance < confirmCreateAccountForm!!.cost)
                        ToastHelper.getInstance().toast(R.string.dialog_txt_balance_insufficient)
                    else {
                        BiometricPasswordHelper.authenticateSafely(view?.getPSupportFragmentManager(), CheckBalancePasswordListener(this), true)
                    }
                }) { t: Throwable ->
                    DialogManager.getInstance().dismissByTag("check_balance")
                    DialogManager.getInstance().dismissByTag("create_account")
                    t.printStackTrace()
                }
    }

    /**
     * Prefers the loaded network's RPC URL and falls back to the default URL for the wallet's
     * networkId. It reads the eosio.token accounts table scoped to the creator and picks the
     * SOLLAZA quantity.
     */
    private fun getSollazaBalance(): String? {
        val rpcUrl = RpcUrl.getByNetworkId(pWalletTable.networkId).toUrl()
        val url = if (nowNetworkTable != null) {
            nowNetworkTable!!.rpcUrl?.toUrl() ?: rpcUrl
        } else {
            rpcUrl
        }
        val balance = ApiServices.getTapiService().getTableRows(url, TableRowsBody("eosio.token", "accounts", pWalletTable.accountName)).execute()
        return BalanceHelper.findQuantity(balance.quickBody(), Token.SOLLAZA.symbol)
    }

    fun closeSmartMode(currentKey: String) {
    }

    /**
     * Re-sends the smart-mode defaults only after a default key has been chosen.
     */
    fun openSmartMode() {
        if (defaultWalletDataTable != null) {
            setDefaultSmartData()
        }


    }

    /**
     * Proposes the default address as both owner and active key, and resets the resource fields to
     * their defaults.
     */
    private fun setDefaultSmartData() {
        view?.onOwnerKey(true, defaultWalletDataTable?.address!!)
        view?.onActiveKey(true, defaultWalletDataTable?.address!!)
        view?.initResData(defaultRam, defaultNet, defaultCpu)
    }

    /**
     * Unlike the nullable usePermission property, whose JVM getter is renamed so it does not clash
     * with this method, this returns " ~ " when no default key exists.
     */
    fun getUsePermission(): String {
        return defaultWalletDataTable?.permission ?: " ~ "
    }

    /**
     * Live availability check while the user types. On MEETONE ".m" is appended first, so "alice"
     * is checked as "alice.m". Only 12-character names are queried, or, for a creator with a
     * shorter name on other chains, names containing a dot followed by the creator's name.
     * Anything else stays at None without an RPC call.
     */
    fun checkAccountExist(inputAccountName: String) {
        view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
        var inputAccountName = inputAccountName
        val meetone = Network.MEETONE.id == nowNetworkTable!!.id
        if (meetone) inputAccountName = "$inputAccountName.m"
        val check = inputAccountName.length == 12 || !meetone && pWalletTable.accountName.length < 12 && inputAccountName.contains("." + pWalletTable.accountName)
        if (!check) {
            return
        }
        view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.Loading)
        checkAccountExit(inputAccountName, object : AccountCallback {
            override fun onAccountCallback(isExist: Boolean) {
                if (isExist)
                    view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CannotUse)
                else
                    view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CanUse)
            }
        })
        view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.Loading)

    }

    /**
     * 检查账号名称是否存在
     *
     * @param name 账户名称
     */
    private fun checkAccountExit(name: String, accountCallback: AccountCallback) {
        // When offline a toast is shown, the check_account dialog is dismissed, and the callback is not called.
        if (!CoreUtils.isNetworkConnected(view?.getContext())) {
            DialogManager.getInstance().dismissByTag("check_account")
            ToastHelper.getInstance().toast(R.string.wallet_please_check_your_network)
            return
        }
        val checkAccount = Flowable.just(name)
                .flatMap {
                    // The mapped value equals name, so the lookup is always for the name passed
                    // in.
                    fetchAccountInfo(name, it)!!
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any error response, such as an unknown account, reads as "does not exist"; a
                    // successful lookup means the name is taken.
                    accountCallback.onAccountCallback(!it.isError)
                }, { throwable ->
                    accountCallback.onAccountCallback(false)
                    throwable.printStackTrace()
                })
        addDisposable(checkAccount)
    }

    fun fetchAccountInfo(name: String, it: String): Flowable<AccountResponse>? {
        // Builds a new client on the loaded network's RPC URL for every lookup.
        val start = StartFactory.build(EosRpcService(nowNetworkTable!!.rpcUrl?.toUrl()))
        return start?.accountInfo(name)?.rxJava()
    }

    @SuppressLint("CheckResult")
    fun getRamMarket(callback: RamPriceCallback) {
        val start = StartFactory.build(EosRpcService(pWalletTable.network.rpcUrl?.toUrl()))
        start.tableRow(DefaultContract.getDefaultContractByNetworkId(pWalletTable.networkId), DefaultContract.getDefaultContractByNetworkId(pWalletTable.networkId), "rammarket", hashMapOf("limit" to 1)).
        rxJava()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isWalletViewActive() }
                .subscribe({
                    handleRamMarketResponse(callback, it)
                }, { throwable ->
                    reportRamPriceError(callback, throwable)
                })
    }


    @SuppressLint("CheckResult")
    fun getVoteMessage(cpuPriceCallback: CpuPriceCallback?, netPriceCallback: NetPriceCallback?) {
        val start = StartFactory.build(EosRpcService(pWalletTable.network.rpcUrl?.toUrl()))
        start.accountInfo(pWalletTable.accountName).rxJava()
                .flatMap { Flowable.just(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isWalletViewActive() }
                .subscribe({
                    handleVoteResponse(cpuPriceCallback, netPriceCallback, it)
                }, { throwable -> onPriceError(cpuPriceCallback, netPriceCallback, throwable) })
    }

    /**
     * An error response calls neither callback. NET: max bytes divided by 1024 gives KB, and price
     * is net weight divided by that. For example, "1.0000" over 20480 bytes (20 KB) gives 0.05 per
     * KB. CPU: max divided by 1000, then weight divided by it; "2.0000" over 4000 gives 0.5. Any
     * failure, including dividing by a zero max, yields 0.
     */
    fun handleVoteResponse(cpuPriceCallback: CpuPriceCallback?, netPriceCallback: NetPriceCallback?, it: AccountResponse) {
        if (!it.isError) {

            val net_limit_max: BigDecimal = try {
                BigDecimal(it.getNet_limit().max).divide(BigDecimal(1024), 6, RoundingMode.HALF_DOWN)
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            val netWeight = getBalance(it.getTotal_resources().getNet_weight())
            val total_resources_net_weight: BigDecimal = try {
                BigDecimal(netWeight.first).divide(net_limit_max, 6, RoundingMode.HALF_DOWN).stripTrailingZeros()
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            val cpu_limit_max: BigDecimal = try {
                BigDecimal(it.getCpu_limit().max).divide(BigDecimal(1000), 6, RoundingMode.DOWN)
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            val cpuWeight = getBalance(it.getTotal_resources().getCpu_weight())
            val total_resources_cpu_weight: BigDecimal = try {
                BigDecimal(cpuWeight.first).divide(cpu_limit_max, 6, RoundingMode.HALF_DOWN).stripTrailingZeros()
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            cpuPriceCallback?.onCpuPriceCallback(total_resources_cpu_weight.toDouble())
            netPriceCallback?.onNetPriceCallback(total_resources_net_weight.toDouble())
        }
    }

    /**
     * "1.0000 EOS" gives ("1.0000", "EOS"); text without a space, including an empty string, fails
     * at index 1 and gives ("0", "").
     */
    private fun getBalance(data: String): Pair<String, String> {
        return try {
            val split = data.split(" ")
            Pair(split[0], split[1])
        } catch (e: Exception) {
            Pair("0", "")
        }

    }

    /**
     * The callback still runs with 0.0, so callers continue with a zero RAM price.
     */
    private fun reportRamPriceError(callback: RamPriceCallback, throwable: Throwable) {
        callback.onRamPriceCallback(0.0)
        throwable.printStackTrace()
    }

    /**
     * Round-trips the response through Gson with the library's adapter factory so its rows can be
     * read as a RamBean.
     */
    fun handleRamMarketResponse(callback: RamPriceCallback, it: TableRowsResponse) {
        val baseBuilder = GsonBuilder()
        baseBuilder.registerTypeAdapterFactory(GsonAdapterFactory())
        val gson = baseBuilder.create()
        val ramBean = gson.fromJson(gson.toJson(it), RamBean::class.java)
        callback.onRamPriceCallback(circleRamPrice(ramBean))
    }

    /**
     * The base balance is RAM in bytes; dividing by 1024 gives KB, and the quote balance divided
     * by that gives the token price per KB. Example: "1048576" bytes is 1024 KB, and a quote of
     * "51.2000" gives 0.05. An exception here, such as an empty row list, is passed by RxJava's
     * lambda subscriber to the error handler, which reports 0.0.
     */
    private fun circleRamPrice(ramBean: RamBean): Double {
        val baseQuantity = getBalance(ramBean.rows[0].base.balance)
        val quoteQuantity = getBalance(ramBean.rows[0].quote.balance)
        val baseQuantityDecimal = BigDecimal(baseQuantity.first).divide(BigDecimal(1024), 6, RoundingMode.HALF_DOWN)
        val quoteQuantityDecimal = BigDecimal(quoteQuantity.first).divide(baseQuantityDecimal, 6, RoundingMode.HALF_DOWN)
        return quoteQuantityDecimal.toDouble()

    }

    private fun clear() {
        view?.onClearPage()
        view?.initResData(defaultRam, defaultNet, defaultCpu)
    }

}
