/*
 * Runs a screen for buying and selling RAM for the current wallet's account, and handles payment
 * results sent back to it. onBindView registers a broadcast receiver and wires the tabs, amount
 * field, receiver switch and confirm button, then starts a refresh. The refresh runs getWallet,
 * then loadData, which runs getRamMarket and getVoteMessage to fill the view's ram and account
 * state. The view holds the shared state: wallet, tokenTable, ram, accountResponse and the
 * buy/sell flag set through setTypePledges. Confirm checks the amount, optionally verifies a
 * receiver account, then calls getWalletPublic, whose keys and weights go to
 * WalletPublicMapAction. onDetachView unregisters the receiver, so it must follow onBindView.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.chain.iost.model.api.IStart
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.netcore.bean.iost.RamInfo
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IOSTRamManageView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.jeos.net.StartFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.biometric.BiometricPasswordHelper
import app.dialog3.SpannedDialog
import app.dialog3.ToastHelper
import app.ui.holder.AppStyles
import app.dialog2.DialogManager
import app.wallet.flash.AmountFormatUtil
import app.eos.EosRpcService as HttpRpcService
import app.util.AppUtils
import java.math.BigDecimal
import java.math.RoundingMode

class RamManagePresenter : IOSTPresenter<IOSTRamManageView>() {

    /**
     * Broadcast action for payment results. onBindView registers for it, and onReceive checks it
     * again before acting.
     */
    val PAY_BACK = "w_pay_back"

    var ramPar = BigDecimal("0.0000")

    /**
     * 广播监听
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        // A "code" extra of 0 counts as success, and so does a missing extra, because 0 is the
        // default. Success shows a toast and reloads RAM and account data through loadData. Any
        // other code shows only the error toast.
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(PAY_BACK, intent.action)) {
                if (intent.getIntExtra("code", 0) == 0) {
                    ToastHelper.getInstance().show(
                        R.string.buy_txt_pay_success_res,
                        ToastHelper.ToastType.SUCCESS
                    )
                    loadData()
                } else {
                    ToastHelper.getInstance().show(R.string.buy_txt_pay_err_res)
                }
            }
        }
    }

    /**
     * 根据购买/出售状态刷新输入提示与按钮文字
     */
    @SuppressLint("SetTextI18n")
    fun getLoading() {
        // Does nothing until account info has loaded. The hint and button text then follow the
        // buy/sell flag that switchBuy and switchSale set.
        if (view?.accountResponse != null) {
            // Joins balance and token name with a space so getBalance can split them again. A
            // throw while building the string, such as from a null hit by !!, falls back to a zero
            // balance.
            val balance = try {
                getBalance("${view?.accountResponse?.balance!!} ${view?.tokenTable?.name!!}")
            } catch (e: Throwable) {
                Pair("0", view?.tokenTable?.name!!)
            }
            // true means buy mode. The buy hint shows the spendable token balance, and the sell
            // hint shows available RAM as formatted by WalletUtil.getRamKbDescription.
            if (view?.getTypePledges()!!) {
                view?.editCnCpuNum?.run {
                    hint =
                        view?.getContext()?.resources?.getString(R.string.ram_manage_buy_num_hint, "${balance.first} ${balance.second}")

                }
                view?.btnCnSure?.run {
                    text = view?.getContext()?.resources?.getString(R.string.ram_manage_txt_purchase)
                }
            } else {
                view?.btnCnSure?.run {
                    text = view?.getContext()?.resources?.getString(R.string.ram_manage_txt_out)
                }
                view?.editCnCpuNum?.run {
                    hint = view?.getContext()?.resources?.getString(
                        R.string.ram_manage_sell_num_hint,
                        WalletUtil.getRamKbDescription(view?.accountResponse!!.ram_info.available.toDouble())
                    )
                }

            }
        }
    }

    /**
     * 注册广播
     */
    override fun onBindView() {
        super.onBindView()
        val intentFilter = IntentFilter(PAY_BACK)
        view?.getContext()?.let {
            it.registerReceiver(broadcastReceiver, intentFilter)
        }
        view?.refreshLayout?.autoRefresh()
        /**
         * 设置长度限制
         */
        AppStyles.setDecimalLimit(view?.editCnCpuNum, 4, 10)
        // Pull-to-refresh reloads the wallet and then, through loadData, the RAM market and the
        // account.
        view?.refreshLayout?.setOnRefreshListener { getWallet() }
        // Opens the address list with request code 35. onActivityResult copies the picked "data"
        // extra into the receiver field.
        view?.getivCnAddress()?.setOnClickListener {
            ARouter.getInstance().build("/main/activity/account/address/list")
                .withInt("type", 1)
                .withInt("walletType", view?.wallet?.networkId!!)
                .navigation(view?.getContext() as AppCompatActivity, 35)
        }
        view?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is buy and every other position is sell. Reselecting or unselecting a
                // tab does nothing.
                if (tab?.position == 0) switchBuy()
                else switchSale()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        view?.sbdialogIs?.setOnClickListener {
            // Only toggles the receiver row. The confirm handler reads the same switch to decide
            // whether a receiver name is required and checked.
            if (view?.sbdialogIs?.isChecked!!) view?.lLCnisAccount?.visibility = View.VISIBLE
            else view?.lLCnisAccount?.visibility = View.GONE
        }
        view?.editCnCpuNum?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The watcher stays inactive until both the RAM price and the account are loaded.
                // Until then the estimate is not touched and no clamping happens.
                if (view?.ram != null && view?.accountResponse != null) {
                    var about = ""
                    // Empty input, or input starting with ".", clears the estimate in the else
                    // branch below.
                    if (!TextUtils.isEmpty(s.toString()) && s.toString().indexOf(".") != 0) {
                        if (view?.getTypePledges() == true) {
                            // 最多保留四位小数
                            if (s.toString().contains(".") && s.toString().length - 1 - s.toString().indexOf(".") > 4) {
                                // Example: "1.234567" has its dot at index 1 and 6 digits after
                                // it, so it is cut to subSequence(0, 6) = "1.2345". setText runs
                                // this watcher again with the shorter text, and the cursor moves
                                // to the end.
                                val cut = s.toString().subSequence(0, s.toString().indexOf(".") + 4 + 1)
                                view?.editCnCpuNum?.setText(cut)
                                view?.editCnCpuNum?.setSelection(cut.length)
                            }
                            view?.geTvCnCpuAbout()?.let {
                                try {
                                    // Buy estimate: token amount divided by buy_price, six
                                    // decimals, rounded down. Parse failure or a zero price lands
                                    // in the catch and leaves the estimate empty.
                                    val ram = view?.editCnCpuNum?.text.toString().trim().toBigDecimal()
                                        .divide(BigDecimal(view?.ram?.buy_price!!), 6, RoundingMode.DOWN)
                                        .toDouble()
                                    about = " \u2248 " + WalletUtil.getBuyRamDescription(ram)
                                } catch (e: Exception) {
                                }
                                it.text = about
                            }
                        } else {
                            // Sell mode applies the same four-decimal cut to the KB amount.
                            if (s.toString().contains(".") && s.toString().length - 1 - s.toString().indexOf(".") > 4) {
                                val cut = s.toString().subSequence(0, s.toString().indexOf(".") + 4 + 1)
                                view?.editCnCpuNum?.setText(cut)
                                view?.editCnCpuNum?.setSelection(cut.length)
                            }
                            view?.geTvCnCpuAbout()?.let {
                                try {
                                    // Sell estimate uses buy_price times 1024 per KB. Example:
                                    // buy_price 0.0001 and input 2 give 0.1024 × 2 = "0.204800"
                                    // followed by the symbol. A parse failure leaves the estimate
                                    // empty.
                                    val price = BigDecimal(view?.ram?.buy_price!!).multiply(BigDecimal(1024))
                                    about = price.multiply(s.toString().trim().toBigDecimal())
                                        .setScale(6, RoundingMode.DOWN).toString() + view?.tokenTable?.symbol
                                } catch (e: Exception) {
                                }
                                it.text = about
                            }
                        }
                        // The buy maximum is the balance at 4 decimals, and the sell maximum is
                        // the available RAM in KB at 2 decimals. A larger entry is replaced by the
                        // maximum. setText runs the watcher again, and it stops because the value
                        // is no longer greater.
                        val max = if (view?.getTypePledges()!!) ramMaxBuy() else ramMaxSale()
                        if (AmountFormatUtil.compare(s.toString().toDouble(), max.toDouble()) == 1) {
                            view?.editCnCpuNum?.setText(max)
                            view?.editCnCpuNum?.setSelection(view?.editCnCpuNum?.text.toString().length)
                        }
                    } else {
                        view?.geTvCnCpuAbout()?.text = ""
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Before any validation, the account must be loaded.
        view?.btnCnSure?.setOnClickListener {
            if (view?.accountResponse != null && view?.getTypePledges() != null) {
                // Without a RAM price no byte count can be computed, so the user is asked to
                // refresh.
                if (view?.ram == null) {
                    ToastHelper.getInstance().show(R.string.buy_txt_eefresh)
                    return@setOnClickListener
                }
                // Unparseable input becomes zero and is then rejected by the positive-amount check
                // below.
                val ramNum = try {
                    view?.editCnCpuNum?.text.toString().trim().toBigDecimal()
                } catch (e: Exception) {
                    BigDecimal("0.0000")
                }
                // Zero and negative amounts are both rejected, with a message that depends on buy
                // or sell mode.
                if (ramNum.compareTo(BigDecimal("0.0000")) == 0
                    || ramNum.compareTo(BigDecimal("0.0000")) == -1
                ) {
                    ToastHelper.getInstance().show(
                        if (view?.getTypePledges()!!) R.string.ram_txt_imput_buy
                        else R.string.ram_txt_imput_sell
                    )
                    return@setOnClickListener
                }
                // Buying spends tokens, so an amount above the account balance is refused.
                if (view?.getTypePledges()!! && view?.accountResponse != null) {
                    val balance = BigDecimal(view?.accountResponse?.balance!!)
                    if (balance.compareTo(ramNum) == -1) {
                        ToastHelper.getInstance().show(R.string.dialog_txt_balance_insufficient)
                        return@setOnClickListener
                    }
                }
                if (view?.getTypePledges()!!) {
                    // Bytes bought = tokens / buy_price at 2 decimals, HALF_DOWN. Example: 0.0005
                    // tokens at 0.0001 gives 5.00 bytes, which is below 10 and refused. A failed
                    // parse or division gives 0, which is also refused.
                    val ramBytes = try {
                        view?.editCnCpuNum?.text.toString().trim().toBigDecimal()
                            .divide(BigDecimal(view?.ram?.buy_price!!), 2, RoundingMode.HALF_DOWN)
                    } catch (e: Exception) {
                        BigDecimal(0)
                    }
                    if (ramBytes.compareTo(BigDecimal(10)) == -1) {
                        ToastHelper.getInstance().show(R.string.iost_ram_minimum_buy)
                        return@setOnClickListener
                    }
                    // With the switch on, a receiver name is required and getAccountVerification
                    // must find the account before getWalletPublic(1) runs. With it off,
                    // getWalletPublic(1) runs directly. Type 1 is buy and 2 is sell.
                    if (view?.sbdialogIs?.isChecked!!) {
                        if (TextUtils.isEmpty(view?.geteditCnNumber()?.text?.trim().toString())) {
                            ToastHelper.getInstance().show(R.string.plede_dialog_err_receive)
                            return@setOnClickListener
                        }
                        getAccountVerification(
                            1, view?.geteditCnNumber()?.text?.trim().toString()
                        )
                    } else getWalletPublic(1)
                } else {
                    // The input already parsed above, since unparseable text returned early as
                    // zero. Sell amounts are in KB, so 0.005 KB × 1024 = 5.12 bytes falls under
                    // the 10-byte minimum.
                    if (view?.editCnCpuNum?.text.toString().trim().toBigDecimal()
                            .multiply(BigDecimal(1024)).compareTo(BigDecimal(10)) == -1
                    ) {
                        ToastHelper.getInstance().show(R.string.iost_ram_minimum_sell)
                        return@setOnClickListener
                    }
                    // RAM left after the sale, rounded up to 2 places, must be at least 0.1 KB.
                    // Example: 1.00 available minus 0.90 gives about 0.0999… as a double, which
                    // rounds up to 0.10 and passes. Selling 0.95 leaves 0.05 and is refused.
                    if (AmountFormatUtil.compare(
                            AmountFormatUtil.subtract(ramMaxSale().toDouble(), ramNum.toDouble())
                                .setScale(2, RoundingMode.UP).toDouble(), 0.1
                        ) == -1
                    ) {
                        ToastHelper.getInstance().show(R.string.wallet_sale_ram_tobig_alert)
                        return@setOnClickListener
                    }
                    getWalletPublic(2)
                }
            }
        }
    }

    override fun initWalletFinish() {
    }

    /**
     * 页面销毁
     */
    override fun onDetachView() {
        // Pairs with the registerReceiver call in onBindView. Android throws if a receiver that
        // was never registered is unregistered.
        view?.getContext()?.unregisterReceiver(broadcastReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 35 is the address picker opened from the address icon. Its "data" extra becomes
        // the receiver name.
        if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            val address = data?.getStringExtra("data")
            view?.geteditCnNumber()?.setText(address)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 83) {
            val frenchPayResult = data?.getParcelableExtra<FrenchPayResult>("frenchPayResult")
            if (frenchPayResult != null) {
                payOrder(frenchPayResult)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            val context = view?.getContext()!!
            SpannedDialog.builder(context).run {
                dialogTitle = "sureAlert"; setMessageHtml(
                    context.getString(R.string.paypal_alert_payment_completed_or_not)
                ); titleText = context.getString(R.string.tips_title); rightText = (
                    context.getString(R.string.paypal_alert_completed)
                ); leftText = (
                    context.getString(R.string.paypal_alert_incomplete)
                ); rightListener = View.OnClickListener {
                    ToastHelper.getInstance().show(R.string.paypal_alert_buy_success_notice_receive)
                }; leftListener = View.OnClickListener {
                }
                    build().show()
            }
        }

    }

    /**
     * 支付订单
     */
    private fun payOrder(frenchPayResult: FrenchPayResult) {
        // paymentType 1 sends the fields of wxResult to toWXPay. Any other type opens the
        // "/pay/pal" page with paypalResult as its url, using request 18 so the return reaches
        // onActivityResult.
        if (frenchPayResult.paymentType == 1) {
            frenchPayResult.wxResult.run {
                toWXPay(
                    appId,
                    partnerId,
                    prepayId,
                    nonceStr,
                    timeStamp,
                    sign
                )
            }
        } else {
            ARouter.getInstance().build("/pay/pal")
                .withString("url", frenchPayResult.paypalResult)
                .navigation(view?.activit, 18)
        }
    }

    /**
     * 获取最大值RAM
     */
    private fun ramMaxBuy(): String {
        // Returns "0" while the account is unknown. Otherwise it returns the balance at 4
        // decimals, HALF_DOWN, so 12.34565 becomes 12.3456. Only the first element of the pair is
        // returned.
        var balance = Pair("0", view?.tokenTable?.name!!)
        view?.accountResponse?.let {
            balance = Pair(
                BigDecimal(it.balance).setScale(4, RoundingMode.HALF_DOWN).toString(),
                view?.tokenTable?.name!!
            )
        }
        return balance.first
    }

    /**
     * 获取出售最大值
     */
    private fun ramMaxSale(): String {
        // Available RAM is in bytes. Dividing by 1024 always terminates, so divide without a scale
        // cannot throw. Example: 1536 bytes gives 1.5, returned as "1.50". A missing ram_info
        // gives "0".
        val saleNum: BigDecimal =
            view?.accountResponse?.ram_info.let {
                if (it != null) BigDecimal(it.available).divide(BigDecimal(1024)).setScale(2, RoundingMode.HALF_DOWN)
                else BigDecimal(0)
            }
        return saleNum.toPlainString()
    }

    /**
     * 切换购买
     */
    private fun switchBuy() {
        // The flag is set before the field is cleared and before getLoading runs, because both the
        // watcher and getLoading read it. Clearing the text also clears the estimate through the
        // watcher.
        view?.tvCnCpuType?.let {
            it.text = view?.getContext()?.resources?.getString(R.string.ram_manage_buy_num)
        }
        view?.setTypePledges(true)
        view?.lLCnIsOthers?.visibility = View.VISIBLE
        view?.tvClickPledge?.setTextColor(ContextCompat.getColor(AppUtils.getApplication(), R.color.color_333348))
        view?.gettvClickRedeem()?.setTextColor(ContextCompat.getColor(AppUtils.getApplication(), R.color.color_5b6063))
        view?.editCnCpuNum?.setText("")
        AppUtils.getApplication().getString(R.string.cn_manage_cpu_num)
        getLoading()
    }

    /**
     * 切换出售
     */
    private fun switchSale() {
        // Hides the receiver row, since the sell path never offers a receiver. It then refreshes
        // the hint and button for sell mode.
        view?.tvCnCpuType?.let {
            it.text = view?.getContext()?.resources?.getString(R.string.ram_manage_sell_num)
        }
        view?.setTypePledges(false)
        view?.lLCnIsOthers?.visibility = View.GONE
        view?.gettvClickRedeem()?.setTextColor(ContextCompat.getColor(AppUtils.getApplication(), R.color.color_333348))
        view?.tvClickPledge?.setTextColor(ContextCompat.getColor(AppUtils.getApplication(), R.color.color_5b6063))
        view?.editCnCpuNum?.setText("")
        getLoading()
    }

    /**
     * 微信支付
     */
    private fun toWXPay(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        sign: String
    ) {
        // The SDK client is created and registered with the order's appId before the request is
        // sent. The request carries the order fields plus a fixed package value and is sent from a
        // new thread.
        val api = WXAPIFactory.createWXAPI(view?.getContext(), null)
        api?.registerApp(appId)
        val payRunnable = Thread {
            val req = PayReq()
            req.appId = appId
            req.partnerId = partnerId
            req.prepayId = prepayId
            req.packageValue = "Sign=WXPay"
            req.nonceStr = nonceStr
            req.timeStamp = timeStamp
            req.sign = sign
            api?.sendReq(req)
        }
        payRunnable.start()
    }

    /**
     * 获取当前选中钱包的rpc以及主币信息
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        // ReplaySubject keeps the wallet row, so the main-thread subscriber below still gets it if
        // the database emission finishes first. queryNetwork and queryRpcUrl load the network and
        // RPC URL on the io thread before emitting. When no wallet exists, table!! throws and the
        // error is only printed.
        val subject = ReplaySubject.create<WalletTable>()
        // 查询结果先写入 subject，再切回主线程分发
        Observable.create(ObservableOnSubscribe<WalletTable> { emitter ->
            val table = DBHelper.getInstance().getDb().walletDao().getById(DBHelper.getInstance().getNowWalletId())
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            emitter.onNext(table!!)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io()).subscribe(subject)
        subject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == false
            }
            .subscribe({ table ->
                view?.wallet = table
                // wallet and tokenTable must be set before loadData, because the RPC calls read
                // the wallet's URL and the hints read the token.
                view?.tokenTable = WalletUtil.getTokenSymbol(table.networkId)
                loadData()
            }, {
                it.printStackTrace()
            })
    }

    /**
     * 获取钱包列表
     */
    fun getWalletPublic(type: Int) {
        // On the io thread, loads the current wallet's data rows, keeps those with non-empty data,
        // and loads each row's wallet through queryWallet. On the main thread, unless the screen
        // is destroyed, it passes the list and type to WalletPublicMapAction. The disposable is
        // handed to addDisposable.
        val disposable = Flowable.create(FlowableOnSubscribe<List<WalletDataTable>> { emitter ->
            val wallet = DBHelper.getInstance().getDb().walletDataDao()
                .getByWalletId(DBHelper.getInstance().getNowWalletId())
            val mIostList = ArrayList<WalletDataTable>()
            wallet.orEmpty().forEach {
                if (it.data.isNotEmpty()) {
                    mIostList.add(it)
                }
            }
            mIostList.forEach {
                it.queryWallet()
            }
            emitter.onNext(mIostList)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == false
            }
            .subscribe({ list ->
                // The key matching the account's active or owner weight is used; otherwise the
                // user picks one (WalletPublicMapAction).
                view?.getLifecycleOwner()?.lifecycleScope?.launch {
                    loadAccountWeight { weights ->
                        @Suppress("UNCHECKED_CAST")
                        WalletPublicMapAction(list, type, this@RamManagePresenter)(weights as Map<String, String?>)
                    }
                }
            }, {
                ToastHelper.getInstance().show(R.string.vote_power_err)
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * 查询当前钱包下各账户的权重
     */
    fun getAccountWeight(block: (Map<String, String>) -> Unit) {
        // Despite the name, the map stores each account's balance string keyed by accountName. Any
        // exception, including a null RPC URL, stops the loop and keeps the entries gathered so
        // far. The block always runs on the main thread, possibly with an empty map.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            val weights = HashMap<String, String>()
            try {
                val start: IStart = IostFactory.build(view?.wallet?.network?.rpcUrl?.toUrl()!!)
                DBHelper.getInstance().getDb().walletDataDao()
                    .getByWalletId(DBHelper.getInstance().getNowWalletId())
                    .orEmpty().forEach { walletData ->
                        val account = start.accountInfo(walletData.queryWallet()!!.accountName, true)
                        if (account != null) weights[walletData.wallet.accountName] = account.balance.toString()
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                block(weights)
            }
        }
    }

    /**
     * Splits on single spaces, so "12.5 TOK" gives ("12.5", "TOK"). Input with fewer than two
     * parts throws inside the try and returns "0" with the token symbol.
     */
    fun getBalance(data: String): Pair<String, String> {
        return try {
            val list = data.split(" ")
            Pair(list[0], list[1])
        } catch (e: Exception) {
            Pair("0", view?.tokenTable?.symbol!!)
        }
    }

    @SuppressLint("CheckResult")
    fun getBuyedeem(selectPublics: WalletDataTable) {
        // The listener buys with the typed amount, for the receiver typed in the field when the
        // switch is on.
        BiometricPasswordHelper.authenticateSafely(view?.getfragmentManager(), BuyRamPasswordListener(this, selectPublics), true)
    }

    @SuppressLint("CheckResult")
    fun getSellRam(selectPublics: WalletDataTable) {
        // The sell request goes through SellRamPasswordListener only after BiometricPasswordHelper
        // authenticates.
        BiometricPasswordHelper.authenticateSafely(view?.getfragmentManager(), SellRamPasswordListener(this, selectPublics), true)
    }

    @SuppressLint("CheckResult")
    fun getRamMarket() {
        // A failed fetch still posts null to view.ram on the UI thread. With ram null the text
        // watcher stays idle, and confirm asks the user to refresh.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val rpcUrl = view?.wallet?.network?.rpcUrl?.toUrl()
                var info: RamInfo? = null
                try {
                    info = IostFactory.build(rpcUrl!!).getRamInfo()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AppUtils.runOnUiThread {
                    view?.ram = info
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        // An inner failure, including a null RPC URL, still posts VoteMessageAccountAction with a
        // null account. Only exceptions outside the inner try reach VoteMessageRefreshAction.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val rpcUrl = view?.wallet?.network?.rpcUrl?.toUrl()
                var account: Account? = null
                try {
                    val start: IStart = IostFactory.build(rpcUrl!!)
                    // A failed lookup leaves account null: VoteMessageAccountAction then shows the
                    // HTTP error.
                    account = start.accountInfo(view?.wallet?.accountName, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AppUtils.runOnUiThread(VoteMessageAccountAction(this@RamManagePresenter, account))
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.runOnUiThread(VoteMessageRefreshAction(this@RamManagePresenter))
            }
        }
    }

    /**
     * Both calls launch separate IO coroutines, so the RAM price and the account info can arrive
     * in either order. The watcher and getLoading wait for the values they need.
     */
    private fun loadData() {
        getRamMarket()
        getVoteMessage()
    }

    @SuppressLint("CheckResult")
    fun getAccountVerification(num: Int, name: String) {
        // Looks up the receiver name on the wallet's RPC URL. The dialog tagged "test" is
        // dismissed on both success and failure. An error response means the account does not
        // exist. Otherwise getWalletPublic continues with the same type. Transport failures show
        // the HTTP error toast.
        StartFactory.build(HttpRpcService(view?.wallet?.network?.rpcUrl?.toUrl())).accountInfo(name).rxJava()
            .flatMap { Flowable.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == false
            }
            .subscribe({ response ->
                DialogManager.getInstance().dismissByTag("test")
                if (response.isError) {
                    ToastHelper.getInstance().show(R.string.cpunet_err_existence)
                } else {
                    getWalletPublic(num)
                }
            }, {
                DialogManager.getInstance().dismissByTag("test")
                ToastHelper.getInstance().show(R.string.cpunet_err_http)
                it.printStackTrace()
            })

    }

}
