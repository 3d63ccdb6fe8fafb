/*
 * Runs several unrelated wallet jobs from one class, choosing the job by which interface method is
 * called and, for most of them, by an integer tag. The behaviour comes from the code, not the
 * names. The jobs are: recording a permission warning after a dialog, turning an EOS
 * key-to-account lookup into account-info requests or a registration, writing a newly registered
 * EOS account or a restored cloud backup into the local database, stepping a load listener, and
 * emitting results for a TRON vote, a compressed backup payload, an EOS unlock action or a
 * transfer-record lookup. The three untyped constructor arguments are cast to whatever the
 * selected branch expects, so the caller must pass them in that branch's order and types; a
 * mismatch throws ClassCastException when the branch runs. Beyond the four constructor fields, the
 * branches share only the database singleton and the static keys read from TorraVelManageActivity.
 */
package app.dispatch

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import io.solvotec.jeos.net.StartFactory
import app.api.ApiCall
import app.api2.ApiServices
import app.eos.createAction
import app.util.HistoryQuery
import app.wallet.isValidMnemonic
import androidx.lifecycle.MutableLiveData
import app.wallet4.booleanConsumerA
import app.api2.TronServiceFactory
import app.api.RequestBatch
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.wallet4.errorPrinterA
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.chain.iost.crypto.Base58
import com.soldedex.iso.chain.iost.crypto.Ed25519
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.AccountEosInfo
import com.soldedex.iso.netcore.bean.AccountGetBean
import com.soldedex.iso.netcore.bean.DAppDetail
import com.soldedex.iso.netcore.bean.TronVoteBean
import com.soldedex.iso.netcore.bean.tron.bean.BodyVoteWitnessAccount
import com.soldedex.iso.netcore.bean.tron.bean.CommonResponse
import com.soldedex.iso.netcore.bean.tron.response.Vote
import com.soldedex.iso.netcore.bean.tron.response.VoteWitnessAccountResponse
import com.soldedex.iso.plugin.base.view.CodeRegisterView
import com.soldedex.iso.plugin.base.view.CreateWayView
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import app.dispatch3.TronVoteViewModel
import app.config.AppConstants
import org.web3j.crypto.Keys
import org.web3j.crypto.ECKeyPair
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import app.dialog3.ConfirmDialog
import app.dialog3.ToastHelper
import io.reactivex.internal.functions.Functions
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.wallet5.LockUpViewModel
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import org.web3j.utils.Numeric
import io.solvotec.jeos.crypto.util.HexUtils
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.TorraVelSyncActivity
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.SolvoTec
import io.solvotec.jeos.net.response.KeyAccountResponse
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.io.ByteArrayOutputStream
import java.util.LinkedList
import java.util.zip.GZIPOutputStream
import org.bitcoinj.crypto.DeterministicKey
import kotlin.jvm.internal.Ref
import app.dialog2.DialogManager
import org.bitcoinj.wallet.DeterministicKeyChain
import org.bitcoinj.wallet.DeterministicSeed
import org.json.JSONArray
import org.json.JSONObject
import app.comparator.AccountPermissionChecker
import app.wallet4.CodeRegisterPresenter
import app.wallet4.CreateAccountPresenter2
import app.wallet4.DataLoader
import app.wallet4.EstablishAccountPresenter
import app.wallet4.ImportAccountCallback
import io.reactivex.Flowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.bitcoinj.script.Script
import app.image.WalletTask
import app.model.TronAccount
import app.model.TronManager
import app.util.AppUtils


/**
 * Implements five callback interfaces so one instance can be handed to a dialog, an Rx operator or
 * an Rx source. onResult and accept ignore the tag and always run the same code. apply, invoke and
 * subscribe switch on the tag.
 */
class WalletTaskHandler : (Any?) -> Unit, ObservableOnSubscribe<Any?>, Function<Any?, Any?>, Consumer<Any?>,
    ConfirmDialog.ResultCallback {

    /**
     * In apply, tags 3 and 4 are special and any other value takes the backup branch. In invoke, 0
     * resets and any other value runs the three start steps. In subscribe, 2, 6, 7 and 9 are
     * special and any other value takes the record lookup.
     */
    val tag: Int
    /**
     * first, second and third have no fixed meaning; each branch casts them to its own types, and
     * those casts are the only statement of what a caller must supply.
     */
    val first: Any
    val second: Any
    val third: Any

    /**
     * first must be the checker, second the warning row and third the status. All three casts run
     * before the result is checked, so wrong types throw even when the user cancels. The warning
     * is recorded only on a positive result, and nothing is recorded on cancel.
     */
    override fun onResult(result: Boolean) {
        val checker = first as AccountPermissionChecker
        val waring = second as AccountPermissionWaringTable
        val waringType = third as AccountPermissionChecker.PermissionStatus
        if (result) {
            checker.recordWaring(waring, waringType)
        }
    }

    /**
     * first is a shared ObjectRef that may already hold account info, second the presenter and
     * third a tag string passed on to registration or to the import callback. requestResult must
     * be a KeyAccountResponse.
     */
    override fun accept(requestResult: Any?) {
        val eosInfo = first as Ref.ObjectRef<AccountEosInfo?>
        val eosPresenter = second as EstablishAccountPresenter
        val tag = third as String
        val response = requestResult as KeyAccountResponse
        // A response that has an error or lists no names leaves the ref as it was, so info stored
        // there by an earlier step still decides the outcome below.
        if (!response.isError && response.account_names.isNotEmpty()) {
            val accountInfo = AccountEosInfo()
            val list = ArrayList<AccountEosInfo.AccountEosInfoBean>()
            // Each returned name becomes one bean carrying only the account name. For example,
            // names a and b produce a two-element accounts list.
            for (accountName in response.account_names) {
                val account = AccountEosInfo.AccountEosInfoBean()
                account.account_name = accountName
                list.add(account)
            }
            accountInfo.accounts = list
            // Writing into the shared ref, rather than into a local variable, makes the new info
            // visible to any other holder of the same ref.
            eosInfo.element = accountInfo
        }
        val element = eosInfo.element
        // A null ref value, a null accounts list and an empty accounts list all count as no
        // associated account.
        if (element == null || element.accounts == null || element.accounts.isEmpty()) {
            val mCodeRegisterChain = eosPresenter.accountTable
            // Registration is attempted only when the presenter has an account table on the EOS
            // network. Otherwise the "import" dialog is dismissed and an account-not-exist toast
            // is shown.
            if (mCodeRegisterChain == null || mCodeRegisterChain.networkId != Network.EOS.id) {
                //没有关联的账户
                DialogManager.getInstance().dismiss("import")
                ToastHelper.instance.show(R.string.account_not_exist)
            } else {
                EstablishAccountPresenter.registerAccount(eosPresenter, tag)
            }

        } else {
            // Builds one get_account POST per account name, with the URL formed by appending the
            // path to the presenter's rpcUrl. For example, three names produce three calls to
            // rpcUrl + "/v1/chain/get_account".
            val list = element.accounts
            val wallets = eosPresenter.walletList
            val requests = ArrayList<ApiCall<*>>()
            var i = 0
            val len = list.size
            while (i < len) {
                requests.add(
                    ApiServices.tapiService.postAccountInfo(
                        AccountGetBean(list[i].account_name),
                        eosPresenter.rpcUrl + "/v1/chain/get_account"
                    )
                )
                i++
            }
            // The callback must be attached before subscribe so that ImportAccountCallback, which
            // holds the presenter's wallet list, the presenter and the tag string, receives the
            // batch results.
            val batch = RequestBatch(requests)
            val im = ImportAccountCallback(wallets, eosPresenter, tag)
            batch.callback = im
            batch.subscribe()
        }
    }

    /**
     * Each branch returns a Flowable. Tags 3 and 4 store a new EOS account and report success.
     * Other tags filter a wallet list against the database and the second list o, import what
     * survives, and emit the surviving list.
     */
    override fun apply(o: Any): Any = when (tag) {
        // first is a CodeRegisterPresenter, second the default wallet name and third the account
        // name handed to the background WalletTask. o is the new account name written into the
        // wallet row.
        3 -> {
            val presenter = first as CodeRegisterPresenter
            val defaultWalletName = second as String
            val accountName = third as String
            val newAccountName = o as String
            val companion = DBHelper.Companion
            // Counts the wallets on the presenter's network, using network id 0 when networkTable
            // is null. A null list from the DAO counts as zero.
            val totalWallets = companion.getInstance().walletDao().getWalletList(presenter.networkTable?.id ?: 0).orEmpty().size

            //钱包名-个数
            val walletName = StringBuilder(defaultWalletName).append('-').append(totalWallets + 1).toString()

            // The chain id comes from the view's bundle and defaults to EOS. The !! throws
            // NullPointerException when the view or its bundle is null.
            val view: IBaseView? = presenter.view as CodeRegisterView?
            val network = companion.getInstance().db.networkDao()
                .getById(view?.getBundle()?.getInt("chain_id", Network.EOS.id)!!)

            run {

                DBHelper.getInstance().db.walletDao().getAll().isEmpty()

                // A network missing from the database makes chainId null, and the !! on the insert
                // below then throws.
                val chainId = network?.id

                //创建入库
                DBHelper.getInstance().db.walletDao().insert(WalletTable(0, walletName, chainId!!, newAccountName))

                val walletTable = DBHelper.getInstance().db.walletDao().getByAccountName(newAccountName, chainId)

                // accountId!! throws if the read-back finds no row, which stops the branch before
                // any key rows are written.
                val accountId = walletTable?.id
                // Two key rows are written, "owner" and "active". Both carry the same public key,
                // the private key encrypted with the presenter's password, and the encoded words,
                // so either permission can sign.
                companion.getInstance().walletDataDao().insert(
                    WalletDataTable(
                        0,
                        accountId!!,
                        presenter.publicKey,
                        CryptHelper.encrypt(presenter.privateKey, presenter.password),
                        "owner",
                        presenter.encodedWords,
                        ""
                    )
                )
                DBHelper.getInstance().db.walletDataDao().insert(
                    WalletDataTable(
                        0,
                        accountId,
                        presenter.publicKey,
                        CryptHelper.encrypt(presenter.privateKey, presenter.password),
                        "active",
                        presenter.encodedWords,
                        ""
                    )
                )

                // Adds the chain's EOS token to the new wallet with a starting balance string of
                // "0.0000" and the flag set to true.
                val token = Token.getByNetworkId(chainId, Token.EOS)
                companion.getInstance().walletTokenDao().insert(
                    WalletTokenTable(0, token.id, accountId, "0.0000", true)
                )
                //设为当前钱包
                DBHelper.getInstance().nowWalletId = accountId

                // Starts a WalletTask for the account name with mode 2: work on the io scheduler,
                // results on the main thread. The disposable is registered with the presenter so
                // that it is disposed with the presenter's other work. The success pair below is
                // emitted without waiting for this task.
                val disposable = Flowable.just(accountName).flatMap(WalletTask(accountName, 2) as Function<String, Flowable<Boolean>>)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(booleanConsumerA, errorPrinterA, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                presenter.addDisposable(disposable)

                // This Flowable is the value of the run block and therefore of apply. It always
                // carries true and the import-success text once the inserts have passed.
                Flowable.just(Pair(true, AppUtils.getApplication().getString(R.string.import_success)))
            }
        }
        // Same steps as tag 3, except that first is a CreateAccountPresenter2, the view is cast to
        // CreateWayView and the follow-up work is a DataLoader with mode 0.
        4 -> {
            val presenter = first as CreateAccountPresenter2
            val defaultWalletName = second as String
            val accountName = third as String
            val newAccountName = o as String
            val companion = DBHelper.Companion
            // Uses the same naming rule as tag 3: the default name, a dash, and the current wallet
            // count on the network plus one.
            val totalWallets = companion.getInstance().walletDao().getWalletList(presenter.networkTable?.id ?: 0).orEmpty().size

            //钱包名-个数
            val walletName = StringBuilder(defaultWalletName).append('-').append(totalWallets + 1).toString()

            val view: IBaseView? = presenter.view as CreateWayView?
            val network = companion.getInstance().db.networkDao()
                .getById(view?.getBundle()?.getInt("chain_id", Network.EOS.id)!!)

            // The dependency order is the same as tag 3. The wallet row comes first so its id can
            // be read back, then the owner and active key rows, then the token row, then the
            // current-wallet switch.
            run {

                DBHelper.getInstance().db.walletDao().getAll().isEmpty()

                val chainId = network?.id

                //创建入库
                DBHelper.getInstance().db.walletDao().insert(WalletTable(0, walletName, chainId!!, newAccountName))

                val walletTable = DBHelper.getInstance().db.walletDao().getByAccountName(newAccountName, chainId)

                val accountId = walletTable?.id
                companion.getInstance().walletDataDao().insert(
                    WalletDataTable(
                        0,
                        accountId!!,
                        presenter.publicKey,
                        CryptHelper.encrypt(presenter.privateKey, presenter.password),
                        "owner",
                        presenter.encodedWords,
                        ""
                    )
                )
                DBHelper.getInstance().db.walletDataDao().insert(
                    WalletDataTable(
                        0,
                        accountId,
                        presenter.publicKey,
                        CryptHelper.encrypt(presenter.privateKey, presenter.password),
                        "active",
                        presenter.encodedWords,
                        ""
                    )
                )

                val token = Token.getByNetworkId(chainId, Token.EOS)
                companion.getInstance().walletTokenDao().insert(
                    WalletTokenTable(0, token.id, accountId, "0.0000", true)
                )
                //设为当前钱包
                DBHelper.getInstance().nowWalletId = accountId

                // Loads the new account's data through DataLoader in the background and ties the
                // subscription to the presenter. The result is consumed by booleanConsumerA, and
                // errors go to errorPrinterA.
                val disposable = Flowable.just(accountName).flatMap(DataLoader(accountName, 0) as Function<String, Flowable<Boolean>>)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(booleanConsumerA, errorPrinterA, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                presenter.addDisposable(disposable)

                Flowable.just(Pair(true, AppUtils.getApplication().getString(R.string.import_success)))
            }
        }
        else -> {
            // first is the list of candidate wallets, whose key data is decoded with the cloud
            // key. second is the sync activity that imports BTC-family wallets, and third is the
            // password used to re-encrypt keys for local storage. o is the list that candidates
            // are matched against by account name and chain name.
            val oldList = first as List<WalletTable>
            val activity = second as TorraVelSyncActivity
            val passWord = third as String
            val serverList = o as List<WalletTable>

            val resultList = ArrayList<WalletTable>()
            oldList.forEach {
                // The network is resolved from the chain name. An unknown chain gives null, which
                // skips the BTC block and matches none of the import branches later.
                val currentNetwork = Network.getByChainName(it.network.chainName)
                // BTC and USDT candidates are decided only by what already exists in the local
                // database, and they always leave this iteration here without being compared with
                // o.
                if ((currentNetwork?.baseChainId == BaseChain.BTC.id) || (currentNetwork?.baseChainId == BaseChain.USDT.id)) {
                    //本地已有此钱包数据时不再导入，并清理没有钱包的数据
                    val decryptValue = CryptHelper.decode(
                        it.walletData[0].data,
                        CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                    )
                    // For a mnemonic, the words are regenerated through a bitcoinj key chain built
                    // from the seed (empty passphrase, creation time 0, P2PKH, account zero) and
                    // joined with spaces. The words are then encrypted with the password and
                    // existing rows are looked up by that ciphertext. Any other value is encrypted
                    // as is and looked up by data.
                    val byMnemonic = if (decryptValue.isValidMnemonic()) {
                        val seed = DeterministicSeed(decryptValue, null, "", 0L)
                        val words = DeterministicKeyChain.builder().seed(
                            seed).outputScriptType(
                            Script.ScriptType.P2PKH).accountPath(
                            DeterministicKeyChain.ACCOUNT_ZERO_PATH
                        ).build().mnemonicCode ?: emptyList()
                        val mnemonic = CryptHelper.encrypt(words.joinToString(" "), passWord)
                        DBHelper.getInstance().db.walletDataDao().getByMnemonic(mnemonic).orEmpty()
                    } else {
                        val encrypted = CryptHelper.encrypt(decryptValue, passWord)
                        DBHelper.getInstance().db.walletDataDao().getByData(encrypted).orEmpty()
                    }
                    // When matching rows exist, rows whose wallet no longer exists are deleted,
                    // and the candidate is imported only if none of them still belongs to a
                    // wallet. When no rows match, the candidate is always imported.
                    if (byMnemonic.isNotEmpty()) {
                        var hasWallet = false
                        for (walletData in byMnemonic) {
                            // continue only skips the delete. The loop keeps going so that every
                            // orphaned row is cleaned up even after a live wallet has been found.
                            if (walletData.queryWallet() != null) {
                                hasWallet = true
                                continue
                            }
                            DBHelper.getInstance().walletDataDao().deleteByWalletId(walletData.walletId)
                        }
                        if (!hasWallet) {
                            resultList.add(it)
                        }
                        return@forEach
                    }
                    resultList.add(it)
                    return@forEach
                }
                // A counterpart in o must match both account name and chain name. The same account
                // name on another chain does not count.
                val serverWallet = serverList.firstOrNull { wallet ->
                    it.accountName == wallet.accountName && it.network.chainName == wallet.network.chainName
                }
                // Without a counterpart, the candidate is kept only if its decoded keys pass the
                // per-chain check below. Candidates with no data rows, and chains not listed, are
                // dropped.
                if (null == serverWallet) {
                    if (it.walletData.isNotEmpty()) {

                        when (currentNetwork?.baseChainId) {
                            BaseChain.BTC.id, BaseChain.USDT.id -> {
                                val decryptValue = CryptHelper.decode(
                                    it.walletData[0].data,
                                    CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                                )
                                if (decryptValue.isValidMnemonic()) {
                                    resultList.add(it)
                                } else {
                                    try {
                                        DeterministicKey.deserializeB58(
                                            decryptValue,
                                            AppConstants.NETWORK_PARAMETERS
                                        )
                                        resultList.add(it)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // ETH is valid when the decoded value, with a 0x prefix added, parses
                            // as a big integer and yields a key pair and an address. Any exception
                            // marks it invalid. Only the first row is checked, and all rows are
                            // kept.
                            BaseChain.ETH.id -> {
                                val decryptValue = CryptHelper.decode(
                                    it.walletData[0].data,
                                    CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                                )
                                var valid = false
                                try {
                                    Numeric.prependHexPrefix(
                                        Keys.getAddress(
                                            ECKeyPair.create(
                                                Numeric.toBigInt(Numeric.prependHexPrefix(decryptValue)).toByteArray()
                                            )
                                        )
                                    )
                                    valid = true
                                } catch (e: Exception) {

                                }
                                if (valid) {
                                    resultList.add(it)
                                }
                            }
                            // Each row is kept only if it decodes to a non-blank value that builds
                            // an EosPrivateKey whose public key string is longer than three
                            // characters. The candidate's rows are replaced by the kept ones, and
                            // the candidate is dropped if none pass.
                            BaseChain.EOS.id -> {
                                //需要验证此钱包是不是相同密码创建的，删除不是同一密码钱包的 data
                                val decryptValue = LinkedList<WalletDataTable>()
                                it.walletData.forEach { wallet ->
                                    val decode = CryptHelper.decode(
                                        wallet.data,
                                        CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                                    )
                                    if (!decode.isNullOrBlank()) {
                                        var publicKey: String? = null
                                        try {
                                            publicKey = EosPrivateKey(decode).publicKey.toString()
                                        } catch (e: Exception) {

                                        }
                                        if (!publicKey.isNullOrBlank() && publicKey.length > 3) {
                                            decryptValue.add(wallet)
                                        }
                                    }
                                }
                                if (decryptValue.isNotEmpty()) {
                                    it.walletData.clear()
                                    it.walletData.addAll(decryptValue)
                                    resultList.add(it)
                                }
                            }
                            // A row is kept only if TronAccount built from its decoded value has a
                            // key pair. When construction throws, a no-argument TronAccount is
                            // checked instead. The candidate survives only with at least one kept
                            // row.
                            BaseChain.TRON.id -> {
                                //需要验证此钱包是不是相同密码创建的，删除不是同一密码钱包的 data
                                val decryptValue = LinkedList<WalletDataTable>()
                                it.walletData.forEach { wallet ->
                                    val decode = CryptHelper.decode(
                                        wallet.data,
                                        CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                                    )
                                    val account = try {
                                        TronAccount(decode)
                                    } catch (e: Exception) {
                                        TronAccount()
                                    }
                                    if (account.keyPair != null) {
                                        decryptValue.add(wallet)
                                    }
                                }
                                if (decryptValue.isNotEmpty()) {
                                    it.walletData.clear()
                                    it.walletData.addAll(decryptValue)
                                    resultList.add(it)
                                }
                            }
                            // A row is kept when its decoded value Base58-decodes into an Ed25519
                            // key whose Base58 public key is non-blank. Decoding or key errors
                            // drop that row silently.
                            BaseChain.IOST.id -> {
                                //需要验证此钱包是不是相同密码创建的，删除不是同一密码钱包的 data
                                val decryptValue = LinkedList<WalletDataTable>()
                                it.walletData.forEach { wallet ->
                                    val decode = CryptHelper.decode(
                                        wallet.data,
                                        CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                                    )
                                    var publicKey: String? = null
                                    try {
                                        publicKey = Ed25519(Base58.decode(decode)).B58PubKey()
                                    } catch (e: Exception) {

                                    }
                                    if (!publicKey.isNullOrBlank()) {
                                        decryptValue.add(wallet)
                                    }
                                }
                                if (decryptValue.isNotEmpty()) {
                                    it.walletData.clear()
                                    it.walletData.addAll(decryptValue)
                                    resultList.add(it)
                                }
                            }
                        }
                    }
                } else {
                    //只保留云端没有的 data
                    val decryptValue = ArrayList<WalletDataTable>()
                    it.walletData.forEach { serverData ->
                        val data = serverWallet.walletData.firstOrNull { localData ->
                            serverData.address == localData.address
                        }
                        if (data == null) {
                            decryptValue.add(serverData)
                        }
                    }
                    it.walletData.clear()
                    it.walletData.addAll(decryptValue)
                    if (it.walletData.isNotEmpty()) {
                        resultList.add(it)
                    }
                }
            }
            // Import phase: each surviving wallet is written according to its base chain. Each of
            // the ETH, EOS, TRON and IOST imports sets itself as the current wallet, so the last
            // one processed stays current.
            resultList.forEach {
                val byChainName = Network.getByChainName(it.network.chainName)
                when (byChainName?.baseChainId) {
                    BaseChain.BTC.id -> {
                        // BTC and USDT wallets are both handed to the activity under
                        // Network.BTC.id, together with the still cloud-encoded first data row.
                        activity.importWallet(
                            it.walletName,
                            it.accountName,
                            Network.BTC.id,
                            it.walletData[0].data
                        )
                    }
                    BaseChain.USDT.id -> {
                        activity.importWallet(
                            it.walletName,
                            it.accountName,
                            Network.BTC.id,
                            it.walletData[0].data
                        )
                    }
                    // ETH derives its address again from the decoded key and uses it as the
                    // account name. An existing wallet for that address and network is reused;
                    // otherwise the id returned by insert is used.
                    BaseChain.ETH.id -> {
                        val walletName = it.walletName
                        val networkId = byChainName!!.id
                        val data = it.walletData[0].data
                        val decryptValue = CryptHelper.decode(
                            data,
                            CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                        )
                        val address = Numeric.prependHexPrefix(
                            Keys.getAddress(
                                ECKeyPair.create(Numeric.toBigInt(Numeric.prependHexPrefix(decryptValue)).toByteArray())
                            )
                        )
                        val companion = DBHelper.Companion
                        val walletTable = companion.getInstance().db.walletDao().getByAccountName(address, networkId)
                        val walletId = if (walletTable != null) {
                            walletTable.id
                        } else {
                            companion.getInstance().walletDao()
                                .insert(WalletTable(0, walletName, networkId, address)).toInt()
                        }
                        // The key row stores the address as its key, the private key encrypted
                        // with the password, and empty permission, mnemonic and weight.
                        companion.getInstance().walletDataDao().insert(
                            WalletDataTable(
                                0,
                                walletId,
                                address,
                                CryptHelper.encryptNotMatchPassword(decryptValue, passWord),
                                "",
                                "",
                                ""
                            )
                        )
                        val token = Token.getByNetworkId(networkId, Token.ETH)
                        companion.getInstance().walletTokenDao().insert(
                            WalletTokenTable(0, token.id, walletId, "0.0000", true)
                        )
                        companion.getInstance().nowWalletId = walletId
                    }
                    // The EOS network id comes from the chain name, so every EOS-based network
                    // keeps its own id. TRON and IOST below always use their fixed network ids.
                    BaseChain.EOS.id -> {
                        val networkId = byChainName!!.id
                        val companion = DBHelper.Companion
                        val walletTable = companion.getInstance().walletDao().getByAccountName(it.accountName, networkId)
                        val walletId = if (walletTable != null) {
                            walletTable.id
                        } else {
                            companion.getInstance().walletDao()
                                .insert(WalletTable(0, it.walletName, networkId, it.accountName)).toInt()
                        }
                        val token = Token.getByNetworkId(networkId, Token.EOS)
                        companion.getInstance().walletTokenDao().insert(
                            WalletTokenTable(0, token.id, walletId, "0.0000", true)
                        )
                        // Each data row is decoded again and turned into a public key. Rows that
                        // yield one are stored with their permission and weight as text and a null
                        // mnemonic.
                        it.walletData.forEach { walletData ->
                            val decryptValue = CryptHelper.decode(
                                walletData.data,
                                CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                            )
                            var publicKey: String? = null
                            try {
                                publicKey = EosPrivateKey(decryptValue).publicKey.toString()
                            } catch (e: Exception) {

                            }
                            // Rows whose key does not parse are skipped silently. On SOLLAZA the
                            // "EOS" prefix of the public key is replaced with "FO".
                            if (publicKey != null) {
                                if (networkId == Network.SOLLAZA.id) {
                                    publicKey = publicKey!!.replace("EOS", "FO")
                                }
                                DBHelper.getInstance().walletDataDao().insert(
                                    WalletDataTable(
                                        0,
                                        walletId,
                                        publicKey!!,
                                        CryptHelper.encryptNotMatchPassword(decryptValue, passWord),
                                        walletData.permission,
                                        null,
                                        walletData.weight.toString()
                                    )
                                )
                            }
                        }
                        DBHelper.getInstance().nowWalletId = walletId
                    }
                    BaseChain.TRON.id -> {
                        // The fixed TRON network id is used whatever chain name the candidate
                        // carries.
                        val networkId = Network.TRON.id
                        val companion = DBHelper.Companion
                        val walletTable = companion.getInstance().walletDao().getByAccountName(it.accountName, networkId)
                        val walletId = if (walletTable != null) {
                            walletTable.id
                        } else {
                            companion.getInstance().walletDao()
                                .insert(WalletTable(0, it.walletName, networkId, it.accountName)).toInt()
                        }
                        val token = Token.getByNetworkId(networkId, Token.TRON)
                        companion.getInstance().walletTokenDao().insert(
                            WalletTokenTable(0, token.id, walletId, "0.0000", true)
                        )
                        it.walletData.forEach { walletData ->
                            val decryptValue = CryptHelper.decode(
                                walletData.data,
                                CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                            )
                            // A row whose key does not build a TronAccount is logged and skipped.
                            // The stored key field is the account's address rather than a public
                            // key.
                            val account = try {
                                TronAccount(decryptValue)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            if (account?.keyPair != null) {
                                DBHelper.getInstance().walletDataDao().insert(
                                    WalletDataTable(
                                        0,
                                        walletId,
                                        account.address,
                                        CryptHelper.encryptNotMatchPassword(decryptValue, passWord),
                                        walletData.permission,
                                        null,
                                        walletData.weight.toString()
                                    )
                                )
                            }
                        }
                        DBHelper.getInstance().nowWalletId = walletId
                    }
                    BaseChain.IOST.id -> {
                        // IOST rows are stored under their Base58 public key. Rows that fail to
                        // decode are skipped without logging.
                        val networkId = Network.IOST.id
                        val companion = DBHelper.Companion
                        val walletTable = companion.getInstance().walletDao().getByAccountName(it.accountName, networkId)
                        val walletId = if (walletTable != null) {
                            walletTable.id
                        } else {
                            companion.getInstance().walletDao()
                                .insert(WalletTable(0, it.walletName, networkId, it.accountName)).toInt()
                        }
                        val token = Token.getByNetworkId(networkId, Token.IOST)
                        companion.getInstance().walletTokenDao().insert(
                            WalletTokenTable(0, token.id, walletId, "0.0000", true)
                        )
                        it.walletData.forEach { walletData ->
                            val decryptValue = CryptHelper.decode(
                                walletData.data,
                                CryptHelper.getSha512FromString(TorraVelManageActivity.cloudKey)
                            )
                            var publicKey: String? = null
                            try {
                                publicKey = Ed25519(Base58.decode(decryptValue)).B58PubKey()
                            } catch (e: Exception) {

                            }
                            if (!publicKey.isNullOrBlank()) {
                                DBHelper.getInstance().walletDataDao().insert(
                                    WalletDataTable(
                                        0,
                                        walletId,
                                        publicKey!!,
                                        CryptHelper.encryptNotMatchPassword(decryptValue, passWord),
                                        walletData.permission,
                                        null,
                                        walletData.weight.toString()
                                    )
                                )
                            }
                        }
                        DBHelper.getInstance().nowWalletId = walletId
                    }
                }
            }
            // Emits the list of wallets that passed filtering, whose data rows may have been
            // narrowed in place.
            Flowable.just(resultList)
        }
    }

    /**
     * o must be a LoadStepListener. Tag 0 only resets it; any other tag runs onPrepare, onStart
     * and onReady, always in that order.
     */
    override fun invoke(o: Any?) {
        when (tag) {
            0 -> (o as LoadStepListener).onReset()
            else -> {
                (o as LoadStepListener).onPrepare()
                o.onStart()
                o.onReady()
            }
        }
    }

    /**
     * Observable.create delivers any exception thrown in these branches to the subscriber's
     * onError, so each error(...) below ends the stream with IllegalStateException instead of
     * crashing.
     */
    override fun subscribe(o: ObservableEmitter<Any?>) {
        when (tag) {
            // Tag 2: the presenter toggles the collection state of the DApp, using the BooleanRef
            // and the emitter. Emitting and completing are left to toggleCollection.
            2 -> (third as DappDetailsPresenter).toggleCollection(
                first as Ref.BooleanRef,
                second as DAppDetail,
                o as ObservableEmitter<Boolean>
            )
            // Tag 6 submits TRON votes. first is the view model, second the password, and third
            // the list of witness beans paired with vote counts.
            6 -> {
                val dao = first as TronVoteViewModel
                val password = second as String
                val data = third as List<Pair<TronVoteBean, Number>>
                val wallet = dao.getWallet() ?: error("Required value was null.")
                wallet.queryWalletData()
                // Only the first data row of the wallet is decrypted with the given password, and
                // that key is used to build the TRON signer.
                val privateKey = CryptHelper.decrypt(wallet.walletData.first().data, password)
                val tron = TronManager.getInstance().getTronCreateByKey(privateKey)

                val mutableList = ArrayList<Vote>()
                // Each pair becomes a Vote keyed by the witness's Base58 address. The count is
                // converted with toLong, so a Double count of 12.7 becomes 12.
                for ((bean, number) in data) {
                    val vote = Vote(bean.address58, number.toLong())
                    mutableList.add(vote)
                }
                val accountName = wallet.accountName
                val rawData =
                    tron.tronAccount ?: error("Required value was null.")
                // Stops with IllegalStateException when the signer's account has no private key
                // string, before any network request is made.
                check(!rawData.privateKeyStr.isNullOrEmpty())

                val bodyVote = BodyVoteWitnessAccount(accountName, mutableList)

                // execute() is a blocking call, so this source must be subscribed on a background
                // scheduler. A null body or a non-blank error field ends the stream with an error.
                val response = (TronServiceFactory.getCurrentService().voteWitnessAccount(bodyVote).execute() as ApiResponse<*>)
                    .quickBody() as VoteWitnessAccountResponse? ?: error("Required value was null.")
                if (response.error?.isNotBlank() == true) {
                    error(response.error.toString())
                }
                // The response transaction is signed and then broadcast. A non-null broadcast
                // result counts as success, and that single Boolean is emitted before completion.
                val transaction = tron.broadcastTransaction(tron.signTransaction(response))
                val result = transaction != null
                val commonResponse = CommonResponse(result, "")

                o.apply {
                    onNext(commonResponse.success)
                    onComplete()
                }
            }
            // Tag 7 builds the backup payload. first holds the wallets decoded from the cloud,
            // second is an empty output list for the merged result, and third is an output list
            // for cloud wallets missing locally. Both output lists are filled in place and are
            // also emitted.
            7 -> {
                val currentWalletList = first as ArrayList<WalletTable>
                val result = second as LinkedList<WalletTable>
                val newUploadWalletList = third as ArrayList<WalletTable>

                val allLocalWallet = DBHelper.getInstance().db.walletDao().getAll()
                allLocalWallet.forEach {
                    it.queryWalletData()
                    it.queryNetwork()
                    if (it.network.chainName == Network.BTC.chainName || it.network.chainName == Network.USDT.chainName) {
                        // BTC and USDT wallets are reduced to a single row. A segwit-capable
                        // wallet keeps its legacy-address row, and its account name becomes that
                        // address. Any other wallet keeps its first row, with the address set to
                        // the account name and a fixed path string per chain.
                        if (it.isSupportBtcSegWit()) {
                            val address = it.walletData.firstOrNull { wallet ->
                                BtcAddressType.parse(wallet.weight) == BtcAddressType.LegacyAddress
                            }
                            if (address != null) {
                                it.accountName = address.address
                                it.walletData.clear()
                                it.walletData.add(address)
                            }
                        } else {
                            val address = it.walletData.firstOrNull()
                            if (address != null) {
                                address.address = it.accountName
                                address.permission =
                                    if (it.network.chainName == Network.BTC.chainName) {
                                        "m'44/0'/0'/0/0"
                                    } else {
                                        "m'44/200'/0'/0/0"
                                    }
                                it.walletData.clear()
                                it.walletData.add(address)
                            }
                        }
                    }
                    // Every local key row is decrypted in place with the local key; the !! throws
                    // if that key is unset. This branch changes only the in-memory objects and
                    // writes nothing back to the database.
                    it.walletData.forEach { wallet ->
                        val decrypt =
                            CryptHelper.decryptNotMatchPassword(
                                wallet.data,
                                TorraVelManageActivity.localKey!!
                            )
                        wallet.data = decrypt
                    }

                }
                // Cloud rows are decrypted with the cloud key, and a failure leaves an empty
                // string rather than aborting the whole backup.
                currentWalletList.forEach {
                    it.walletData.forEach {

                        val decrypt = try {
                            CryptHelper.decryptNotMatchPassword(it.data, TorraVelManageActivity.cloudKey!!)
                        } catch (e: Exception) {
                            ""
                        }
                        it.data = decrypt
                    }

                    // A cloud wallet is collected into the third list when no local wallet has the
                    // same account name and chain name.
                    val first = allLocalWallet.firstOrNull { wallet ->
                        wallet.accountName == it.accountName && wallet.network.chainName == it.network.chainName
                    }
                    if (null == first) {
                        newUploadWalletList.add(it)
                    }
                }

                // Watcher wallets are left out of the merge and therefore never appear in the
                // backup, except as their cloud copies.
                val localWallet = allLocalWallet.filter { !it.isWatcherWallet() }

                //合并两个列表
                localWallet.forEach {
                    // A local wallet with no cloud counterpart goes straight into the result. For
                    // a matched pair, the cloud wallet's rows become the local rows plus any cloud
                    // rows with a new address; for example, local A and B with cloud B and C gives
                    // A, B and C.
                    val first = currentWalletList.firstOrNull { cwt ->
                        cwt.accountName == it.accountName && cwt.network.chainName == it.network.chainName
                    }
                    if (null == first) {
                        result.add(it)
                    } else {
                        //对相同账户合并walletData
                        val cwdList = arrayListOf<WalletDataTable>().apply {
                            addAll(it.walletData)
                        }
                        //云端有而本地没有的walletData数据
                        first.walletData.forEach { cwData ->
                            it.walletData.firstOrNull { wd ->
                                wd.address == cwData.address //地址相同
                            } ?: cwdList.add(cwData)
                        }

                        first.walletData.clear()
                        first.walletData.addAll(cwdList)
                    }
                }

                // Every cloud wallet is appended, including the merged ones. The result is
                // therefore the unmatched local wallets followed by all cloud wallets.
                result.addAll(currentWalletList)

                // Each key row in the result is re-encrypted with the cloud key in place, so the
                // payload below carries no plaintext keys.
                result.forEach {
                    val newTable = it.copy()
                    newTable.network = it.network.copy()
                    it.walletData.forEach { data ->
                        newTable.walletData.add(data.copy())

                        val decrypt = CryptHelper.encryptNotMatchPassword(data.data, TorraVelManageActivity.cloudKey!!)
                        data.data = decrypt
                    }
                }
                // Payload shape: updateTime in epoch milliseconds, plus a data array of accounts.
                // Each account has accountName, name, type (the chain name) and a permissions
                // array of auth, cipher_keys and key.
                val jsonObject = JSONObject()
                //1封装待上传钱包数据
                jsonObject.put("updateTime", System.currentTimeMillis())
                val accounts = JSONArray()
                result.forEach {
                    val account = JSONObject()
                    account.put("accountName", it.accountName)
                    account.put("name", it.walletName)
                    account.put("type", it.network.chainName)

                    val permissions = JSONArray()
                    it.walletData.forEach { data ->
                        val wallet = JSONObject()

                        wallet.put("auth", data.permission)

                        // A BTC or USDT row that has a mnemonic uploads the mnemonic instead of
                        // the row data, after decrypting it with the local key and re-encrypting
                        // it with the cloud key. Every other row uploads its cloud-encrypted data.
                        val cipherKeys = if (it.network.chainName == Network.BTC.chainName
                            || it.network.chainName == Network.USDT.chainName
                        ) {
                            val mnemonic = data.mnemonic ?: ""
                            if (mnemonic.isNotBlank()) {
                                val decrypt =
                                    CryptHelper.decrypt(mnemonic, TorraVelManageActivity.localKey!!)
                                CryptHelper.encryptNotMatchPassword(
                                    decrypt!!,
                                    TorraVelManageActivity.cloudKey!!
                                )
                            } else {
                                data.data
                            }
                        } else {
                            data.data
                        }
                        wallet.put("cipher_keys", cipherKeys)

                        wallet.put("key", data.address)
                        // Rows with an empty cipher are left out, and an account with no remaining
                        // rows is omitted from the data array.
                        val cipherKeyData = wallet.optString("cipher_keys", "")
                        if (cipherKeyData.isNotEmpty()) {
                            permissions.put(wallet)
                        }
                    }
                    if (permissions.length() > 0) {
                        account.put("permissions", permissions)
                        accounts.put(account)
                    }
                }
                jsonObject.put("data", accounts)

                val rawData = jsonObject.toString()
                // The JSON is UTF-8 encoded and gzip-compressed into memory.
                val byteArrayOut = ByteArrayOutputStream()
                val deflaterOut = GZIPOutputStream(byteArrayOut)
                deflaterOut.write(rawData.toByteArray(Charsets.UTF_8))
                // close() finishes the gzip stream and writes its trailer. The bytes must be read
                // only after that, or the archive would be incomplete.
                deflaterOut.close()
                for (byte in byteArrayOut.toByteArray()) {
                }
                val compressData = byteArrayOut.toByteArray()

                // Emits, in this order, the cloud-only wallets, the merged result and the
                // compressed payload, then completes.
                o.apply {
                    onNext(Triple(newUploadWalletList, result, compressData))
                    onComplete()
                }
            }
            // Tag 9 pushes an unlock action. first is the view model, second the password and
            // third the lock-up detail that supplies the action parameters.
            9 -> {
                val viewModel = first as LockUpViewModel
                val password = second as String
                val lockUpDetail = third as SollazaLockUpDetail
                val wallet = viewModel.getWallet()
                val walletToken = viewModel.getWalletToken()
                // error returns Nothing, so after these two checks the compiler treats wallet and
                // walletToken as non-null.
                if (wallet == null) {
                    error("Required value was null.")
                }
                if (walletToken == null) {
                    error("Required value was null.")
                }
                // Signs with the wallet's first key row, whichever permission that row holds.
                val walletData = DBHelper.getInstance().walletDataDao()
                    .getByWalletId(wallet.id)?.firstOrNull() ?: error("Required value was null.")
                val rpcUrlTable: RpcUrlTable? = wallet.queryNetwork().queryRpcUrl()
                // A network without an RPC table leaves rpcUrl null, and that null is passed to
                // both service instances.
                val rpcUrl = rpcUrlTable?.toUrl()
                val privateKey = CryptHelper.decrypt(walletData.data, password)
                val key = EosPrivateKey(privateKey)
                val builder = GsonBuilder()
                builder.registerTypeAdapterFactory(GsonAdapterFactory())
                builder.disableHtmlEscaping()
                val gson: Gson = builder.create()
                val eos: SolvoTec = StartFactory.build(EosRpcService(rpcUrl))
                val name = Name(wallet.accountName)
                val permission = Name(walletData.permission)
                val map = viewModel.buildUnlockParams(wallet.accountName, lockUpDetail)
                // Authorization is the account and the row's permission joined by @, for example
                // alice@active, using the row's permission name.
                val action = createAction("eosio.token", "exunlock", name.toString() + "@" + permission.toString())
                action.setData(gson.toJson(map))
                // The transaction is built and pushed synchronously, and its id is the single
                // value emitted before completion.
                val trxId = EosTransactionBuilder(action, eos, key, EosRpcService(rpcUrl)).pushWithProxy()

                o.apply {
                    onNext(trxId)
                    onComplete()
                }
            }
            else -> {
                // Default tag: first is the view model, second the transaction id to find, and
                // third the LiveData that receives the matching record.
                val dao = first as LockUpViewModel
                val txId = second as String
                val record = third as MutableLiveData<TransferRecordTable>
                val wallet = dao.getWallet()
                val token = dao.getWalletToken()
                if (wallet == null) {
                    error("Required value was null.")
                }
                if (token == null) {
                    error("Required value was null.")
                }
                // Queries the token's action history for the current account with arguments 0 and
                // 20. A null reply does nothing.
                val recordStr = HistoryQuery.queryTokenActions(wallet.accountName, token.token.name, 0, 20)
                recordStr?.let {
                    // The first parsed record whose trxId equals the given id is posted. postValue
                    // works from a background thread, and when nothing matches nothing is posted.
                    val list = dao.parseRecords(JSONObject(recordStr))
                    val element = list.firstOrNull {
                        it.trxId == txId
                    }
                    element?.let {
                        record.postValue(element)
                    }
                }
            }
        }
    }

    /**
     * The tag comes last in the parameter list, after first, second and third.
     */
    constructor(first: Any, second: Any, third: Any, tag: Int) {
        this.tag = tag
        this.first = first
        this.second = second
        this.third = third
    }

}
