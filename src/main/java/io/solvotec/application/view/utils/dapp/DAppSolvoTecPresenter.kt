/*
 * Answers JavaScript bridge requests from a DApp page by calling the wallet API, the local wallet
 * database, EOS RPC and the crypto helpers, then replying to each request through the API view's
 * callbackJs with a numeric code and a message. Several entry points run blocking work in a
 * StreamSource on the IO scheduler, replay the result through a ReplaySubject observed on the main
 * thread, and hand the subscription to the owning presenter through addDisposable. The vote flow
 * is a chain: voteAndProxy loads the wallet, getAccountInfo reads balances and shows the amount
 * dialog, and after password entry transactionEOSVoteProducer signs and pushes the action, with a
 * loading dialog tagged voteAndProxy shown and dismissed along the way.
 */
package io.solvotec.application.view.utils.dapp

import android.text.TextUtils

import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
import app.dialog2.DialogManager
import app.dialog3.AmountInputDialog
import app.dialog3.LoadingDialog
import io.reactivex.disposables.Disposable as StreamHandle
import app.eos.EosActionBuilder
import app.eos.EosRpcService
import io.reactivex.internal.functions.Functions as RxFunctions
import app.util.AppUtils
import app.keyexchange.KeyExchangeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.prefs.PreferenceStore
import app.util.dataOrNull
import app.router.Router
import io.reactivex.schedulers.Schedulers
import app.wallet.flash.AmountFormatUtil
import io.reactivex.Observable as Stream
import app.stream.StreamObserver
import io.reactivex.ObservableOnSubscribe as StreamSource
import io.reactivex.subjects.ReplaySubject
import app.util.AesUtil
import app.util.Base64Codec
import app.util.CryptoUtils
import app.util.GsonUtils
import app.util.Logger2
import app.wallet4.DAppApiPresenter

import com.google.gson.Gson
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.CircleCustomerBean
import com.soldedex.iso.netcore.bean.EncryptionRequestBean
import com.soldedex.iso.netcore.bean.ExchangeKeyBean
import com.soldedex.iso.netcore.bean.KycInfo
import com.soldedex.iso.netcore.bean.UserTokenBean

import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.StartFactory
import io.solvotec.jeos.net.response.AccountResponse
import io.solvotec.jeos.raw.core.Asset

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own; the view, used for callbacks, navigation and fragment managers, and
 * the disposable store both come from the wrapped DAppApiPresenter, whose getApiView may be null,
 * so most callbacks are silently dropped when no view is attached.
 */
class DAppSolvoTecPresenter(val presenter: DAppApiPresenter) {

    /**
     * Bridge entry for the KYC request; all work happens in requestKycInfo.
     */
    fun STKyc(request: Request) {
        requestKycInfo(request)
    }

    /**
     * Without a stored user token, the page gets -10005 and the login screen opens, and no network
     * call is made.
     */
    private fun requestKycInfo(request: Request) {
        if (KeyExchangeUtils.isUserTokenBlank()) {
            presenter.getApiView()?.callbackJs(request, Response(-10005, "not login"))
            Router.getInstance().build("/main/activity/user/login").navigation()
            return
        }
        // Runs the blocking getKycInfo call on the IO thread; a null body or missing data becomes
        // an error so the subscriber sees only a valid KycInfo or a failure.
        val source = StreamSource<KycInfo> { emitter ->
            val info = ApiServiceHolder.getApiService().getKycInfo().execute().dataOrNull()
            if (info != null) {
                emitter.onNext(info)
            } else {
                emitter.onError(Throwable(""))
            }
            // After onError this onComplete has no effect because the emitter has already
            // terminated, so the subscriber gets exactly one terminal signal.
            emitter.onComplete()
        }
        val subject = ReplaySubject.create<KycInfo>()
        Stream.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        // Both outcomes go to navAuthKyc, a failure being passed as null so that one method
        // decides between the error reply and navigation.
        val disposable = subject.subscribe(
            { navAuthKyc(it, request) },
            { navAuthKyc(null, request) },
            RxFunctions.EMPTY_ACTION,
            RxFunctions.emptyConsumer()
        )
        addDisposable(disposable)
    }

    /**
     * Chooses a screen from kycAuditStatus: 0 opens the introduction route, 1 opens the
     * authentication form with the KycInfo, and any other value opens the status screen carrying
     * the raw status; success is reported after any navigation, but only a null KycInfo yields
     * -10006.
     */
    private fun navAuthKyc(kycInfo: KycInfo?, request: Request) {
        if (kycInfo == null) {
            presenter.getApiView()?.callbackJs(request, Response(-10006, "server error"))
        } else {
            if (kycInfo.kycAuditStatus == 0) {
                Router.getInstance().build("/auth/activity/authentication/know").navigation()
            } else if (kycInfo.kycAuditStatus == 1) {
                Router.getInstance()
                    .build("/auth/activity/authentication")
                    .withParcelable("kycInfo", kycInfo)
                    .navigation()
            } else {
                Router.getInstance()
                    .build("/auth/activity/authentication/status")
                    .withInt("status", kycInfo.kycAuditStatus)
                    .withBoolean("isLocal", kycInfo.countryId == 44)
                    .withParcelable("kycInfo", kycInfo)
                    .navigation()
            }
            presenter.getApiView()?.callbackJs(request, Response(10000, "success"))
        }
    }

    /**
     * Returns the stored session token and the user uid to the page, both parsed from JSON strings
     * kept in PreferenceStore under key_user_token and key_user_info.
     */
    fun bbsAccount(request: Request) {
        if (KeyExchangeUtils.isUserTokenBlank()) {
            presenter.getApiView()?.callbackJs(request, Response(-10005, "not login"))
        } else {
            val tokenBean: UserTokenBean =
                Gson().fromJson(PreferenceStore.get("key_user_token", ""), UserTokenBean::class.java)
            val response = Response(10000, "success")
            response.putData("token", tokenBean.token)
            val apiCustomerX =
                GsonUtils.parse(PreferenceStore.get("key_user_info", ""), CircleCustomerBean::class.java)
            response.putData("uid", apiCustomerX.uid)
            presenter.getApiView()?.callbackJs(request, response)
        }
    }

    /**
     * optString yields an empty string when referer is absent, so the view always receives a value
     * and the page always gets success.
     */
    fun setReferer(request: Request) {
        presenter.getApiView()?.setReferer(request.params.optString("referer"))
        presenter.getApiView()?.callbackJs(request, Response(10000, "success"))
    }

    /**
     * Only account is required; address may be missing, in which case optString gives an empty
     * string and the wallet lookup must find key data whose address equals that empty string.
     */
    fun voteAndProxy(request: Request) {
        val params = request.params
        val account = params.optString("account")
        val address = params.optString("address")
        if (TextUtils.isEmpty(account)) {
            presenter.getApiView()?.callbackJs(request, Response(-10003, "params must include account"))
            return
        }
        // The tag voteAndProxy lets getAccountInfo and transactionEOSVoteProducer close this
        // dialog later with dismissByTag, because the dialog object itself is not passed along.
        val loadingDialog = LoadingDialog(presenter.getApiView()?.getContext(), "voteAndProxy")
        loadingDialog.show()
        // Emits the EOS wallet only when it holds key data for the requested address
        val source = StreamSource<WalletTable> { emitter ->
            val walletTable = DBHelper.getInstance().db.walletDao().getByAccountName(account, Network.EOS.id)
            // Loading the wallet data and the network RPC URL here, on the IO thread, fills
            // walletData and network.rpcUrl, which getAccountInfo and transactionEOSVoteProducer
            // read later on other threads.
            walletTable?.queryWalletData()
            walletTable?.queryNetwork()?.queryRpcUrl()
            val walletData = walletTable?.walletData?.find { TextUtils.equals(it.address, address) }
            // Covers both an unknown account and an account whose stored keys do not include the
            // requested address; either way the page gets -10008.
            if (walletData == null) {
                emitter.onError(Throwable())
                emitter.onComplete()
                return@StreamSource
            }
            emitter.onNext(walletTable)
            emitter.onComplete()
        }
        val subject = ReplaySubject.create<WalletTable>()
        Stream.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        val disposable = subject.subscribe(
            { getAccountInfo(request, it) },
            {
                DialogManager.getInstance().dismissByTag("voteAndProxy")
                presenter.getApiView()?.callbackJs(request, Response(-10008, "no such wallet"))
            },
            RxFunctions.EMPTY_ACTION,
            RxFunctions.emptyConsumer()
        )
        addDisposable(disposable)
    }

    /**
     * Must be called with a non-null request, since the first line dereferences it with !!; the
     * same account and address are read again from its params, so they match what voteAndProxy
     * checked.
     */
    private fun getAccountInfo(request: Request?, walletTable: WalletTable) {
        val account = request!!.params.optString("account")
        val address = request.params.optString("address")
        // Fetches the on-chain account over the wallet network's RPC URL; an RPC-level error
        // becomes a stream error and reaches the page as -10006.
        val source = StreamSource<AccountResponse> { emitter ->
            val url = walletTable.network.rpcUrl!!.toUrl()
            val response = StartFactory.build(EosRpcService(url)).accountInfo(account).send()
            if (response.isError) {
                emitter.onError(Throwable())
                emitter.onComplete()
            } else {
                emitter.onNext(response)
                emitter.onComplete()
            }
        }
        val subject = ReplaySubject.create<AccountResponse>()
        Stream.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        val disposable = subject.subscribe(
            { response ->
                DialogManager.getInstance().dismissByTag("voteAndProxy")
                // Stays at 0.0000 when core_liquid_balance is null or malformed, because the split
                // is inside a try whose catch is empty; for "12.5000 EOS" the first token
                // "12.5000" is kept.
                var liquidBalance = "0.0000"
                try {
                    liquidBalance = response.core_liquid_balance.split(" ")[0]
                } catch (e: Exception) {
                }
                // staked is in the smallest unit and is scaled down by 10000, truncating to 4
                // places; for example 123456789 becomes 12345.6789, and no voter_info gives
                // 0.0000.
                val stakedAmount = if (response.voter_info != null) {
                    BigDecimal(response.voter_info!!.staked)
                        .divide(BigDecimal(10000), 4, RoundingMode.DOWN)
                        .toPlainString()
                } else "0.0000"
                val dialog = AmountInputDialog.newInstance(liquidBalance, stakedAmount, "EOS")
                dialog.listener = object : AmountInputDialog.AccountListDialogListener {
                    override fun onClickClose() {
                        presenter.getApiView()?.callbackJs(request, Response(-10004, "user canceled"))
                    }

                    // The entered amount goes through the password prompt unchanged and becomes
                    // the total to stake in transactionEOSVoteProducer.
                    override fun onDetermine(balance: String) {
                        dialog.dismiss()
                        BiometricPasswordHelper.authenticateSafely(
                            presenter.getApiView()!!.getPSupportFragmentManager(),
                            object : BiometricPasswordHelper.PasswordListener {
                                override fun password(password: String) {
                                    val walletData =
                                        walletTable.walletData.find { TextUtils.equals(it.address, address) }!!
                                    // The stored key data is decrypted with the entered password,
                                    // and the result is the private key used to sign the vote.
                                    val privateKey = CryptHelper.decrypt(walletData.data, password)
                                    transactionEOSVoteProducer(
                                        request, balance, walletTable, privateKey, walletData.permission
                                    )
                                }

                                override fun cancel() {}
                            },
                            true
                        )
                    }

                    // Passing 0.0000 makes transactionEOSVoteProducer take its proxy-vote-only
                    // branch, so no tokens are staked.
                    override fun onGetWeight() {
                        dialog.dismiss()
                        BiometricPasswordHelper.authenticateSafely(
                            presenter.getApiView()!!.getPSupportFragmentManager(),
                            object : BiometricPasswordHelper.PasswordListener {
                                override fun password(password: String) {
                                    val walletData =
                                        walletTable.walletData.find { TextUtils.equals(it.address, address) }!!
                                    val privateKey = CryptHelper.decrypt(walletData.data, password)
                                    transactionEOSVoteProducer(
                                        request, "0.0000", walletTable, privateKey, walletData.permission
                                    )
                                }

                                override fun cancel() {}
                            },
                            true
                        )
                    }
                }
                // The amount dialog is shown only after the loading dialog has been dismissed at
                // the top of this success handler.
                dialog.show(presenter.getApiView()!!.getPSupportFragmentManager(), "voteAndProxyPre")
            },
            { e ->
                e.printStackTrace()
                DialogManager.getInstance().dismissByTag("voteAndProxy")
                presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
            },
            RxFunctions.EMPTY_ACTION,
            RxFunctions.emptyConsumer()
        )
        addDisposable(disposable)
    }

    /**
     * Every required param is read with a getter that throws on absence, so a missing mustLogin,
     * path, host or data falls into the outer catch and returns -10003; the outer try covers only
     * the synchronous setup, not the network result.
     */
    fun STSecretRequest(request: Request) {
        try {
            if (request.params.getInt("mustLogin") == 1 && !KeyExchangeUtils.hasUserToken()) {
                presenter.getApiView()?.callbackJs(request, Response(-10005, "not login"))
                Router.getInstance().build("/main/activity/user/login").navigation()
                return
            }
            val path = request.params.getString("path")
            val host = request.params.getString("host")
            val data = request.params.getJSONObject("data")
            val apiService = ApiServiceHolder.getApiService()
            val url = host + path
            val dataString = data.toString()
            // Flattens the top-level JSON fields into string form parameters
            val map = HashMap<String, String>()
            try {
                val json = JSONObject(dataString)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next().toString()
                    // Nested values are sent as their JSON text; for example {"a":1,"b":{"c":2}}
                    // becomes a="1" and b="{\"c\":2}".
                    map[key] = json.get(key).toString()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val disposable = apiService.postToUrl(url, map).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val result = response.dataOrNull()
                        // A null or blank data field counts as failure and gets the same localized
                        // network error as a transport error.
                        if (!result.isNullOrBlank()) {
                            presenter.getApiView()?.callbackJs(request, Response(10000, "success", result))
                        } else {
                            presenter.getApiView()?.callbackJs(
                                request,
                                Response(-10006, presenter.getApiView()?.getContext()?.getString(R.string.http_err_network))
                            )
                        }
                    },
                    { e ->
                        e.printStackTrace()
                        presenter.getApiView()?.callbackJs(
                            request,
                            Response(-10006, presenter.getApiView()?.getContext()?.getString(R.string.http_err_network))
                        )
                    },
                    RxFunctions.EMPTY_ACTION,
                    RxFunctions.emptyConsumer()
                )
            addDisposable(disposable)
        } catch (e: Exception) {
            presenter.getApiView()?.callbackJs(request, Response(-10003, "params error"))
        }
    }

    /**
     * Returns the AES key (encrypted with the server public key), the session id
     * and the encrypted request form to the DApp.
     */
    fun STSignature(request: Request) {
        // Any failure in the key exchange reaches the page as -10006 app error; there is no retry.
        val observer = object : StreamObserver<ExchangeKeyBean> {
            override fun onError(error: Throwable) {
                presenter.getApiView()?.callbackJs(request, Response(-10006, "app error"))
            }

            override fun onNext(value: ExchangeKeyBean) {
                val map: Map<String, String> = HashMap()
                val sb = StringBuilder()
                for (key in map.keys) {
                    if (sb.isEmpty()) {
                        sb.append("$key=${map[key]}")
                    } else {
                        sb.append("&$key=${map[key]}")
                    }
                }
                // The separator is added only when earlier pairs exist, so the form never starts
                // with an ampersand.
                sb.append("${if (sb.isEmpty()) "" else "&"}timeStamp=${System.currentTimeMillis()}&random=${AmountFormatUtil.randomValue()}&UUID=${AppUtils.getDeviceUuid()}")
                Logger2.log("buildRequestForm", sb.toString())
                val aesKeyString = AmountFormatUtil.aesKey()
                val encryptBodyString = AesUtil.encrypt(sb.toString(), aesKeyString)
                val clientPrivateKey = aesKeyString.toByteArray(Charsets.UTF_8)
                val sharedSecretKey =
                    CryptoUtils.computeSharedSecret(clientPrivateKey, CryptoUtils.decodePublicKey(value.serverPublicKey))
                val secretKeyString = String(Base64Codec.encode(sharedSecretKey))
                val encryptionRequestBean = EncryptionRequestBean(
                    aesKeyString,
                    encryptBodyString,
                    secretKeyString,
                    value.requestSessionId
                )
                // The page receives three fields, secretKey, session and encrypt, all taken from
                // the EncryptionRequestBean just built.
                val jsonObject = JSONObject()
                jsonObject.put("secretKey", encryptionRequestBean.secretKey)
                jsonObject.put("session", encryptionRequestBean.requestSessionId)
                jsonObject.put("encrypt", encryptionRequestBean.encryptBody)
                presenter.getApiView()?.callbackJs(request, Response(10000, "success", jsonObject))
            }

            override fun onComplete() {}
        }
        val subject = ReplaySubject.create<ExchangeKeyBean>()
        // The key-exchange emitter supplied by KeyExchangeUtils is the stream source and runs on
        // the IO thread; its result is replayed to the observer on the main thread.
        Stream.create(KeyExchangeUtils::emitExchangeKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe(
            { observer.onNext(it) },
            { observer.onError(it) },
            RxFunctions.EMPTY_ACTION,
            RxFunctions.emptyConsumer()
        )
        addDisposable(disposable)
    }

    /**
     * Public but only valid after the wallet checks in voteAndProxy: walletTable must already have
     * its network RPC URL loaded, and privateKey must be a decrypted EOS key string.
     */
    fun transactionEOSVoteProducer(
        request: Request,
        amount: String,
        walletTable: WalletTable,
        privateKey: String,
        permission: String
    ) {
        // Reuses the voteAndProxy tag, so each dismissByTag call in this method closes the dialog
        // opened here.
        val loadingDialog = LoadingDialog(presenter.getApiView()?.getContext(), "voteAndProxy")
        loadingDialog.show()
        // A non-numeric amount or an RPC failure throws inside this source; Observable.create
        // turns the throw into onError, so it reaches the page as -10006 network error.
        val source = StreamSource<String> { emitter ->
            val amountDecimal = BigDecimal(amount)
            // Splits the amount 80/20 between the two stake assets
            val firstStake = amountDecimal.multiply(BigDecimal("0.8")).setScale(4, RoundingMode.DOWN)
            val secondStake = amountDecimal.subtract(firstStake)
            val key = EosPrivateKey(privateKey)
            val url = walletTable.network.rpcUrl!!.toUrl()
            val actionBuilder = EosActionBuilder(url, key)
            val extra = HashMap<String, Any>()
            // The contract for the wallet's network id is passed to the action builder through the
            // extra map.
            extra["contract"] = DefaultContract.getDefaultContractByNetworkId(walletTable.networkId)
            // compareTo is used rather than equals so that 0.0000 and 0 both count as zero and
            // take the proxy-only branch.
            val result = if (amountDecimal.compareTo(BigDecimal.ZERO) == 0) {
                actionBuilder.buildProxyVote(
                    Name(walletTable.accountName),
                    Name(request.params.optString("proxyAccount")),
                    Name(permission),
                    extra
                ).pushWithProxy()
            } else {
                // The empty producer list together with the proxy account means the vote is cast
                // through the proxy while the two stake amounts are delegated.
                actionBuilder.buildVoteAndDelegate(
                    Name(walletTable.accountName),
                    ArrayList(),
                    Name(request.params.optString("proxyAccount")),
                    Asset("$firstStake EOS"),
                    Asset("$secondStake EOS"),
                    Name(permission),
                    extra
                ).pushWithProxy()
            }
            emitter.onNext(result)
            emitter.onComplete()
        }
        val subject = ReplaySubject.create<String>()
        Stream.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        val disposable = subject.subscribe(
            { result ->
                val jsonObject = JSONObject(result)
                // A pushed result without transaction_id is reported as -10007 with the whole
                // response JSON, so the page can inspect the node's error.
                if (TextUtils.isEmpty(jsonObject.optString("transaction_id"))) {
                    presenter.getApiView()?.callbackJs(request, Response(-10007, "transfer error", jsonObject))
                } else {
                    val response = Response(10000, "success")
                    response.putData("transactionId", jsonObject.optString("transaction_id"))
                    presenter.getApiView()?.callbackJs(request, response)
                }
                // The loading dialog is dismissed after the callback in both outcomes; if the
                // result text is not JSON, the throw inside this handler is routed to the error
                // handler below, which also dismisses.
                DialogManager.getInstance().dismissByTag("voteAndProxy")
            },
            {
                DialogManager.getInstance().dismissByTag("voteAndProxy")
                presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
            },
            RxFunctions.EMPTY_ACTION,
            RxFunctions.emptyConsumer()
        )
        addDisposable(disposable)
    }

    /**
     * Subscriptions are kept by the wrapped presenter, not here, so they share whatever disposal
     * the presenter performs.
     */
    fun addDisposable(disposable: StreamHandle) {
        presenter.addDisposable(disposable)
    }

}
