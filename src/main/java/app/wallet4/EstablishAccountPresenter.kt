/*
 * Presents the import of existing accounts into local wallets. On binding it loads the stored
 * accounts off the main thread and passes them to the view. privateKeyImport checks the key and
 * derives its public key through AccountHelper, then starts an IO coroutine that looks up the
 * accounts. showAccountChooser imports a single account at once or lets the user choose several in
 * a dialog. importAccounts names the wallet by language and network, runs WalletImportTask on an
 * IO thread, and delivers results on the main thread.
 */
package app.wallet4

import kotlinx.coroutines.launch

import android.os.Bundle
import androidx.camera.core.impl.getStringResource
import androidx.lifecycle.lifecycleScope
import app.dialog.AccountNameDialog
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.dispatch.ActionDispatcher
import com.soldedex.iso.plugin.eos.presenter.ResultConsumer
import com.soldedex.iso.dbcore.DBRecordHelper
import app.util.CurrencySettings
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.AccountTable
import com.soldedex.iso.netcore.bean.NetworkListener
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IEstablishAccountHistoryView
import com.soldedex.iso.plugin.eos.AccountHelper
import io.solvotec.application.view.utils.dapp.WalletImportTask
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.SolvoTec
import kotlin.jvm.internal.Ref
import java.util.LinkedList

class EstablishAccountPresenter : BasePresenter<IEstablishAccountHistoryView>() {
    var accountNameDialog: AccountNameDialog? = null
    /**
     * Read by privateKeyImport, so it must hold the key before that call.
     */
    var privateKey: String = ""
    /**
     * Used only for the English wallet name.
     */
    var walletNamePrefix: String = ""


    var walletList = ArrayList<WalletTable>()


    /**
     * Passed by showAccountChooser into importAccounts as the wallet password.
     */
    var password: String = ""
    var accountName: String = ""
    /** The chain of the imported accounts (set by WalletImportTask). */
    var chainName: String = ""
    /**
     * Set in onBindView; privateKeyImport before binding fails on the uninitialized property.
     */
    lateinit var accountHelper: AccountHelper
    var solvoTec: SolvoTec? = null
    /**
     * Its networkId picks the non-English wallet name and rpcUrl; importAccounts needs it non-null
     * unless the language is English.
     */
    var accountTable: AccountTable? = null
    var selectedIndex: Int

    var loadingDialog: LoadingDialog? = null

    init {
        selectedIndex = -1
    }

    override fun onBindView() {
        accountHelper = AccountHelper(view?.getContext())
        view?.onLoadView()
        // 读取账户列表，结果经 subject 回调
        val subject = io.reactivex.subjects.ReplaySubject.create<List<AccountTable>>()
        io.reactivex.Observable.fromCallable { DBRecordHelper.getInstance().db.accountDao().getDataList() }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // Loaded accounts go to ViewActionConsumer key 6 and errors to key 1.
        val disposable = subject.subscribe(ViewActionConsumer(this, 6), ViewActionConsumer(this, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)
    }

    override fun onDetachView() {
    }





    fun importAccounts(importAccountList: List<NetworkListener.Bean>, publicKey: String, password: String) {

        // 显示加载弹窗
        LoadingDialog(view?.getContext(), "import", getStringResource(R.string.importing, "app.getString(R.string.importing)")).show()
        // 导入开始
        val wallet3Name = Ref.ObjectRef<String>()
        wallet3Name.element = ""

        // English uses the prefix, e.g. prefix "EOS" gives "EOS -Wallet". Other languages take the
        // network's localized default, and a network not listed keeps the empty name.
        if (CurrencySettings.getCurrentLanguage() === CurrencySettings.Language.ENGLISH) {
            wallet3Name.element = "$walletNamePrefix -Wallet"
        } else when (accountTable?.networkId!!) {
            Network.EOS.id -> {
                wallet3Name.element = getStringResource(R.string.eos_wallet_default_name, "app.getString(R.string.eos_wallet_default_name)")
            }

            Network.MEETONE.id -> {

                wallet3Name.element = getStringResource(R.string.meetone_wallet_default_name, "app.getString(R.string.m…tone_wallet_default_name)")

            }
            Network.BOS.id -> {
                wallet3Name.element = getStringResource(R.string.bos_wallet_default_name, "app.getString(R.string.bos_wallet_default_name)")

            }
            Network.WAX.id -> {
                wallet3Name.element = getStringResource(R.string.wax_wallet_default_name, "app.getString(R.string.wax_wallet_default_name)")

            }
            Network.SOLLAZA.id -> {
                wallet3Name.element = getStringResource(R.string.sollaza_wallet_default_name, "app.getString(R.string.sollaza_wallet_default_name)")
            }
        }

        // The key pair is flat-mapped through WalletImportTask. Results go to ImportResultHandler
        // key 1 and errors to ViewActionConsumer key 7, and the subscription requests items
        // without a bound.
        val disposable = io.reactivex.Flowable.just(Pair(publicKey, password))
                .flatMap(WalletImportTask(importAccountList, this, wallet3Name, publicKey, password) as io.reactivex.functions.Function<Pair<String, String>, org.reactivestreams.Publisher<Any>>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ImportResultHandler(this, 1),
                        ViewActionConsumer(this, 7),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)

        addDisposable(disposable)
    }

    fun showAccountChooser(accounts: List<Pair<NetworkListener.Bean, Boolean>>, filter: LinkedList<NetworkListener.Bean>, publicKey: String) {
        // An empty filter shows a toast and imports nothing.
        if (filter.isEmpty()) {
            ToastHelper.instance.showToast(R.string.wallet_account_exit)
            return
        }
        // A single account skips the dialog and uses the presenter's password field.
        if (filter.size == 1) {
            // 如果只有一个账户
            importAccounts(filter, publicKey, password)
        } else {

            // 弹出账户选择弹窗
            accountNameDialog = AccountNameDialog()
            accountNameDialog?.arguments = Bundle()
            // The dialog lists every account with its flag, not only the filtered ones.
            accountNameDialog?.setAccounts(accounts)
            accountNameDialog?.onChooseListener = (object : AccountNameDialog.OnChooseListener {
                override fun onCallback(accounts: List<NetworkListener.Bean>) {
                    // Closes the dialog tagged "import", the tag used by the loading dialogs here,
                    // before importAccounts shows its own.
                    DialogManager.getInstance().dismissByTag("import")
                    // 开始下一步操作
                    importAccounts(accounts, publicKey, password)
                }

            })

            // Without a fragment manager from the view, no dialog appears and nothing is imported.
            view?.getFragmentManagerMethod()?.let {
                accountNameDialog?.show(it, "accountNameDialog")
            }
        }
    }

    /**
     * 导入私钥
     */
    fun privateKeyImport() {

        // Building an EosPrivateKey serves only as a format check; any throwable shows an error
        // toast and ends the import.
        try {
            EosPrivateKey(privateKey)
        } catch (t: Throwable) {
            ToastHelper.instance.showToast(R.string.wallet_private_key_error)
            return
        }

        val importKey = privateKey

        // Runs with the derived public key. If the view or its lifecycle owner is null, no lookup
        // starts, and the loading dialog stays open.
        val privateToPublicCallback: (String) -> Unit = { publicKey ->
            val loadingDialog = LoadingDialog(view?.getContext(), "import")
            loadingDialog.show()

            view?.getLifecycleOwner()?.lifecycleScope?.let { scope ->
                scope.launch(kotlinx.coroutines.Dispatchers.IO) { AccountLookupCoroutine(publicKey, this@EstablishAccountPresenter).lookup() }
            }
        }

        // The callback is wrapped in an ActionDispatcher with key 20 for AccountHelper to call.
        accountHelper.privateToPublic(importKey, ActionDispatcher(this, privateToPublicCallback, 20))
    }

    /**
     * Same lookup as privateKeyImport but with no loading dialog; the job is bound to the view's
     * lifecycle scope.
     */
    fun startImportCoroutine(code: String) {
        view?.getLifecycleOwner()?.lifecycleScope?.let {
            it.launch(kotlinx.coroutines.Dispatchers.IO) { AccountLookupCoroutine(code, this@EstablishAccountPresenter).lookup() }
        }
    }

    /** The node of the account's network: its chosen RPC URL, else the network's default one. */
    val rpcUrl: String
        get() {
            // Falls back to the EOS network when no account is set. Each read queries the
            // database, preferring the network's stored RPC URL over RpcUrl's default.
            val networkId = accountTable?.networkId ?: Network.EOS.id
            return DBHelper.getInstance().db.networkDao().getById(networkId).queryRpcUrl()?.toUrl()
                ?: RpcUrl.getByNetworkId(networkId).toUrl()
        }

    companion object {
        /** No account holds the key yet: the accounts it authorizes are looked up instead. */
        fun registerAccount(presenter: EstablishAccountPresenter, key: String) = presenter.startImportCoroutine(key)
    }
}
