/*
 * Runs a screen for swapping one coin for another. The user picks a source coin and wallet, a
 * target coin and a receiving account, and types an amount on either side; the other side is
 * filled in from the current rate. The fields fromCoin, toCoin, fromWallet, fromBalance, rateValue
 * and account are shared state. Both the methods here and the LiveData observers registered in
 * onCreate read and change them. Selecting a coin resets the dependent fields, requests a rate
 * through the view model and reloads wallets. The exchange button runs an ordered chain of checks
 * before opening a confirmation dialog that sends the request.
 */
package io.solvotec.application.velleRa

import vellera.ui.VelleRaAdapter as FlashExchangeRecordAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util.AppUtils.app
import app.util.AppUtils.execute as runInBackground
import app.activity.BaseActivity2
import app.prefs.PreferenceStore as KeyValueStore
import app.click2.ViewClickDispatcher as ActivityClickListener
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.VelleRaRate
import com.soldedex.iso.netcore.model.VelleRaCoin
import app.wallet.deposit.DepositFeeRequester
import com.soldedex.iso.plugin.btc.BTCUtils
import app.exchange.VelleRaInfo
import com.soldedex.iso.plugin.iost.IOSTUtil
import com.soldedex.iso.uicore.widget.CashEditText
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import dialog.CommonDialog
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper as ToastUtil
import app.dialog3.ViewClickRouter as ViewClickListener
import databinding.ActivityFlashExchangeHomeBinding
import databinding.LayoutFlashExchangeFromAccountBinding
import databinding.LayoutFlashExchangeFromBinding
import databinding.LayoutFlashExchangeToBinding
import vellera.dialog.VelleRaConfirmDialog
import app.wallet.flash.BalanceUpdateTask as BalanceQueryTask
import app.wallet.flash.addOnTextChanged
import app.wallet.flash.AmountFormatUtil.compare
import app.wallet.flash.loadCoinIcon
import app.wallet.flash.AmountFormatUtil.multiply as mul
import app.wallet.flash.AmountFormatUtil.toScaledDecimal as scale
import app.wallet.deposit.AccountNameChecker
import app.wallet.deposit.VelleRaPageLoader
import app.wallet.deposit.VelleRaHomeViewModel
import app.wallet.deposit.DappSearchInserter
import callbacks.VelleRaObserver as AccountCheckObserver
import callbacks.MultiCallback as AmountInputListener
import callbacks.LoadFromBalance
import callbacks.VelleRaListObserver
import callbacks.ReloadFromBalance
import callbacks.VelleRaHomeObserver
import callbacks.VelleRaCoinObserver
import callbacks.VelleRaRateObserver
import callbacks.VelleRaObserver2
import callbacks.LoadToBalance
import callbacks.ReloadToBalance
import io.solvotec.application.esoProxyPay.widget.BottomBar
import io.solvotec.application.esoProxyPay.widget.TitleBar
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.image.NumberFormatUtil.formatDecimal as roundByMaxScale
import app.exchange.VelleRaReq
import app.feature.KycStatusCheck
import app.activity.BaseActivity2.Companion.applyTransparencyBar
import viewclick.onAnyClick
import viewclick.onClick

/**
 * Registers the activity with ARouter under this path, which is how it is opened by route rather
 * than by an explicit Intent.
 */
@Route(path = "/flash/exchange/home")
class VelleRaHomeActivity : BaseActivity2() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * view model instance survives configuration changes.
     */
    val viewModel: VelleRaHomeViewModel by lazy {
        ViewModelProvider(this@VelleRaHomeActivity).get(VelleRaHomeViewModel::class.java)
    }
    /**
     * Null until the user picks a source coin; later code uses !! only after the exchange button
     * has checked it.
     */
    var fromCoin: VelleRaCoin? = null
    /**
     * Set back to null whenever a new source coin is chosen, so a target always belongs to the
     * current source.
     */
    var toCoin: VelleRaCoin? = null
    /**
     * Wallet that funds the exchange; reset to null on each new source coin and read by
     * loadBalance and submitExchange.
     */
    var fromWallet: WalletTable? = null
    /**
     * Supplies depositMin and depositMax; while null, the button falls back to the bounds "0" and
     * "2147483647".
     */
    var quota: VelleRaRate? = null
    /**
     * The exact string "0.0" is treated by the exchange button as "not loaded", which makes it
     * show a toast and reload the balance.
     */
    var fromBalance = "0.0"
    /**
     * The exact string "0.0" means no rate yet; both amount conversions leave the other field
     * empty while it holds.
     */
    var rateValue = "0.0"
    /**
     * Destination address; kept equal to the address field by the listener in onCreate and
     * replaced by the picker result.
     */
    var account = ""

    /**
     * Parsed from the stored string under this key with the same default; a stored value that
     * BigDecimal cannot parse falls back to that default through the catch. It is used only in the
     * large-amount check of the exchange button.
     */
    val cnyRate: BigDecimal = try {
        BigDecimal(KeyValueStore.get("wss.mycloud.user.avatar", "6.7039"))
    } catch (e: Exception) {
        BigDecimal("6.7039")
    }

    /**
     * Built on first use; shown before the account-name check and before the deposit request.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this@VelleRaHomeActivity, "Loading Balance")
    }

    /**
     * Built once on first use; each large-amount rejection calls create() on it again. Confirming
     * navigates to the authentication route, and there is no cancel action.
     */
    val kycDialog: CommonDialog.Builder by lazy {
        val builder = CommonDialog.with(this@VelleRaHomeActivity)
        builder.tag = "kycDialog"
        builder.setMessage(getString(R.string.flash_exchange_kyc_w_notice_text))
        builder.confirmAction = { ARouter.getInstance().build("/auth/activity/authentication/know").navigation() }
        builder.cancelAction = null
        builder
    }

    /**
     * Builds the view binding by hand: inflates the layout, then looks up every child by id so
     * that a missing view fails at once with its resource name. Nested layouts are searched inside
     * their own root rather than the whole tree.
     */
    override val binding: ActivityFlashExchangeHomeBinding by lazy {
        val view = layoutInflater.inflate(2131558490, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // Only checked for existence; the view is not kept in the binding.
        requireView<BottomBar>(view, 2131361950)
        val btnBack = requireView<ImageView>(view, 2131361974)
        val btnCheckDetail = requireView<FontTextView>(view, 2131362095)
        val btnClickSelectAccount = requireView<ImageView>(view, 2131361987)
        val btnVelleRa = requireView<FontTextView>(view, 2131362022)
        val btnVelleRaRate = requireView<FontTextView>(view, 2131362025)
        val btnVelleRaToAccount = requireView<FontTextView>(view, 2131362026)
        val btnLink = requireView<LinearLayout>(view, 2131362103)
        val btnSeeAll = requireView<FontTextView>(view, 2131362060)

        // The three children are looked up inside this sub-view; the root cast to
        // LinearLayoutCompat throws ClassCastException if the layout uses another type.
        val fromAccountView = requireView<View>(view, 2131362528)
        val btnVelleRaFromAccount = requireView<FontTextView>(fromAccountView, 2131362024)
        val tvVelleRaFromAccountName = requireView<FontTextView>(fromAccountView, 2131363892)
        val tvVelleRaFromAccountHint = requireView<FontTextView>(fromAccountView, 2131363897)
        val velleRaFromAccountLayout = LayoutFlashExchangeFromAccountBinding(
            fromAccountView as LinearLayoutCompat,
            btnVelleRaFromAccount,
            tvVelleRaFromAccountName,
            tvVelleRaFromAccountHint
        )

        // Source-amount block: the "all" button, amount input, coin icon and coin name are
        // resolved inside this sub-view.
        val fromView = requireView<View>(view, 2131362529)
        val btnVelleRaAll = requireView<FontTextView>(fromView, 2131362023)
        val etVelleRaFromCoinValue = requireView<CashEditText>(fromView, 2131362389)
        val imgVelleRaFromCoin = requireView<ImageView>(fromView, 2131362638)
        // Presence checks only; neither view is passed to the binding.
        requireView<View>(fromView, androidx.media.R.id.line1)
        val tvVelleRaFromCoinName = requireView<FontTextView>(fromView, 2131363893)
        requireView<FontTextView>(fromView, 2131363894)
        val velleRaFromLayout = LayoutFlashExchangeFromBinding(
            fromView as LinearLayoutCompat,
            btnVelleRaAll,
            etVelleRaFromCoinValue,
            imgVelleRaFromCoin,
            tvVelleRaFromCoinName
        )

        // Target-amount block, resolved the same way as the source block, but without an "all"
        // button.
        val toView = requireView<View>(view, 2131362530)
        val etVelleRaToCoinValue = requireView<FontEditText>(toView, 2131362390)
        val imgVelleRaToCoin = requireView<ImageView>(toView, 2131362639)
        requireView<View>(toView, androidx.media.R.id.line1)
        val tvVelleRaToCoinName = requireView<FontTextView>(toView, 2131363900)
        requireView<FontTextView>(toView, 2131363901)
        val velleRaToLayout = LayoutFlashExchangeToBinding(
            toView as LinearLayoutCompat,
            etVelleRaToCoinValue,
            imgVelleRaToCoin,
            tvVelleRaToCoinName
        )

        // The remaining top-level views; those not assigned to a value are existence checks only.
        requireView<View>(view, androidx.media.R.id.line1)
        val recyclerView = requireView<RecyclerView>(view, 2131363286)
        val refreshLayout = requireView<SmartRefreshLayout>(view, 2131363292)
        requireView<TitleBar>(view, 2131363618)
        val tvVelleRaToAccountValue = requireView<FontEditText>(view, 2131363899)
        requireView<FontTextView>(view, 2131364120)

        // Assembles the binding in the constructor's parameter order, so the argument order must
        // match the binding class exactly.
        ActivityFlashExchangeHomeBinding(
            view as ConstraintLayout,
            btnBack,
            btnCheckDetail,
            btnClickSelectAccount,
            btnVelleRa,
            btnVelleRaRate,
            btnVelleRaToAccount,
            btnLink,
            btnSeeAll,
            velleRaFromAccountLayout,
            velleRaFromLayout,
            velleRaToLayout,
            recyclerView,
            refreshLayout,
            tvVelleRaToAccountValue
        )
    }

    /**
     * Handles the result of the address picker opened with request code 0x22. A missing "data"
     * extra clears the account to "". refreshToAccount writes it into the field, whose text
     * listener then stores the same value in account again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK && requestCode == 0x22) {
            account = intent?.getStringExtra("data") ?: ""
            refreshToAccount()
        }
    }

    /**
     * Sends no request while either coin is missing or both coins have the same id. Otherwise it
     * only sets rateRequest with the two coin names; the rate itself arrives through the observers
     * registered in onCreate.
     */
    fun fetchRate() {
        if (fromCoin == null || toCoin == null) {
            return
        }
        if (fromCoin!!.id == toCoin!!.id) {
            return
        }
        viewModel.rateRequest.value = hashMapOf(
            "depositCoinCode" to fromCoin!!.name,
            "receiveCoinCode" to toCoin!!.name
        )
    }

    /**
     * First shows a cached balance from the wallet's token list, matched by symbol, or "0.00" if
     * the token is absent, and clears the amount input. It then starts a background balance query.
     * The values are copied into locals first so the task keeps them even if the fields change.
     * Each call creates its own LiveData, and LiveData still delivers a value posted before
     * observe() once the activity is active.
     */
    fun loadBalance() {
        if (fromCoin != null && fromWallet != null) {
            fromBalance =
                fromWallet?.walletTokens?.find { it.token.symbol == fromCoin!!.symbol }?.balance
                    ?: "0.00"
            binding.velleRaFromLayout.etVelleRaFromCoinValue.hint =
                getString(R.string.flash_exchange_balance_text, fromBalance)
            binding.velleRaFromLayout.etVelleRaFromCoinValue.setText("")
            val chainType = fromCoin!!.chainType
            val contract = fromCoin!!.contract
            val wallet = fromWallet!!
            val symbol = fromCoin!!.symbol
            val data = MutableLiveData<String>()
            runInBackground(BalanceQueryTask(wallet, contract, symbol, data, chainType))
            data.observe(this, VelleRaHomeObserver(this, 2))
        }
    }

    fun openDapp(url: String) {
        val sourceUrl = if (URLUtil.isNetworkUrl(url)) url else "http://$url"
        ARouter.getInstance().build("/main/activity/dapp/api")
            .withString("url", sourceUrl)
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    val model = viewModel
                    val recordTable = DappSearchRecordTable(
                        0,
                        "",
                        url,
                        System.currentTimeMillis(),
                        sourceUrl
                    )
                    model.viewModelScope.launch(Dispatchers.IO) { DappSearchInserter(recordTable).insert() }
                }
            })
    }

    /**
     * Order matters: the wallet, amount and target name are cleared and toCoin is set to null
     * before the new coin is applied. Because of this, fetchRate returns early here, and the rate
     * is requested once a target is chosen.
     */
    fun selectFromCoin(coin: VelleRaCoin) {
        fromWallet = null
        refreshFromAccount()
        binding.velleRaFromLayout.etVelleRaFromCoinValue.setText("")
        binding.velleRaToLayout.tvVelleRaToCoinName.setText("")
        fromCoin = coin
        toCoin = null
        binding.velleRaFromLayout.imgVelleRaFromCoin.loadCoinIcon(coin)
        binding.velleRaToLayout.imgVelleRaToCoin.loadCoinIcon(null)
        binding.velleRaFromLayout.tvVelleRaFromCoinName.text = coin.symbol
        fetchRate()
        // toCoin was cleared just above, so this branch runs on every call. It takes the first
        // listed coin whose symbol differs from the source and posts it as a successful result.
        // first() throws NoSuchElementException if every listed coin has the same symbol.
        if (toCoin == null) {
            val model = viewModel
            val toCoin = model.getCoins().first { it.symbol != coin.symbol }
            model.rateCoinResult.postValue(DataResult(toCoin, DataResultState.Success))
        }
        // Loads the wallets of the source coin's chain; the list arrives through the observer
        // tagged 0.
        viewModel.loadWallets(fromCoin!!.chainType)
            .observe(this@VelleRaHomeActivity, VelleRaListObserver(this, 0))
    }

    /**
     * Clears the destination address first, because an address typed for the previous target chain
     * would not fit the new one. It then applies the coin, requests the rate now that both coins
     * may be set, and loads the target chain's wallets.
     */
    fun selectToCoin(coin: VelleRaCoin) {
        account = ""
        refreshToAccount()
        toCoin = coin
        binding.velleRaToLayout.imgVelleRaToCoin.loadCoinIcon(coin)
        binding.velleRaToLayout.tvVelleRaToCoinName.text = coin.symbol
        fetchRate()
        viewModel.loadWallets(toCoin!!.chainType)
            .observe(this@VelleRaHomeActivity, VelleRaHomeObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparencyBar(this)
        binding.btnBack.onClick {
            finish()
        }

        // The three result observers are registered before anything in onCreate triggers a
        // request, so no early result is missed.
        viewModel.exchangeCoinResult.observe(this@VelleRaHomeActivity, VelleRaCoinObserver(this, 0))
        viewModel.rateCoinResult.observe(this@VelleRaHomeActivity, VelleRaHomeObserver(this, 0))
        viewModel.rateResult.observe(this@VelleRaHomeActivity, VelleRaRateObserver(this, 0))

        // The source icon and source name share one click handler.
        arrayListOf<View>(
            binding.velleRaFromLayout.imgVelleRaFromCoin,
            binding.velleRaFromLayout.tvVelleRaFromCoinName
        ).onAnyClick(ReloadFromBalance(this))

        binding.velleRaFromAccountLayout.btnVelleRaFromAccount.onClick(LoadFromBalance(this))

        // The target icon and target name share one click handler.
        arrayListOf<View>(
            binding.velleRaToLayout.imgVelleRaToCoin,
            binding.velleRaToLayout.tvVelleRaToCoinName
        ).onAnyClick(ReloadToBalance(this))

        binding.btnVelleRaToAccount.onClick(LoadToBalance(this))

        // Checks run in a fixed order and the first failure shows a toast and stops. The balance
        // and rate checks also start a reload, so a later tap can pass.
        binding.btnVelleRa.onClick {
            if (fromCoin == null) {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_1))
                return@onClick
            }
            if (fromWallet == null) {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_2))
                return@onClick
            }
            if (toCoin == null) {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_3))
                return@onClick
            }
            if (account.isEmpty()) {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_4))
                return@onClick
            }
            // Compares with the exact "0.0" sentinel, so a balance text such as "0" or "0.00" is
            // not caught here.
            if (fromBalance == "0.0") {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_5))
                loadBalance()
                return@onClick
            }
            if (rateValue == "0.0") {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_6))
                fetchRate()
                return@onClick
            }

            val fromAmount = binding.velleRaFromLayout.etVelleRaFromCoinValue.text.toString()
            if (fromAmount.isEmpty()) {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_7))
                return@onClick
            }
            // A value equal to either bound is accepted; only compare results of -1 (below the
            // minimum) or 1 (above the maximum) are rejected.
            val rateMin = quota?.depositMin ?: "0"
            val rateMax = quota?.depositMax ?: "2147483647"
            if (compare(fromAmount, rateMin) == -1 || compare(fromAmount, rateMax) == 1) {
                ToastUtil.instance.show(
                    getString(R.string.flash_exchange_scope_tips, rateMin, rateMax)
                )
                return@onClick
            }
            val toAmount = binding.velleRaToLayout.etVelleRaToCoinValue.text.toString()
            if (toAmount.isEmpty()) {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_8))
                return@onClick
            }
            // Rejects a target amount of zero or below, for example "0.000".
            if (compare(toAmount, "0") <= 0) {
                ToastUtil.instance.show(getString(R.string.flash_exchange_error_10))
                return@onClick
            }

            // A price is required because the value check below multiplies the amount by it.
            if (fromCoin?.price.isNullOrBlank()) {
                ToastUtil.instance.show(getString(R.string.flash_exchange_kyc_can_not_use))
                return@onClick
            }

            // Large amounts (in CNY) need a logged-in user with passed KYC
            val ctp = mul(fromAmount, fromCoin?.price, cnyRate)
            if (ctp >= BigDecimal(10000)) {
                val token: String = KeyValueStore.get("key_token", "")
                // A kycVerified value of null, meaning the status check has not answered yet, is
                // rejected the same way as false.
                if (token.isBlank() || viewModel.kycVerified != true) {
                    kycDialog.create().show()
                    return@onClick
                }
            }
            // Validates the address by target chain. BTC and IOST use plugin validators that
            // return error text. ETH, USDT and TRON match a BaseChain regex against the trimmed
            // address. All of these submit directly.
            if (toCoin?.chainType == Network.BTC.chainName) {
                val errorMsg = BTCUtils.isValid(account)
                if (errorMsg.isNotEmpty()) {
                    ToastUtil.instance.show(errorMsg)
                    return@onClick
                }
                submitExchange(fromAmount, toAmount)
            } else if (toCoin?.chainType == Network.ETH.chainName) {
                val notMatches =
                    !Pattern.matches(BaseChain.ETH.accountRegex, account.trim())
                val errorMsg =
                    if (notMatches) app.getString(
                        R.string.transfer_err_format_token,
                        Token.ETH.name
                    ) else ""
                if (errorMsg.isNotEmpty()) {
                    ToastUtil.instance.show(errorMsg)
                    return@onClick
                }
                submitExchange(fromAmount, toAmount)
            } else if (toCoin?.chainType == Network.USDT.chainName) {
                val notMatches =
                    !Pattern.matches(BaseChain.USDT.accountRegex, account.trim())
                val errorMsg =
                    if (notMatches) app.getString(
                        R.string.transfer_err_format_token,
                        Token.USDT.name
                    ) else ""
                if (errorMsg.isNotEmpty()) {
                    ToastUtil.instance.show(errorMsg)
                    return@onClick
                }
                submitExchange(fromAmount, toAmount)
            } else if (toCoin?.chainType == Network.TRON.chainName) {
                val notMatches =
                    !Pattern.matches(BaseChain.TRON.accountRegex, account.trim())
                val errorMsg =
                    if (notMatches) app.getString(
                        R.string.transfer_err_format_token,
                        Token.TRON.name
                    ) else ""
                if (errorMsg.isNotEmpty()) {
                    ToastUtil.instance.show(errorMsg)
                    return@onClick
                }
                submitExchange(fromAmount, toAmount)
            } else if (toCoin?.chainType == Network.IOST.chainName) {
                val errorMsg = IOSTUtil.isValid(account)
                if (errorMsg.isNotEmpty()) {
                    ToastUtil.instance.show(errorMsg)
                    return@onClick
                }
                submitExchange(fromAmount, toAmount)
            } else {
                // EOS, BOS and MEETONE all use the EOS account regex. Any other chain passes the
                // format check with an empty token name.
                val notMatches =
                    if (toCoin!!.chainType == Network.EOS.chainName) !Pattern.matches(
                        BaseChain.EOS.accountRegex,
                        account.trim()
                    ) else if (toCoin!!.chainType == Network.BOS.chainName) !Pattern.matches(
                        BaseChain.EOS.accountRegex,
                        account.trim()
                    ) else if (toCoin!!.chainType == Network.MEETONE.chainName) !Pattern.matches(
                        BaseChain.EOS.accountRegex,
                        account.trim()
                    ) else false

                val tk = if (toCoin!!.chainType == Network.EOS.chainName) {
                    Token.EOS.name
                } else if (toCoin!!.chainType == Network.BOS.chainName) {
                    Token.BOS.name
                } else if (toCoin!!.chainType == Network.MEETONE.chainName) {
                    Token.MEETONE.name
                } else {
                    ""
                }

                val errorMsg = if (notMatches) app.getString(
                    R.string.transfer_err_format_token,
                    tk
                ) else ""
                if (errorMsg.isNotEmpty()) {
                    ToastUtil.instance.show(errorMsg)
                    return@onClick
                }
                // Chains that reach this branch also have the account name checked on the IO
                // dispatcher. AccountCheckObserver receives the result together with both amounts.
                loadingDialog.show()
                val model = viewModel
                val chainType = toCoin!!.chainType
                val toAccount = account
                val observe = MutableLiveData<Boolean>()
                model.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { AccountNameChecker(chainType, toAccount, observe).check() }
                )
                observe.observe(this, AccountCheckObserver(this, fromAmount, toAmount))
            }
        }

        // Handles the end of input in the source amount field with the listener tagged 0.
        binding.velleRaFromLayout.etVelleRaFromCoinValue
            .setOnInOnInputFinishListener(AmountInputListener(this, 0))

        // Shows the exchange records. A first page is loaded on the IO dispatcher, and each pull
        // to refresh resets page to 0 before loading again. autoRefresh starts the refresh
        // indicator as soon as the screen opens.
        binding.recyclerView.layoutManager = LinearLayoutManager(this@VelleRaHomeActivity)
        val adapter = FlashExchangeRecordAdapter()
        binding.recyclerView.adapter = adapter
        viewModel.records.observe(this, VelleRaObserver2(this, adapter))
        val model = viewModel
        model.viewModelScope.launch(Dispatchers.IO) { VelleRaPageLoader(model).load() }
        binding.refreshLayout.setOnRefreshListener { model.page = 0; model.viewModelScope.launch(Dispatchers.IO) { VelleRaPageLoader(model).load() } }
        binding.refreshLayout.autoRefresh()
        binding.btnSeeAll.onClick {
            ARouter.getInstance().build("/flash/exchange/history").navigation()
        }

        // Does nothing until a target coin is chosen. The chain is mapped to one of eight
        // networks, and first() throws if the chain is not among them. The request code 0x22 is
        // the one matched in onActivityResult.
        binding.btnClickSelectAccount.onClick {
            if (toCoin != null) {
                val toNetwork = listOf(
                    Network.BTC,
                    Network.USDT,
                    Network.ETH,
                    Network.EOS,
                    Network.BOS,
                    Network.MEETONE,
                    Network.TRON,
                    Network.IOST
                ).first { it.chainName == toCoin!!.chainType }
                ARouter.getInstance()
                    .build("/main/activity/account/address/list")
                    .withInt("type", 1)
                    .withInt("walletType", toNetwork.id).navigation(this, 0x22)
            }
        }

        // Keeps account equal to the field text, so typed and picked addresses end up in the same
        // place.
        binding.tvVelleRaToAccountValue.addOnTextChanged { s ->
            account = s
        }

        // Fills the input with the known balance and puts the cursor at the end, for example
        // "12.5" with the cursor at 4.
        binding.velleRaFromLayout.btnVelleRaAll.onClick {
            binding.velleRaFromLayout.etVelleRaFromCoinValue.requestFocus()
            binding.velleRaFromLayout.etVelleRaFromCoinValue.setText(fromBalance)
            binding.velleRaFromLayout.etVelleRaFromCoinValue.setSelection(fromBalance.length)
        }

        // Cleans the target amount, then converts it back to a source amount. Each setText here
        // runs the listener again. The second pass sees text that is already clean and leaves it
        // unchanged, which ends the loop.
        binding.velleRaToLayout.etVelleRaToCoinValue.addOnTextChanged { s ->
            val toInput = binding.velleRaToLayout.etVelleRaToCoinValue
            var resStr = s
            // 对首个字符判断
            if (resStr.isNotEmpty()) {
                // A lone "." becomes "0." with the cursor after the dot.
                if (resStr == ".") {
                    toInput.setText("0.")
                    toInput.setSelection(2)
                } else {
                    // 去掉非法的小数点
                    if (resStr.filter { it.toString() == "." }.length > 1
                    ) {
                        // 减掉最后输入的字符
                        toInput.setText(resStr.subSequence(0, s.length - 1))
                        toInput.setSelection(resStr.length - 1)
                    } else {
                        resStr = toInput.text.toString()
                        // The EOS, BOS and MEETONE chains use the EOS token precision; every other
                        // chain uses the BTC precision.
                        val precision = when {
                            toCoin?.chainType == Network.EOS.chainName -> Token.EOS.precision
                            toCoin?.chainType == Network.BOS.chainName -> Token.EOS.precision
                            toCoin?.chainType == Network.MEETONE.chainName -> Token.EOS.precision
                            else -> Token.BTC.precision
                        }

                        // Extra fraction digits are cut, not rounded. With a precision of 4,
                        // "1.234567" becomes "1.2345".
                        if (resStr.contains(".")) {
                            val splitText = resStr.split(".")
                            if (splitText[1].length > precision) {
                                resStr = splitText[0] + "." +
                                        splitText[1].subSequence(0, precision)
                                toInput.setText(resStr)
                            }
                        }
                        toInput.setSelection(resStr.length)
                    }
                }
            }

            // Converts only while the user is typing in this field. Programmatic writes from
            // refreshToAmount happen while it is unfocused, so they do not bounce back.
            if (toInput.isFocused) {
                val value = toInput.text.toString()
                val toAmount = if (value.isNotEmpty() && compare(value, "0") > 0 &&
                    rateValue != "0.0"
                ) {
                    // Source = target ÷ rate, with 8 digits, or 4 when chainType equals one of the
                    // three token names, rounded half up. For example, target "10" at rate "2.5"
                    // gives "4.00000000".
                    var fixedDigit = 8
                    if (toCoin != null) {
                        if (toCoin!!.chainType == Token.EOS.name ||
                            toCoin!!.chainType == Token.BOS.name ||
                            toCoin!!.chainType == Token.MEETONE.name
                        ) {
                            fixedDigit = 4
                        }
                    }
                    BigDecimal(value).divide(
                        BigDecimal(rateValue),
                        fixedDigit,
                        BigDecimal.ROUND_HALF_UP
                    ).toPlainString()
                } else {
                    ""
                }

                val formatToAmount = if (!TextUtils.isEmpty(toAmount)) {
                    toAmount
                } else {
                    "0"
                }
                // Only warns when the needed source amount exceeds the balance; the amount is
                // still written into the source field. An empty result is compared as "0" and
                // written as "".
                if (BigDecimal(formatToAmount).compareTo(BigDecimal(fromBalance)) == 1) {
                    ToastUtil.instance.show(getString(R.string.flash_exchange_balance_not_enough))
                }
                binding.velleRaFromLayout.etVelleRaFromCoinValue.setText(toAmount)
            }
        }

        // Shows the rate notice with a fixed "0.2%" figure.
        binding.btnVelleRaRate.onClick {
            ToastUtil.instance.show(getString(R.string.flash_exchange_rate_notice_text, "0.2%"))
        }

        // The KYC status check runs on GlobalScope and is not tied to this activity. Its result
        // goes to the observer tagged 1.
        val statusData = MutableLiveData<Boolean>()
        GlobalScope.launch { KycStatusCheck(statusData).run() }
        statusData.observe(this, VelleRaRateObserver(this, 1))
        // The detail button and the link row use shared click handlers, selected by index.
        binding.btnCheckDetail.setOnClickListener(ViewClickListener(this, 9))
        binding.btnLink.setOnClickListener(ActivityClickListener(this, 4))
    }

    /**
     * Shows the source wallet's account name, or an empty text while no wallet is set.
     */
    fun refreshFromAccount() {
        binding.velleRaFromAccountLayout.tvVelleRaFromAccountName.text =
            fromWallet?.accountName ?: ""
    }

    /**
     * Writing the field also fires its text listener, which copies the same text into account.
     */
    fun refreshToAccount() {
        binding.tvVelleRaToAccountValue.setText(account)
    }

    /**
     * Computes the target amount from the source amount and writes it into the target field.
     */
    fun refreshToAmount() {
        // 判断是否被人主动输入
        if (binding.velleRaToLayout.etVelleRaToCoinValue.isFocused) {
            val fromInput = binding.velleRaFromLayout.etVelleRaFromCoinValue
            val fromText =
                if (!TextUtils.isEmpty(fromInput.text.toString())) {
                    fromInput.text.toString()
                } else {
                    "0"
                }

            if (BigDecimal(fromText).compareTo(BigDecimal(fromInput.maxValue.toPlainString())) != 0) {
                return
            }
        }

        val text = binding.velleRaFromLayout.etVelleRaFromCoinValue.text.toString()
        // Target = source × rate, rounded to 8 digits or 4 for the EOS-family token names. An
        // empty source, one of zero or below, or a missing rate writes "" instead.
        val toAmount = if (text.isNotEmpty() &&
            compare(text, "0") > 0 && rateValue != "0.0"
        ) {
            var fixedDigit = 8

            if (toCoin != null) {
                if (toCoin!!.chainType == Token.EOS.name ||
                    toCoin!!.chainType == Token.BOS.name ||
                    toCoin!!.chainType == Token.MEETONE.name
                ) {
                    fixedDigit = 4
                }
            }

            roundByMaxScale(mul(text, rateValue), fixedDigit)
        } else {
            ""
        }
        binding.velleRaToLayout.etVelleRaToCoinValue.setText(toAmount.toString())
    }

    /**
     * Opens a confirmation dialog with a summary of both sides, the addresses and the rate. The
     * request is built only when the user confirms.
     */
    fun submitExchange(fromAmount: String, toAmount: String) {
        val dialog = VelleRaConfirmDialog(
            this@VelleRaHomeActivity,
            fromCoin!!.symbol,
            fromAmount,
            fromWallet!!.accountName,
            toCoin!!.symbol,
            toAmount,
            account,
            rateValue
        ) {
            loadingDialog.show()
            val model = viewModel
            val data = fromCoin!!.name
            // The deposit amount is read again from the input at confirm time. The receive amount
            // is scaled to 6 digits, and the source wallet's account name becomes the refund
            // address.
            val amount = binding.velleRaFromLayout.etVelleRaFromCoinValue.text.toString()
            val from = fromWallet!!.accountName
            val to = toCoin!!.name
            val req = VelleRaReq(
                depositCoinCode = data, depositCoinAmt = amount, refundAddr = from, receiveCoinCode = to,
                receiveCoinAmt = scale(toAmount, 6).toPlainString(), destinationAddr = account
            )
            val wallet = fromWallet!!
            val balance = fromBalance
            val observe = MutableLiveData<DataResult<VelleRaInfo>>()
            // The fee request runs on the IO dispatcher with copies of the wallet and balance. Its
            // result arrives through the observer tagged 1.
            model.viewModelScope.launch(
                Dispatchers.IO,
                block = { DepositFeeRequester(wallet, req, balance, observe, model).fetchDepositFee() }
            )
            observe.observe(this@VelleRaHomeActivity, VelleRaCoinObserver(this, 1))
        }
        dialog.show()
    }
}
