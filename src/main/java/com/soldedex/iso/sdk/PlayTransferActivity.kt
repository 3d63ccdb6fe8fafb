/*
 * Runs a game-requested EOS token transfer. onCreate reads a JSON PlayTransBean from the launching
 * intent's gameData query parameter, splits its quantity into amount and symbol in recipient, and
 * shows them. The pay button loads the balance off the main thread, and onBalanceFinish compares
 * it with the amount and asks for the password. backgroundTransfer signs and pushes the transfer
 * with the key chosen by loadWalletData. The node's answer or an error ends the screen through
 * finishWithResult, which hands a JSON PlayTransResult back to the caller, while fields such as
 * walletData and balance are written from IO coroutines and read on the UI thread.
 */
package com.soldedex.iso.sdk

import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.camera.core.impl.l_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.api2.ApiServices
import app.util.AppUtils as AssetUtil
import app.activity.BaseActivity2
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountGetBean
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.body.TokenBalanceBody
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.sdk.bean.PlayTransBean
import com.soldedex.iso.sdk.bean.PlayTransResult
import app.ui.binding.MultiButtonPanelBinding
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.keypair.WalletInfo
import app.biometric.BiometricPasswordHelper
import app.eos.EosActionBuilder
import app.eos.EosTransactionBuilder
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import java.math.BigDecimal
import wallet.ui.PlayTransferBalanceLoader
import wallet.ui.PlayTransferPasswordListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import router.Router

class PlayTransferActivity : BaseActivity2() {

    /**
     * Serializes nulls so every PlayTransResult field appears in the returned JSON; the same
     * instance also parses the incoming PlayTransBean.
     */
    val gson by lazy {
        val builder = GsonBuilder()
        builder.serializeNulls()
        builder.enableComplexMapKeySerialization()
        builder.create()
    }

    override val binding: MultiButtonPanelBinding by lazy {
        MultiButtonPanelBinding.inflate(layoutInflater)
    }

    val listeners = ArrayList<WalletInfo>()
    /**
     * Dismissed by both onTransferResult and onTransferError before the screen finishes.
     */
    val transferTask = LoadingDialog(this, "transfer", "")

    var transBean: PlayTransBean? = null

    var wallet: WalletTable? = null
    var walletData: WalletDataTable? = null
    var walletLiveData: LiveData<List<WalletTable>?>? = null

    /**
     * First is the amount text and second the token symbol, both taken from transBean.quantity in
     * onCreate; the empty pair holds until then.
     */
    var recipient: Pair<String, String> = Pair("", "")
    /**
     * Kept as text; refreshBalance leaves it unchanged when fetching fails.
     */
    var balance = "0"

    fun finishWithResult(success: Boolean, message: String) {
        val result = Intent()
        val bean = PlayTransResult(success, message)
        result.putExtra("result", gson.toJson(bean))
        // RESULT_OK is set even for failures, so the caller must read the success flag inside the
        // JSON extra stored under "result".
        setResult(RESULT_OK, result)
        finish()
    }

    fun openDapp(url: String) {
        val dappUrl = if (URLUtil.isNetworkUrl(url)) url else "http://${url}"
        Router.getInstance().build("/main/activity/dapp/api")
            .withString("url", dappUrl)
            .navigation(this)
    }

    fun loadWalletData() {
        val wallet2 = wallet
        if (wallet2 != null) {
            // Runs on the IO dispatcher because queryWalletData and the account request below
            // block; walletData is therefore written from that thread.
            lifecycleScope.launch(Dispatchers.IO) {
                wallet2.queryWalletData()
                // Stored keys are picked in the order owner, then active, then transfer; the first
                // key found with the highest-ranked permission wins.
                val owner = wallet2.walletData.find { it.permission == "owner" }
                if (owner != null) {
                    walletData = owner
                } else {
                    val active = wallet2.walletData.find { it.permission == "active" }
                    if (active != null) {
                        walletData = active
                    } else {
                        val transfer = wallet2.walletData.find { it.permission == "transfer" }
                        walletData = transfer
                    }
                }

                // When no stored key carries one of those permission names, the chain account's
                // permissions are fetched and matched against stored key addresses.
                if (walletData == null) {
                    val current = wallet!!
                    // 封装account bean
                    val body = AccountGetBean(current.accountName)
                    // A failed request yields null, which leaves walletData null.
                    val accountInfo = try {
                        ApiServices.tapiService.postAccountInfo(body, "https://api-mainnet.solvotec.io/v1/chain/get_account").execute().quickBody() as AccountInfoBean?
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    accountInfo?.permissions?.forEach {
                        it.required_auth.keys.forEach { key ->
                            val existWalletData = current.walletData.find { it.address == key.key }
                            if (existWalletData != null) {
                                existWalletData.permission = it.perm_name
                                existWalletData.weight = key.weight.toString()
                                // The label resolves to the inner keys loop, so only this key is
                                // skipped; of the keys that pass, the last one visited becomes
                                // walletData.
                                if (WalletUtil.canTransferAuthority(existWalletData.permission).not()) {
                                    return@forEach // 不具备权限
                                }
                                walletData = existWalletData
                            }
                        }
                    }
                }
            }
        }
    }

    fun refreshBalance() {
        // Only EOS wallets show the account name in labelB.
        wallet?.let {
            when (it.networkId) {
                Network.EOS.id -> {
                    binding.labelB.text = it.accountName
                }
            }
        }
        val dialog = LoadingDialog(this, "balance")
        dialog.show2()
        lifecycleScope.launch(Dispatchers.IO) {
            // fetchBalance blocks on the network, hence the IO dispatcher; on an exception the
            // previous balance is kept, and the label and dialog are updated back on the UI
            // thread.
            balance = try {
                (fetchBalance(this@PlayTransferActivity))
            } catch (e: Exception) {
                e.printStackTrace()
                balance
            }
            runOnUiThread {
                binding.labelD.text = "$balance ${recipient.second}"
                dialog.dismiss()
            }
        }
    }

    /** The balance checked before paying (PlayTransferBalanceLoader): the password is asked only when it covers the amount. */
    fun onBalanceFinish() {
        binding.labelD.text = "$balance ${recipient.second}"
        // Both sides compare as BigDecimal, with unparsable text counted as zero. For example,
        // balance "1.5" against amount "2.0000" shows the insufficient toast, while equal values
        // go on to the password prompt.
        if ((balance.toBigDecimalOrNull() ?: BigDecimal.ZERO) < (recipient.first.toBigDecimalOrNull() ?: BigDecimal.ZERO)) {
            ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.dialog_txt_balance_insufficient)
        } else {
            BiometricPasswordHelper.authenticateSafely(supportFragmentManager, PlayTransferPasswordListener(this), true)
        }
    }

    /** The game's transfer, signed with the chosen key as the app's EOS transfer signs it; the node's answer. */
    fun backgroundTransfer(password: String): String {
        val contract = HashMap<String, String>()
        // Precision comes from the token row matching EOS, the contract code and the symbol;
        // without one, the EOS default applies.
        val precision = DBHelper.getInstance().tokenDao.getByNetworkIdAndAddressAndSymbol(
            Network.EOS.id, transBean!!.code, recipient.second
        )?.precision ?: Token.EOS.precision
        // Extra digits are cut, not rounded: with precision 4, amount "1.23456" and symbol EOS
        // give "1.2345 EOS". A non-numeric amount throws NumberFormatException here.
        contract["quantity"] = BigDecimal(recipient.first).setScale(precision, BigDecimal.ROUND_DOWN).toPlainString() + " " + recipient.second
        contract["memo"] = transBean!!.memo
        // The permission name chosen by loadWalletData becomes the signing authority, so
        // walletData must be set before this runs.
        contract["authorization"] = walletData!!.permission
        contract["contract"] = transBean!!.code
        // The private key exists only after the stored data is decrypted with the entered
        // password.
        val key = EosPrivateKey(CryptHelper.decrypt(walletData!!.data, password))
        val url = wallet!!.queryNetwork().queryRpcUrl()?.toUrl()
        // Returns the raw node response text, which onTransferResult interprets.
        return (EosActionBuilder(url, key).buildTransfer(wallet!!.accountName, transBean!!.to, contract) as EosTransactionBuilder).pushWithProxy()
    }

    /** Results reach the screen only while it is alive. */
    fun parseTransferResult(result: String): Boolean = lifecycle.currentState != Lifecycle.State.DESTROYED

    /** The node's answer handed back to the game as PlayTransResult. */
    fun onTransferResult(result: String) {
        transferTask.dismiss()
        // HandleResultUtils decides the outcome. Success finishes with an empty message, and
        // failure finishes with the reported message or empty text.
        HandleResultUtils().handle(result, Token.EOS.symbol, "", object : OnResultCall {
            override fun onCall(transactionId: String) = finishWithResult(true, "")
            override fun onErrorCall(code: Int, message: String?) = finishWithResult(false, message ?: "")
        })
    }

    fun onTransferError(e: Throwable) {
        transferTask.dismiss()
        // A null exception message becomes empty text in the result.
        finishWithResult(false, e.message ?: "")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // The wallet query runs on IO, and a runnable is then posted to the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            walletLiveData =
                DBHelper.getInstance().getWalletDao().getLiveDataByNetworkId(Network.EOS.id)
            runOnUiThread(l_2(this@PlayTransferActivity, 4))
        }
        // A parse failure shows a toast and leaves transBean null, so the transfer labels and the
        // pay button are not set up; the close handlers below still are.
        transBean = try {
            val data = intent.data
            val gameData = data?.getQueryParameter("gameData")
            gson.fromJson(gameData, PlayTransBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            val message = "data error"
            ToastHelper.getInstance().showToast(message)
            null
        }

        if (transBean != null) {
            binding.labelC.text = transBean?.quantity.toString()
            binding.valueA.text = buildString {
                append("≈ $")
                append(transBean?.dollar)
            }
            binding.roundButton.text = transBean?.what.toString()
            binding.roundButton.setOnClickListener {
                // The balance load runs on the IO dispatcher rather than on the click's UI thread.
                lifecycleScope.launch(Dispatchers.IO) { PlayTransferBalanceLoader(this@PlayTransferActivity).load() }
            }
            // For "1.0000 EOS" this gives ("1.0000", "EOS"). Text without a space throws on
            // qArray[1] and, like a null quantity, falls back to ("0", EOS symbol).
            recipient = transBean?.quantity?.let {
                try {
                    // 拆分quantity 获取minAmount minToken
                    val qArray = it.split(" ")
                    val minAmount = qArray[0]
                    val minToken = qArray[1]
                    Pair(minAmount, minToken)
                } catch (e: Exception) {
                    return@let Pair("0", Token.EOS.symbol)
                }
            } ?: Pair("0", Token.EOS.symbol)
            binding.labelD.text = "$balance ${recipient.second}"
        }
        // Each of these views closes without calling setResult, so the caller gets Android's
        // default RESULT_CANCELED.
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.roundContainer.setOnClickListener {
            finish()
        }
        binding.thirdButton.setOnClickListener {
            finish()
        }
        binding.valueB.setOnClickListener {
            finish()
        }
        binding.middleContainer.setOnClickListener {
            finish()
        }
        binding.bottomContainer.setOnClickListener {
            finish()
        }
        binding.labelA.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun fetchBalance(activity: PlayTransferActivity): String {
            // The wallet's loaded network URL is preferred, with a network query as the fallback;
            // if neither gives a URL, the result is empty text.
            val url = activity.wallet?.network?.rpcUrl?.toUrl() ?: activity.wallet?.queryNetwork()
                ?.queryRpcUrl()?.toUrl()
            url?.run {
                val body = TokenBalanceBody(
                    activity.transBean?.code ?: "",
                    activity.recipient.second,
                    activity.wallet?.accountName ?: ""
                )
                // The call is synchronous and throws on network failure, so callers must be off
                // the main thread and must catch; refreshBalance does both.
                val list = ApiServices.tapiService.getCurrencyBalance(this, body)
                    .execute().quickBody() as List<String>?
                val bal = list?.firstOrNull() ?: return ""
                return AssetUtil.splitQuantity(bal, "").first ?: ""
            } ?: return ""
        }
    }
}
