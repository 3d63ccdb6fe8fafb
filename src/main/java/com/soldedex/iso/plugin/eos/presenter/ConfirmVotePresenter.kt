/*
 * Drives an EOS vote-confirmation screen. The user enters an amount to stake, a signing key is
 * chosen, and after password authentication either a combined vote-and-stake transaction or a
 * vote-only transaction is signed and pushed. onBindView wires the confirm button and loads the
 * current wallet. The button opens AmountInputDialog, whose callbacks call getWalletPublic, which
 * resolves a key row and hands it to getPurchaseVote or refreshWeight. cpuVote and netVote are
 * shared state: the dialog sets them and getPurchaseVote reads them later. Database and network
 * work runs on the io scheduler, results arrive on the main thread, and every subscription is
 * registered with addDisposable.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IConfirmVote
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.text.split
import app.biometric.BiometricPasswordHelper
import app.util.AppUtils
import app.eos.EosActionBuilder
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.eos.createAction
import app.dialog3.ToastHelper
import app.dialog3.AmountInputDialog
import app.dialog3.PowerSelectDialog
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog

/**
 * getView(), view, pWalletTable, addDisposable and handlerResNotEnoughAlert are used here but not
 * declared in this class; they come from EosPresenter.
 */
class ConfirmVotePresenter : EosPresenter<IConfirmVote>() {
    @SuppressLint("CheckResult")
    private fun getWallet() {
        Flowable.create<WalletTable>({
            val walletTable = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            // The second call goes through network, which queryNetwork is called on first, so the
            // two calls keep this order before the row is emitted.
            walletTable?.queryNetwork()
            walletTable?.network?.queryRpcUrl()
            it.onNext(walletTable!!)
            it.onComplete()
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getView()?.wallet = it
            }, {
                it.printStackTrace()
            }).also { addDisposable(it) }
    }

    /**
     * Stake amounts written by the amount dialog's onDetermine and read later by getPurchaseVote
     * for the delegatebw quantities. They start at scale 4 and keep their last values between
     * dialog uses.
     */
    var cpuVote = BigDecimal("0.0000")
    var netVote = BigDecimal("0.0000")
    @SuppressLint("CheckResult")
    fun getWalletPublic(flage: Boolean) {
        Flowable.create<List<WalletDataTable>>({

            val walletDataTables = DBHelper.instance.walletDataDao()
                .getByWalletId(DBHelper.instance.nowWalletId)
            val list = ArrayList<WalletDataTable>()
            for (walletDataTable in walletDataTables.orEmpty()) {
                // Rows with empty data are dropped, because data is what gets decrypted into the
                // private key later.
                if (walletDataTable.data.length > 0) {
                    list.add(walletDataTable)
                }
            }
            for (walletDataTable in list) {
                walletDataTable.queryWallet()
            }
            it.onNext(list)
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A row the user has already marked with permissionSelected takes priority over
                // any fallback.
                var selectPublicKeyTable = it.firstOrNull {
                    it.permissionSelected
                }
                if (selectPublicKeyTable == null) {
                    // No key selected yet: use the active key, then the owner key, otherwise let the user pick
                    lateinit var fallbackPublicKeyTable : WalletDataTable
                    var activePublic = -1
                    var ownerPublic = -1
                    // The loop overwrites the index on each match, so duplicates resolve to the
                    // last one. For example, active rows at indexes 0 and 2 give activePublic = 2.
                    it.forEachIndexed { index, walletDataTable ->
                        if (TextUtils.equals(walletDataTable.permission, "active")) {
                            activePublic = index
                        } else if (TextUtils.equals(walletDataTable.permission, "owner")
                        ) {
                            ownerPublic = index
                        }
                    }
                    var showPicker = false
                    // The active key wins over the owner key. The picker is shown only when
                    // neither permission exists, including when the list is empty.
                    if (activePublic != -1 ) {
                        showPicker = false
                        fallbackPublicKeyTable = it[activePublic]
                    } else if(ownerPublic != -1) {
                        showPicker = false
                        fallbackPublicKeyTable = it[ownerPublic]
                    } else {
                        showPicker = true
                    }
                    if (showPicker) {
                        val list = ArrayList<Pair<String, String>>()
                        it.forEachIndexed { index, walletDataTable ->
                            list.add(Pair(walletDataTable.address, walletDataTable.permission))
                        }
                        // Pairs are added in the same order as the row list, so the picked index
                        // select maps straight back to it[select].
                        PowerSelectDialog(list).apply {
                            this.listener = object : PowerSelectDialog.OnPowerSelectListener {
                                override fun onDetermine(select: Int) {
                                    fallbackPublicKeyTable = it[select]
                                    if (flage) {
                                        refreshWeight(fallbackPublicKeyTable)
                                    } else {
                                        getPurchaseVote(fallbackPublicKeyTable)
                                    }
                                    dismiss()
                                }
                            }
                        }.show((view as AppCompatActivity).supportFragmentManager,"select")
                    } else {
                        if (flage) {
                            refreshWeight(fallbackPublicKeyTable)
                        } else {
                            getPurchaseVote(fallbackPublicKeyTable)
                        }
                    }
                } else {
                    if (flage) {
                        refreshWeight(selectPublicKeyTable)
                    } else {
                        getPurchaseVote(selectPublicKeyTable)
                    }
                }

            }, {
                // Any failure while loading or querying the key rows ends here with the
                // vote_power_err toast.
                ToastHelper.getInstance().showToast(R.string.vote_power_err)
                it.printStackTrace()
            }).also { addDisposable(it) }
    }

    /**
     * Splits a balance string such as "12.3456 EOS" on a single space into ("12.3456", "EOS").
     * Input without a space makes split[1] throw, and any exception returns ("0", "").
     */
    public fun getBlance(data: String): Pair<String, String> {
        try {
            val split = data.split(" ")
            return Pair(split[0], split[1])
        } catch (e: Exception) {
            return Pair("0", "")
        }
    }


    /**
     * Opens the amount dialog with the liquid balance, the already-staked vote power and the token
     * symbol and precision. CPresenter is this presenter, passed in from onBindView.
     */
    private fun onConfirmButtonClick(CPresenter: ConfirmVotePresenter, view: View) {
        //可用资产 使用账户view中的资产获取
        val pair = try {
            // A null account response or balance makes the !! throw, which selects the ("0",
            // symbol) fallback. Only pair.first is passed on to the dialog.
            val coreLiquidBalance = getView()?.accountResponse?.core_liquid_balance
            getBlance(coreLiquidBalance!!)
        } catch (e: Exception) {
            Pair("0", getView()?.tokenTable?.symbol!!)
        }
        //投票权(资源抵押的资产)
        val getvotepower = if (getView()?.accountResponse?.voter_info != null) {
            // staked holds integer base units, scaled down by 10^precision and rounded down. For
            // example, staked 123456789 at precision 4 gives 12345.6789.
            BigDecimal(getView()?.accountResponse?.voter_info!!.staked).divide(
                BigDecimal.TEN.pow(getView()?.tokenTable?.precision ?: 4),
                getView()?.tokenTable?.precision!!, BigDecimal.ROUND_DOWN
            )
                .toString()
        } else {
            "0"
        }
        //币种
        val tokenSymbol = getView()?.tokenTable?.symbol!!
        val tokenPrecision = getView()?.tokenTable?.precision!!
        // The dialog reads these four Bundle keys.
        AmountInputDialog().apply {
            arguments = Bundle().apply {
                putString("balance", pair.first)
                putString("resourcesNum", getvotepower)
                putString("symbol", tokenSymbol)
                putInt("precision", tokenPrecision)
            }
            listener = object : AmountInputDialog.AccountListDialogListener {
                override fun onClickClose() {

                }

                // balance has to parse as a number, because BigDecimal(balance) is built here
                // without a try.
                override fun onDetermine(balance: String) {
                    dismiss()
                    //判断是否为0
                    if (BigDecimal(balance).compareTo(BigDecimal("0.0000")) == 0) {
                        ToastHelper.getInstance()
                            .showToast(R.string.dialog_txt_err_num)
                        return
                    }
                    // A non-zero amount below 0.0001 is staked entirely to CPU and netVote is
                    // reset to 0.0000. Amounts of at least 0.0001 take the 80/20 split, both
                    // parts rounded down to the token precision.
                    if (BigDecimal("0.0001").compareTo(BigDecimal(balance)) > 0) {
                        // Precision comes from the EOS token entry for the presenter's wallet
                        // network.
                        netVote = BigDecimal("0.0000")
                        cpuVote = BigDecimal(balance).setScale(
                            Token.getByNetworkId(
                                CPresenter.pWalletTable.networkId,
                                Token.EOS
                            ).precision,
                            BigDecimal.ROUND_DOWN
                        )
                    } else {
                        // Worked example at precision 4 for balance 1.23456: 1.23456 × 0.8 =
                        // 0.987648, rounded down to 0.9876 CPU.
                        cpuVote = BigDecimal(balance).multiply(BigDecimal("0.8")).setScale(
                            Token.getByNetworkId(
                                CPresenter.pWalletTable.networkId,
                                Token.EOS
                            ).precision,
                            BigDecimal.ROUND_DOWN
                        )
                        // NET is balance minus CPU, not a separate 20%, so the rounding remainder
                        // lands here. Continuing the example: 1.23456 − 0.9876 = 0.24696, rounded
                        // down to 0.2469, for a total of 1.2345 staked.
                        netVote = BigDecimal(balance).subtract(cpuVote).setScale(
                            Token.getByNetworkId(
                                CPresenter.pWalletTable.networkId,
                                Token.EOS
                            ).precision,
                            BigDecimal.ROUND_DOWN
                        )
                    }
                    // cpuVote and netVote have to be set before this call, because getPurchaseVote
                    // reads them when it builds delegatebw.
                    getWalletPublic(false)
                }

                // Path without new staking: it only re-casts the vote through refreshWeight.
                override fun onGetWeight() {
                    dismiss()
                    getWalletPublic(true)
                }
            }
        }.show((getView() as AppCompatActivity).supportFragmentManager, "AccountList")

    }

    /**
     * After password authentication, decrypts the chosen row's key and pushes one transaction with
     * two actions signed by that key: voteproducer first, then delegatebw with the stored cpuVote
     * and netVote. The pushed result string goes to HandleResultUtils.
     */
    fun getPurchaseVote(selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(
            (getView() as IConfirmVote?)?.getPSupportFragmentManager(),
            object : BiometricPasswordHelper.PasswordListener {
                override fun cancel() {
                }

                override fun password(password: String) {
                    // The loading dialog's tag "test" is the same tag that both subscribe
                    // callbacks dismiss.
                    val loading = LoadingDialog(view?.getContext(), "test");
                    loading.show2()
                    Flowable.create<String>({
                        val applyUrl = view?.wallet?.network?.rpcUrl?.toUrl()
                        // Decryption runs on the io thread inside the create block. Any exception
                        // thrown in this block, including from decryption or the push, reaches the
                        // error consumer's vote_err_hint toast.
                        val privateKey = CryptHelper.decrypt(selectPublics.data, password)
                        val list: ArrayList<Name> = ArrayList()
                        // The producer names come from the view's current selection list, read
                        // again on each iteration.
                        for (i in 0 until (view?.getSelectList()!!.size)) {
                            val account = view?.getSelectList()!![i].account
                            list.add(Name(account))
                        }
                        val symbol = WalletUtil.getTokenSymbol(view?.wallet?.networkId!!).symbol
                        val options: MutableMap<String, Any> = HashMap()
                        options["contract"] =
                            DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
                        val key = EosPrivateKey(privateKey)

                        // Action data is serialized with this Gson. With HTML escaping disabled,
                        // characters such as '<' or '=' stay literal in the JSON.
                        val gsonBuilder = GsonBuilder()
                        gsonBuilder.registerTypeAdapterFactory(GsonAdapterFactory())
                        gsonBuilder.disableHtmlEscaping()
                        val gson = gsonBuilder.create()

                        val eosJsonApi = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(applyUrl))


                        val sender = Name(view?.wallet?.accountName)
                        // An empty proxy name means the vote goes directly to the listed
                        // producers.
                        var proxy = Name("")

                        // Quantities are formatted as amount and symbol joined by a space, for
                        // example "0.9876 EOS", using the scale cpuVote and netVote already carry.
                        val stakeCpu = cpuVote.toString() + " " + symbol
                        val stakeNet = netVote.toString() + " " + symbol
                        val permissionName = Name(selectPublics.permission)

                        //创建voteproducier数据
                        val voteContract = options["contract"].toString()
                        val voteMethod = "voteproducer"
                        // The actor string has the form account@permission, with the permission
                        // taken from the chosen key row.
                        val voteActor = sender.toString() + "@" + permissionName.toString()
                        val voteType: MutableMap<String, Any> = java.util.HashMap()
                        voteType["voter"] = sender.toString()
                        voteType["proxy"] = proxy.toString()
                        // EOSIO's voteproducer requires the producer list in ascending name order,
                        // so the list is sorted before it is serialized.
                        Collections.sort(list, EosActionBuilder.NameComparator())
                        voteType["producers"] = list
                        val voteAction =
                            createAction(voteContract, voteMethod, voteActor)
                        voteAction.setData(gson.toJson(voteType))

                        //创建delegateBW数据
                        val delegateBWContract = options["contract"].toString()
                        val delegateBWMethod = "delegatebw"
                        val delegateBWActor = sender.toString() + "@" + permissionName.toString()
                        val delegateBWType: MutableMap<String, Any> = java.util.HashMap()
                        delegateBWType["stake_cpu_quantity"] = stakeCpu
                        delegateBWType["stake_net_quantity"] = stakeNet
                        delegateBWType["receiver"] = sender.toString()
                        delegateBWType["from"] = sender.toString()
                        // With transfer 0 and sender as both from and receiver, the staked tokens
                        // remain the sender's own.
                        delegateBWType["transfer"] = 0
                        val delegateBWAction = createAction(
                            delegateBWContract, delegateBWMethod,
                            delegateBWActor
                        )
                        delegateBWAction.setData(gson.toJson(delegateBWType))
                        // Both actions go into a single transaction, so they are applied together,
                        // voteproducer first.
                        var actions2 = arrayListOf(voteAction, delegateBWAction)
                        val pushTransaction = EosTransactionBuilder(
                            actions2,
                            eosJsonApi,
                            key,
                            EosRpcService(applyUrl)
                        ).pushWithProxy()
                        it.onNext(pushTransaction)
                        it.onComplete()
                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            DialogManager.getInstance().dismissByTag("test")
                            // HandleResultUtils interprets the push result. Error codes go to
                            // handlerResNotEnoughAlert, and success shows a toast whose dismissal
                            // closes the screen.
                            HandleResultUtils().handle(
                                it, Token.EOS.symbol,
                                AppUtils.getApplication().getString(R.string.vote_err_hint),
                                object : OnResultCall {
                                    override fun onErrorCall(code: Int, message: String?) {
                                        handlerResNotEnoughAlert(code, message)
                                    }

                                    override fun onCall(transactionId: String) {
                                        ToastHelper.getInstance()
                                            .showToast(
                                                R.string.vote_succes_hint,
                                                ToastHelper.ToastType.NONE,
                                                1,
                                                DialogInterface.OnDismissListener {
                                                    // The screen closes only after the success toast is
                                                    // dismissed.
                                                    getView()?.getClose()
                                                }
                                            )
                                    }
                                }
                            )
                        }, {
                            // The error path also dismisses the loading dialog by its tag, so the
                            // spinner does not stay on screen.
                            ToastHelper.getInstance()
                                .showToast(R.string.vote_err_hint)
                            DialogManager.getInstance().dismissByTag("test")
                            it.printStackTrace()
                        })
                        .also { addDisposable(it) }


                }
            }, true
        )


    }

    /**
     * Same authentication, loading and result handling as getPurchaseVote, but it pushes only a
     * voteproducer action built by EosActionBuilder and never reads cpuVote or netVote.
     */
    fun refreshWeight(selectPublic: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(
            (getView() as IConfirmVote?)?.getPSupportFragmentManager(),
            object : BiometricPasswordHelper.PasswordListener {
                override fun cancel() {
                }

                override fun password(password: String) {
                    val loading = LoadingDialog(view?.getContext(), "test")
                    loading.show2()
                    Flowable.create<String>({
                        val applyUrl = view?.wallet?.network?.rpcUrl?.toUrl()
                        val privateKey = CryptHelper.decrypt(selectPublic.data, password)
                        val list: ArrayList<Name> = ArrayList()
                        for (i in 0 until (view?.getSelectList()!!.size)) {
                            val account = view?.getSelectList()!![i].account
                            list.add(Name(account))
                        }
                        val options: MutableMap<String, Any> = HashMap()
                        options["contract"] =
                            DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
                        val key = EosPrivateKey(privateKey)
                        // EosActionBuilder receives the RPC url and the decrypted key, and
                        // buildVoteProducers uses them to sign the action it returns.
                        val actionBuilder = EosActionBuilder(applyUrl, key)
                        val sender = Name(view?.wallet?.accountName)
                        val proxy = Name("")
                        val actionVote = actionBuilder.buildVoteProducers(
                            sender, list, proxy,
                            Name(selectPublic.permission), options
                        )
                        // The push runs on the io thread, and its result string flows into the
                        // same HandleResultUtils handling as a purchase vote.
                        val push = actionVote.pushWithProxy()
                        it.onNext(push)
                        it.onComplete()
                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            DialogManager.getInstance().dismissByTag("test")
                            HandleResultUtils().handle(
                                it, Token.EOS.symbol,
                                AppUtils.getApplication().getString(R.string.vote_err_hint),
                                object : OnResultCall {
                                    override fun onErrorCall(code: Int, message: String?) {
                                        handlerResNotEnoughAlert(code, message)
                                    }

                                    override fun onCall(transactionId: String) {
                                        ToastHelper.getInstance()
                                            .showToast(
                                                R.string.vote_succes_hint,
                                                ToastHelper.ToastType.NONE,
                                                1,
                                                DialogInterface.OnDismissListener {
                                                    getView()?.getClose()
                                                }
                                            )
                                    }
                                }
                            )
                        }, {
                            ToastHelper.getInstance()
                                .showToast(R.string.vote_err_hint)
                            DialogManager.getInstance().dismissByTag("test")
                            it.printStackTrace()
                        })
                        .also { addDisposable(it) }
                }
            }, true
        )
    }

    /**
     * The click listener is set before the wallet load finishes, so view.wallet may still be unset
     * when the button is first pressed.
     */
    override fun onBindView() {
        super.onBindView()
        getView()?.bTnConfirmConfirm?.setOnClickListener { onConfirmButtonClick(this, it) }
        getWallet()
    }

    /**
     * Writes the view's wallet from pWalletTable. getWallet writes the same field, and whichever
     * runs later decides the value.
     */
    override fun initWalletFinish() {
        getView()?.wallet = pWalletTable
    }

    /**
     * Left empty.
     */
    override fun onDetachView() {}

}
