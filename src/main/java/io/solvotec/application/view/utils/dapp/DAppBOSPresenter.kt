/*
 * Answers DApp JavaScript bridge requests for the Network.BOS chain: account and balance lookups,
 * wallet listings, token transfers, generic action pushes and nonce signing. Each public method
 * reads its parameters from request.params, runs the database and RPC work inside
 * Observable.create on an io thread and buffers the result in a ReplaySubject. A consumer on the
 * main thread then answers through presenter.getView()?.callbackJs, using Response code 10000 for
 * success and negative codes for errors. Transfers and actions follow the same order every time:
 * find the wallet by account name and key address, show DAppConfirmDialog unless the presenter tag
 * is set, ask for the password, decrypt the private key, then build, sign and push the transaction
 * while a tagged LoadingDialog is shown. Every subscription is handed to presenter.addDisposable.
 */
package io.solvotec.application.view.utils.dapp

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.wallet4.DAppApiPresenter
import app.biometric.BiometricPasswordHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import app.eos.EosActionBuilder
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.eos.createAction
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import io.solvotec.dappsdk.standard.IDAppApiEOS
import io.solvotec.jeos.crypto.digest.Sha256
import io.solvotec.jeos.crypto.ec.EcDsa
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.StartFactory
import io.solvotec.jeos.net.response.AccountResponse
import io.solvotec.jeos.net.response.BalanceResponse
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.utils.GsonAdapterFactory
import org.json.JSONArray
import org.json.JSONObject
import app.dialog2.ConfirmDialog
import app.dialog2.DialogManager
import ui.DAppConfirmDialog
import app.dialog3.LoadingDialog
import app.util.AppUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Holds no state of its own; view access, password prompts, confirm-skip tags and disposable
 * ownership all come from the wrapped DAppApiPresenter.
 */
class DAppBOSPresenter(val presenter: DAppApiPresenter) : IDAppApiEOS {

    /**
     * Replies -10003 when "account" is empty, -10006 when the RPC response reports an error or
     * anything throws, and otherwise 10000 with the whole AccountResponse as data.
     */
    override fun getAccountInfo(request: Request?) {
        val account = request!!.params.optString("account")
        if (TextUtils.isEmpty(account)) {
            presenter.getView()?.callbackJs(request!!, Response(-10003, "params must include account"))
            return
        }
        // The work runs on an io thread; results are replayed to the consumers on the main thread
        val subject = ReplaySubject.create<AccountResponse>()
        Observable.create(ObservableOnSubscribe<AccountResponse> { emitter ->
            val network = DBHelper.getInstance().db.networkDao().getById(Network.BOS.id)!!
            // rpcUrl is filled only by queryRpcUrl, so this call has to come before the rpcUrl
            // read on the next line.
            network.queryRpcUrl()
            val rpcUrl = network.rpcUrl!!
            val response = StartFactory.build(EosRpcService(rpcUrl.toUrl())).accountInfo(account)
                .send() as AccountResponse
            emitter.onNext(response)
            emitter.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ response ->
            if (response.isError) {
                presenter.getView()?.callbackJs(request!!, Response(-10006, "network error"))
            } else {
                // Gson serializes the RPC response and the string is parsed again into a
                // JSONObject, so the page receives the response's own field names as the data
                // object.
                val data = Response(10000, "success", JSONObject(Gson().toJson(response)))
                presenter.getView()?.callbackJs(request, data)
            }
        }, { _ ->
            presenter.getView()?.callbackJs(request!!, Response(-10006, "network error"))
        })
        // The presenter takes ownership of the subscription; this class never disposes it itself.
        addDisposable(disposable)
    }

    /**
     * Needs all three of account, contract and symbol. A balance string such as "12.5000 ABC" is
     * split into balance "12.5000" and symbol "ABC", and the request's account and contract are
     * echoed back.
     */
    override fun getBalance(request: Request?) {
        val account = request!!.params.optString("account")
        val contract = request.params.optString("contract")
        val symbol = request.params.optString("symbol")

        // org.json optString yields "" for a missing key, so an absent parameter and an empty one
        // are both rejected here with -10003.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(contract) || TextUtils.isEmpty(symbol)) {
            presenter.getView()?.callbackJs(request!!, Response(-10003, "params must include account, contract, symbol"))
            return
        }

        val subject = ReplaySubject.create<BalanceResponse>()
        Observable.create(ObservableOnSubscribe<BalanceResponse> { e ->
            val network = DBHelper.getInstance().db.networkDao().getById(Network.BOS.id)!!
            network.queryRpcUrl()
            val rpcUrl = network.rpcUrl!!
            val response = StartFactory.build(EosRpcService(rpcUrl.toUrl())).balance(contract, account, symbol)
                .send() as BalanceResponse
            // An error response is turned into a bare Throwable, so the consumer answers "network
            // error" rather than "data error".
            if (response.isError) {
                e.onError(Throwable())
            } else {
                e.onNext(response)
            }
            // RxJava's create emitter ignores onComplete after onError, so this line only matters
            // on the success path.
            e.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ response ->
            if (response.data.isEmpty()) {
                presenter.getView()?.callbackJs(request!!, Response(-10006, "data error"))
                return@subscribe
            }
            val balance = response.data[0]
            // The split is on single spaces. "5" gives one part and "1 A B" gives three; both are
            // answered with "data error".
            val balances = balance.split(" ")
            if (balances.size != 2) {
                presenter.getView()?.callbackJs(request!!, Response(-10006, "data error"))
                return@subscribe
            }
            val data = Response(10000, "success")
            data.putData("account", account)
            data.putData("contract", contract)
            data.putData("balance", balances[0])
            data.putData("symbol", balances[1])
            presenter.getView()?.callbackJs(request, data)
        }, { _ ->
            presenter.getView()?.callbackJs(request!!, Response(-10006, "network error"))
        })
        addDisposable(disposable)
    }

    /**
     * Uses the wallet whose id is DBHelper's nowWalletId. Any NullPointerException is answered as
     * -10005 "no wallet", and every other failure as -10006.
     */
    override fun getCurrentAccountInfo(request: Request) {
        val subject = ReplaySubject.create<AccountResponse>()
        Observable.create(ObservableOnSubscribe<AccountResponse> { e ->
            val wallet = DBHelper.instance.walletDao().getById(DBHelper.getInstance().nowWalletId)!!
            // queryNetwork has to run before wallet.network is read below, and queryRpcUrl has to
            // run before its rpcUrl is read.
            wallet.queryNetwork().queryRpcUrl()
            if (wallet.network.id != Network.BOS.id) {
                // A NullPointerException is raised on purpose so that the error handler can tell
                // "wallet not on BOS" apart from network failures.
                e.onError(NullPointerException())
                e.onComplete()
                return@ObservableOnSubscribe
            }
            // A null RPC URL also throws a NullPointerException here, so it too is answered as "no
            // wallet".
            val rpcUrl = wallet.network.rpcUrl!!
            val response: AccountResponse = StartFactory.build(EosRpcService(rpcUrl.toUrl()))
                .accountInfo(wallet.accountName)
                .send() as AccountResponse
            e.onNext(response)
            e.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ response ->
            if (response.isError) {
                presenter.getView()?.callbackJs(request!!, Response(-10006, "network error"))
            } else {
                val data = Response(10000, "success", JSONObject(Gson().toJson(response)))
                presenter.getView()?.callbackJs(request, data)
            }
        }, { throwable ->
            if (throwable is NullPointerException) {
                presenter.getView()?.callbackJs(request!!, Response(-10005, "no wallet"))
            } else {
                presenter.getView()?.callbackJs(request!!, Response(-10006, "network error"))
            }
        })
        addDisposable(disposable)
    }

    /**
     * Checks that the current wallet is on BOS, writes its account name into the request and then
     * runs getBalance. The caller still has to supply contract and symbol, or getBalance answers
     * -10003.
     */
    override fun getCurrentBalance(request: Request?) {
        val subject = ReplaySubject.create<WalletTable>()
        Observable.create(ObservableOnSubscribe<WalletTable> { e ->
            val wallet = DBHelper.instance.walletDao().getById(DBHelper.getInstance().nowWalletId)!!
            // Compares the stored networkId column directly, so no network query is needed for
            // this check.
            if (wallet.networkId != Network.BOS.id) {
                e.onError(Throwable())
                e.onComplete()
                return@ObservableOnSubscribe
            }
            e.onNext(wallet)
            e.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ response ->
            request!!.params.put("account", response.accountName)
            getBalance(request)
        }, { _ ->
            presenter.getView()?.callbackJs(request!!, Response(-10005, "no wallet"))
        })
        addDisposable(disposable)
    }

    /**
     * Answers with the current wallet's account name and one key address. The key record with
     * permission "active" is preferred, then "owner", then the first record. For example, records
     * [owner, active] yield the active record's address.
     */
    override fun getCurrentWalletAccount(request: Request?) {
        val subject = ReplaySubject.create<WalletTable>()
        Observable.create(ObservableOnSubscribe<WalletTable> { emitter ->
            val currentWallet: WalletTable = DBHelper.instance.walletDao().getById(DBHelper.getInstance().nowWalletId)!!
            // walletData is empty until queryWalletData loads it, and the consumer below reads it.
            currentWallet.queryWalletData()
            emitter.onNext(currentWallet)
            emitter.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ response ->
            val data = Response(10000, "success")
            data.putData("account", response.accountName)
            val walletDataTable = response.walletData.firstOrNull { it.permission == "active" }
                ?: response.walletData.firstOrNull { it.permission == "owner" }
                ?: response.walletData.getOrNull(0)

            if (walletDataTable != null) {
                data.putData("address", walletDataTable.address)
                presenter.getView()?.callbackJs(request!!, data)
            } else {
                // A wallet without any key record is answered -1005 here, while the other
                // current-wallet methods use -10005.
                presenter.getView()?.callbackJs(request!!, Response(-1005, "No wallet"))
            }
        }, { throwable ->
            throwable.printStackTrace()
            presenter.getView()?.callbackJs(request!!, Response(-1005, "No wallet"))
        })
        addDisposable(disposable)
    }

    /**
     * Lists every wallet on BOS as {account, address} pairs, using the same active, owner, first
     * preference for the address. Wallets with no key record are left out, and an empty result is
     * answered -1005.
     */
    override fun getWalletAccounts(request: Request?) {
        val subject = ReplaySubject.create<MutableList<Map<String, String>>>()
        Observable.create(
            ObservableOnSubscribe<MutableList<Map<String, String>>> { emitter ->
                val networkId = Network.BOS.id
                // orEmpty turns a null DAO result into an empty list, which ends in the -1005
                // reply.
                val wallets = DBHelper.instance.walletDao().getByNetworkId(networkId).orEmpty()
                for (wallet in wallets) {
                    // Key records for all wallets are loaded first, so the second loop only reads
                    // memory.
                    wallet.queryWalletData()
                }
                val accountWallets: MutableList<Map<String, String>> = ArrayList()
                for (wallet in wallets) {
                    val map: MutableMap<String, String> = HashMap()
                    map["account"] = wallet.accountName
                    val walletDataTable = wallet.walletData.firstOrNull { it.permission == "active" }
                        ?: wallet.walletData.firstOrNull { it.permission == "owner" }
                        ?: wallet.walletData.getOrNull(0)
                    if (walletDataTable != null) {
                        map["address"] = walletDataTable.address
                        accountWallets.add(map)
                    }
                }
                emitter.onNext(accountWallets)
                emitter.onComplete()
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ accountWallets ->
            if (accountWallets.size > 0) {
                val data = Response(10000, "success")
                // JSONArray built from the list wraps each map as a JSONObject, for example
                // [{"account":"a1","address":"..."}].
                data.putData("accounts", JSONArray(accountWallets))
                presenter.getView()?.callbackJs(request!!, data)
            } else {
                presenter.getView()?.callbackJs(request!!, Response(-1005, "No wallet"))
            }
        }, { throwable ->
            throwable.printStackTrace()
            presenter.getView()?.callbackJs(request!!, Response(-1005, "No wallet"))
        })
        addDisposable(disposable)
    }

    /**
     * The password is requested under the "presentPay" tag, and the encrypted key data of the
     * chosen record is decrypted with it. pay receives the result as the private key string.
     */
    private fun inputPasswordPay(
        request: Request,
        symbol: String,
        walletTable: WalletTable,
        walletDataTable: WalletDataTable
    ) {
        presenter.requestPassword("presentPay", object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                val data = CryptHelper.decrypt(walletDataTable.data, password)
                pay(request, symbol, walletTable, walletDataTable, data)
            }

            override fun cancel() {
            }
        })
    }

    /**
     * Checks and rounds the amount, finds the sending wallet by account name and key address, then
     * either shows the confirm dialog or goes straight to the password prompt. pay does the actual
     * push.
     */
    override fun transfer(request: Request?) {
        //格式化提供的参数
        val from = request!!.params.optString("from")
        val fromAddress = request.params.optString("fromAddress")
        val to = request.params.optString("to")
        var amount: BigDecimal
        try {
            // BigDecimal throws on an empty or non-numeric string, so a missing amount is caught
            // here.
            amount = BigDecimal(request.params.optString("amount"))
        } catch (e: Exception) {
            e.printStackTrace()
            presenter.getView()?.callbackJs(request, Response(-10003, "params must include amount"))
            return
        }
        // The amount is rounded to 4 decimal places, half up, and written back into the params,
        // because pay() reads "amount" from there later. For example, "1.23456" becomes "1.2346";
        // a value that does not parse is answered with -10003 above.
        request.params.put("amount", amount.setScale(4, RoundingMode.HALF_UP).toPlainString())

        // Missing contract, memo, hint or symbol are read as "" and passed on unchecked.
        val contract = request.params.optString("contract")
        val memo = request.params.optString("memo")
        val hint = request.params.optString("hint")
        val symbol = request.params.optString("symbol")

        val subject = ReplaySubject.create<Pair<WalletTable, WalletDataTable>>()
        Observable.create(ObservableOnSubscribe<Pair<WalletTable, WalletDataTable>> { e ->
            val wallet = DBHelper.getInstance().db.walletDao().getByAccountName(from, Network.BOS.id)
            wallet?.queryNetwork()?.queryRpcUrl()
            wallet?.queryWalletData()
            // The key record is chosen by exact address match. A wrong fromAddress leaves
            // walletData null even when the account exists.
            val walletData = wallet?.walletData?.firstOrNull { dt -> dt.address == fromAddress }
            if (wallet != null && walletData != null) {
                e.onNext(Pair(wallet, walletData))
                e.onComplete()
                return@ObservableOnSubscribe
            }
            // With no match, -10008 is sent from here and the stream completes without a value, so
            // the consumer below never runs for this request.
            presenter.getView()?.callbackJs(request!!, Response(-10008, "no such wallet"))
            e.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ pair ->
            Handler(Looper.getMainLooper()).post {
                // Describes the transfer in the same shape that action() requests carry
                // (accountName, accountAddress, hint, and actions with contractName, actionName
                // and data), so that DAppConfirmDialog can show it.
                val params = JSONObject().apply {
                    put("accountName", from)
                    put("accountAddress", fromAddress)
                    put("hint", hint)
                    put("actions", JSONArray().apply {
                        put(JSONObject().apply {
                            put("contractName", contract)
                            put("actionName", "transfer")
                            put("data", JSONObject().apply {
                                put("from", from)
                                put("to", to)
                                put(
                                    "quantity",
                                    amount.setScale(4, RoundingMode.HALF_UP).toPlainString() + " " + symbol
                                )
                                put("memo", memo)
                            })
                        })
                    })
                }
                // Once the user has picked result "2", the "presentPay" tag is marked, and later
                // transfers skip the dialog and go straight to the password prompt.
                if (presenter.isNotTagged("presentPay")) {
                    // The dialog receives the network id and the watcher flag of the wallet,
                    // together with the JSON built above.
                    DAppConfirmDialog.newInstance(params.toString(), pair.first.networkId, pair.first.isWatcherWallet())
                        .showForResult(presenter.getApiView()!!.getPSupportFragmentManager(), "dappTransferPre")
                        .subscribe({ mark ->
                            when (mark) {
                                "2" -> {
                                    presenter.markTagged("presentPay")
                                    inputPasswordPay(request, symbol, pair.first, pair.second)
                                }
                                "1" -> {
                                    inputPasswordPay(request, symbol, pair.first, pair.second)
                                }
                                "0" -> {
                                    // Result "0" is a cancel. A value other than "0", "1" or "2"
                                    // matches no branch and sends nothing.
                                    presenter.getView()?.callbackJs(request!!, Response(-10004, "user canceled"))
                                }
                            }
                        }, { throwable ->
                            throwable.printStackTrace()
                            presenter.getView()?.callbackJs(request!!, Response(-10004, "user canceled"))
                        })
                } else {
                    inputPasswordPay(request, symbol, pair.first, pair.second)
                }
            }
        }, { _ ->
            presenter.getView()?.callbackJs(request!!, Response(-10008, "no such wallet"))
        })
        addDisposable(disposable)
    }

    /**
     * Shows a LoadingDialog tagged "dappTransfer", then on an io thread builds and pushes a
     * transfer signed with the decrypted key. Both outcomes dismiss the dialog by that same tag
     * before replying.
     */
    private fun pay(
        request: Request,
        symbol: String,
        from: WalletTable,
        walletDataTable: WalletDataTable,
        privateKey: String
    ) {
        // The context must be present, because the view is needed for the loading dialog; a null
        // view throws here on the main thread.
        val context = presenter.getView()?.getContext()!!
        LoadingDialog(context, "dappTransfer").show()

        val subject = ReplaySubject.create<String>()
        Observable.create(ObservableOnSubscribe<String> { e ->
            val priKey = EosPrivateKey(privateKey)
            val rpcUrl = from.network.rpcUrl!!
            val builder = EosActionBuilder(rpcUrl.toUrl(), priKey)
            val map = HashMap<String, String>()
            // Reads the amount that transfer() already rounded to 4 decimal places in params.
            val amount = request.params.optString("amount")
            // The symbol is upper-cased only here, so "1.2346" and "abc" are sent as "1.2346 ABC",
            // while the confirm dialog showed "abc".
            map["quantity"] = amount + " " + symbol.uppercase(Locale.ROOT)
            map["memo"] = request.params.optString("memo")
            // The transfer is authorized with the permission of the key record that matched
            // fromAddress.
            map["authorization"] = walletDataTable.permission
            map["contract"] = request.params.optString("contract")
            val action = builder.buildTransfer(from.accountName, request.params.optString("to"), map)
            // The builder result is cast to EosTransactionBuilder, and pushWithProxy returns the
            // response body as a JSON string.
            val json = (action as EosTransactionBuilder).pushWithProxy()
            e.onNext(json)
            e.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ json ->
            DialogManager.getInstance().dismiss("dappTransfer")
            // A body that is not a JSON object throws here, and RxJava's lambda observer passes
            // that to the error handler, which answers -10006.
            val data = JSONObject(json)
            // Success is judged only by a non-empty transaction_id. Without one, the full response
            // JSON is returned with -10007 so that the page can inspect it.
            if (TextUtils.isEmpty(data.optString("transaction_id"))) {
                //交易失败
                presenter.getView()?.callbackJs(request, Response(-10007, "transfer error", data))
            } else {
                //交易成功,返回交易id
                val response = Response(10000, "success")
                response.putData("transactionId", data.optString("transaction_id"))
                presenter.getView()?.callbackJs(request, response)
            }
        }, { _ ->
            DialogManager.getInstance().dismiss("dappTransfer")
            presenter.getView()?.callbackJs(request!!, Response(-10006, "network error"))
        })
        addDisposable(disposable)
    }


    override fun getTransactionRecord(request: Request?) {
        TODO("not implemented")
    }

    /**
     * Pushes arbitrary contract actions from "actions" for the wallet named by accountName and
     * accountAddress. An absent or empty array is answered -10003 without touching the database.
     */
    fun action(request: Request?) {
        val accountName = request!!.params.optString("accountName")
        val accountAddress = request.params.optString("accountAddress")
        val actions = request.params.optJSONArray("actions")

        if (actions != null && actions.length() > 0) {
            val subject = ReplaySubject.create<Pair<WalletTable, WalletDataTable>>()
            Observable.create(ObservableOnSubscribe<Pair<WalletTable, WalletDataTable>> { emit ->
                val walletTable = DBHelper.getInstance().db.walletDao().getByAccountName(accountName, Network.BOS.id)
                // Network and RPC URL are loaded here because the private action() below reads
                // walletTable.network.rpcUrl.
                walletTable?.queryNetwork()?.queryRpcUrl()
                walletTable?.queryWalletData()
                val found = walletTable?.walletData?.firstOrNull { walletData -> walletData.address == accountAddress }
                if (walletTable != null && found != null) {
                    emit.onNext(Pair(walletTable, found))
                    emit.onComplete()
                    return@ObservableOnSubscribe
                }
                // As in transfer, a missing wallet is answered here and the consumer is never
                // reached.
                presenter.getView()?.callbackJs(request!!, Response(-10008, "no such wallet"))
                emit.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
            val disposable = subject.subscribe({ pair ->
                if (presenter.isNotTagged("presentAction")) {
                    Handler(Looper.getMainLooper()).post {
                        // The dialog gets the unmodified request params, which already have the
                        // accountName, accountAddress and actions shape.
                        DAppConfirmDialog.newInstance(request.params.toString(), pair.first.networkId, pair.first.isWatcherWallet())
                            .showForResult(presenter.getApiView()!!.getPSupportFragmentManager(), "dappActionPre")
                            .subscribe({ mark ->
                                when (mark) {
                                    "2" -> {
                                        presenter.markTagged("presentAction")
                                        inputPasswordAction(request, pair.first, pair.second)
                                    }
                                    "1" -> {
                                        inputPasswordAction(request, pair.first, pair.second)
                                    }
                                    "0" -> {
                                        presenter.getView()?.callbackJs(request!!, Response(-10004, "user canceled"))
                                    }
                                }
                            }, { throwable ->
                                throwable.printStackTrace()
                                presenter.getView()?.callbackJs(request!!, Response(-10004, "user canceled"))
                            })
                    }

                } else {
                    inputPasswordAction(request, pair.first, pair.second)
                }
            }, { _ ->
                presenter.getView()?.callbackJs(request!!, Response(-10008, "no such wallet"))
            })
            addDisposable(disposable)
        } else {
            presenter.getView()?.callbackJs(request!!, Response(-10003, "actions must have items"))
        }
    }

    /**
     * Same password flow as inputPasswordPay, under the "presentAction" tag. The decrypted key
     * goes to the private action overload.
     */
    private fun inputPasswordAction(
        request: Request,
        walletTable: WalletTable,
        walletDataTable: WalletDataTable
    ) {
        presenter.requestPassword("presentAction", object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                val data = CryptHelper.decrypt(walletDataTable.data, password)
                action(request, walletTable, walletDataTable, data)
            }

            override fun cancel() {

            }
        })
    }

    /**
     * Turns every object in "actions" into one Action and pushes them all in a single transaction
     * signed with the given key. The reply follows the same transaction_id rule as pay, with
     * "dappAction" as the loading tag.
     */
    private fun action(
        request: Request,
        walletTable: WalletTable,
        walletDataTable: WalletDataTable,
        privateKey: String
    ) {
        val context = presenter.getView()?.getContext()!!
        LoadingDialog(context, "dappAction").show()

        val subject = ReplaySubject.create<String>()
        Observable.create(ObservableOnSubscribe<String> { emit ->
            val priKey = EosPrivateKey(privateKey)
            val rpcUrl = walletTable.network.rpcUrl!!
            val url = rpcUrl.toUrl()
            GsonBuilder()
                .registerTypeAdapterFactory(GsonAdapterFactory())
                .disableHtmlEscaping()
                .create()
            val service = StartFactory.build(EosRpcService(url))
            val actionsArray = request.params.optJSONArray("actions")
            val eosActions = ArrayList<Action>()
            // A null array gives zero iterations, and items that are not JSON objects are skipped
            // by optJSONObject.
            for (i in 0 until (actionsArray?.length() ?: 0)) {
                val actionObject = actionsArray?.optJSONObject(i)
                actionObject?.let { actionItem ->
                    val contract = actionItem.optString("contractName")
                    val action = actionItem.optString("actionName")
                    val eosAction = createAction(
                        contract,
                        action,
                        walletTable.accountName + "@" + walletDataTable.permission
                    )
                    val dataAction = actionItem.optJSONObject("data")
                    // An action without a data object gets an empty string as its data.
                    eosAction.setData(dataAction?.toString() ?: "")
                    eosActions.add(eosAction)
                }
            }
            // The service and a second EosRpcService for the same URL are both handed to the
            // builder.
            val eosTxBuilder = EosTransactionBuilder(eosActions, service, priKey, EosRpcService(url))
            val json = eosTxBuilder.pushWithProxy()
            emit.onNext(json)
            emit.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ json ->
            DialogManager.getInstance().dismiss("dappAction")

            val data = JSONObject(json)
            // An empty transaction_id means failure, and the full response is returned with
            // -10007.
            if (TextUtils.isEmpty(data.optString("transaction_id"))) {
                //交易失败
                presenter.getView()?.callbackJs(request, Response(-10007, "transfer error", data))
            } else {
                //交易成功,返回交易id
                val response = Response(10000, "success")
                response.putData("transactionId", data.optString("transaction_id"))
                presenter.getView()?.callbackJs(request, response)
            }
        }, { _ ->
            DialogManager.getInstance().dismiss("dappAction")
            presenter.getView()?.callbackJs(request!!, Response(-10006, "network error"))
        })
        addDisposable(disposable)
    }

    /**
     * Asks the user to confirm signing for the DApp. After the password it signs the SHA-256
     * digest of the nonce with the key of the matching account and address, and returns the
     * encoded signature.
     */
    fun authenticate(request: Request) {
        val params = request.params
        val from = params.optString("from")
        val fromAddress = params.optString("fromAddress")
        val nonce = params.optString("nonce")
        // The limit is counted in characters: a 12-character nonce passes and a 13-character one
        // is answered -10003.
        if (nonce.length > 12) {
            presenter.getView()?.callbackJs(request!!, Response(-10003, "nonce must be less than 12 bits"))
            return
        }
        // 弹出确认框
        AppUtils.runOnUiThread {
            val message = presenter.getView()?.getContext()!!.getString(R.string.dapp_authenticate_message)
            // The resource's format arguments are filled with dappName first and the account name
            // second.
            val confirmMessage = String.format(message, params.optString("dappName"), from)
            val builder = ConfirmDialog.builder(presenter.getView()?.getContext()!!)
            builder.tag = "handleAuthenticate"
            builder.message = confirmMessage
            builder.title = presenter.getView()?.getContext()!!.getString(R.string.dapp_authenticate)
            builder.ok = presenter.getView()?.getContext()!!.getString(R.string.ok)
            // All database and signing work starts only when the confirm button is pressed;
            // nothing is looked up before that.
            builder.rightListener = View.OnClickListener {
                // 预备数据
                val nonce = params.optString("nonce")
                // The digest covers the UTF-8 bytes of the nonce, so the same text always gives
                // the same digest to sign.
                val nonceSha = Sha256.from(nonce.toByteArray(Charsets.UTF_8))
                // 数据库调用
                val subject = ReplaySubject.create<Pair<WalletTable, WalletDataTable>>()
                Observable.create(ObservableOnSubscribe<Pair<WalletTable, WalletDataTable>> { emit ->
                    val walletTable = DBHelper.getInstance().db.walletDao().getByAccountName(from, Network.BOS.id)
                    walletTable?.queryWalletData()
                    val found =
                        walletTable?.walletData?.firstOrNull { walletData -> walletData.address == fromAddress }
                    if (walletTable != null && found != null) {
                        emit.onNext(Pair(walletTable, found))
                        emit.onComplete()
                        return@ObservableOnSubscribe
                    }
                    // No matching account and address: -10008 is sent here and the password prompt
                    // is never shown.
                    presenter.getView()?.callbackJs(request!!, Response(-10008, "no such wallet"))
                    emit.onComplete()
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subject)

                // 主线程调用
                val disposable = subject.subscribe({ pair ->
                    BiometricPasswordHelper.authenticateSafely(
                        presenter.getApiView()!!.getPSupportFragmentManager(),
                        object : BiometricPasswordHelper.PasswordListener {
                            override fun password(password: String) {
                                // The key record's encrypted data is decrypted with the entered
                                // password and parsed as the signing key.
                                val privateKey = EosPrivateKey(CryptHelper.decrypt(pair.second.data, password))
                                // The signature is made over the nonce digest, never over the raw
                                // nonce.
                                val signature = EcDsa.sign(nonceSha, privateKey).eosEncodingHex(true)
                                val data = Response(10000, "success")
                                data.putData("signature", signature)
                                presenter.getView()?.callbackJs(request, data)
                            }

                            override fun cancel() {
                            }

                        },
                        true
                    )
                }, { throwable ->
                    throwable.printStackTrace()
                    presenter.getView()?.callbackJs(request!!, Response(-10008, "no such wallet"))
                })
                addDisposable(disposable)
            }
            builder.leftListener = View.OnClickListener {
                // The cancel button answers -10004, and no database lookup happens.
                presenter.getView()?.callbackJs(request!!, Response(-10004, "user canceled"))
            }
            val dialog = builder.build()

            dialog.show()
            // window animation style resource
            dialog.window?.setWindowAnimations(2131952718)
        }
    }

    /**
     * Forwards to the presenter, which holds every subscription made by this class.
     */
    fun addDisposable(d: Disposable) {
        presenter.addDisposable(d)
    }
}
