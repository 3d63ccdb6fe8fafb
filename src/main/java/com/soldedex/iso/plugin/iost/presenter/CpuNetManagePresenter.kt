/*
 * Drives an IOST resource screen where the user either pledges tokens for resources or redeems
 * them, reading and writing the widgets of the bound IIOSTCpuNetManageView. onBindView wires the
 * widget listeners and registers a receiver for payment results, and a refresh calls getWallet,
 * which loads the current wallet from the database and then runs loadData to fetch the account
 * and, for the EOS network id, the resource groups. getLoading recomputes the pledged totals, the
 * unlock progress and the amount hints from the view's accountResponse, and each mode switch calls
 * it. A confirm tap validates the amount and may first verify a receiving account; getWalletPublic
 * then picks the first stored key entry and hands it to a biometric or password check whose
 * callback does the pledge or redeem. Payment results come back through onActivityResult and the
 * broadcast receiver, and onDetachView unregisters the receiver that onBindView registered.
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.WxResultBean
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IIOSTCpuNetManageView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
import app.util.AppUtils
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.SpannedDialog
import app.dialog3.ToastHelper
import app.image.NumberFormatUtil
import app.wallet.flash.AmountFormatUtil
import app.util.runOnMain
import app.ui.holder.AppStyles
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View access goes through getView() with safe calls, so those steps do nothing once no view is
 * bound, while every !! on a view member throws instead.
 */
class CpuNetManagePresenter : IOSTPresenter<IIOSTCpuNetManageView>() {
    /**
     * Intent action used both by the filter registered in onBindView and by the check in
     * onReceive, so a payment result must be broadcast with exactly this action to reach the
     * screen.
     */
    val PAY_BACK = "w_pay_back"
    /**
     * Price per CPU unit, used as the divisor for the resource estimates in getLoading and in the
     * amount watcher; with 0.00001, an amount of 2 gives 2 / 0.00001 = 200000 units.
     */
    var cpuPrice: BigDecimal = BigDecimal("0.00001")
    var cpu_residue: BigDecimal = BigDecimal("0.0000")
    private val broadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (TextUtils.equals(PAY_BACK, intent.action)) {
                    // A missing code extra defaults to 0 and so counts as success; on success
                    // loadData reloads the account and resource groups so the new state is shown.
                    if (intent.getIntExtra("code", 0) == 0) {
                        ToastHelper.instance.showRes(
                            R.string.buy_txt_pay_success_res,
                            ToastHelper.ToastType.SUCCESS,
                        )
                        loadData()
                    } else {
                        ToastHelper.instance.showRes(R.string.buy_txt_pay_err_res)
                    }
                }
            }
        }

    /**
     * Every call refreshes the account through getVoteMessage; resource groups are fetched only
     * when the wallet's networkId equals Network.EOS.id, and a wallet that is not loaded skips
     * them.
     */
    private fun loadData() {
        getVoteMessage()
        if (getView()?.wallet?.networkId == Network.EOS.id) {
            loadResourceGroup()
        }
    }

    /**
     * 加载不含 RAM 的资源组
     */
    private fun loadResourceGroup() {
        // Without a chain name nothing is requested and the view keeps its current groups.
        val chainName = getView()?.wallet?.network?.chainName
        chainName?.let {
            val mETHBlockNumberObservableDemo =
                ObservableOnSubscribe<List<ResourceGroupBean>> { emitter ->
                    emitResourceGroups(it, emitter)
                }
            // The ReplaySubject receives the list and the completion on the main thread and
            // replays them to the subscriber below, whose disposable is registered through
            // addDisposable.
            val net = ReplaySubject.create<List<ResourceGroupBean>>()
            Observable.create(mETHBlockNumberObservableDemo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(net)
            // The cast holds because emitResourceGroups only emits ArrayList instances. Delivery
            // is on the main thread.
            net.subscribe(
                { list ->
                    getView()?.onResGroupChanged(list as ArrayList<ResourceGroupBean>)
                },
                { e ->
                    e.printStackTrace()
                }
            ).let { disposable2 ->
                addDisposable(disposable2)
            }
        }
    }

    companion object {
    /** Also the source of androidx.constraintlayout.core.state.d kind 2 (it reads no presenter state). */
    @JvmStatic fun emitResourceGroups(
        chain: String,
        emitter: ObservableEmitter<in List<ResourceGroupBean>>,
    ) {
        // execute() blocks, so this must run off the main thread, as loadResourceGroup arranges
        // with Schedulers.io(); an exception thrown here is routed by Observable.create to the
        // subscriber's error handler, which only prints it.
        val resouce = ApiServiceHolder.getApiService().getResourceGroups(chain).execute().quickBody()
        // When the response or its data is null no list is emitted, but onComplete below still
        // runs, so subscribers see completion without a value.
        resouce?.data?.let {
            val resourceList = ArrayList<ResourceGroupBean>()
            val closeList: MutableList<ResourceGroupBean> = ArrayList()
            // Keeps only the groups whose isHasRam is false, in their original order; for example,
            // groups A(ram), B and C give [B, C].
            it.forEach { item ->
                if (!item.isHasRam) {
                    closeList.add(item)
                }
            }
            closeList.forEach { item ->
                resourceList.add(item)
            }
            emitter.onNext(resourceList)
        }
        emitter.onComplete()
    }
    }

    /**
     * 切换质押
     */
    private fun switchPledge() {
        // Puts the screen in pledge mode: the button gets the pledge label, the other-account row
        // is shown and the redeem-for-others link hidden, and both inputs and both estimates are
        // cleared.
        getView()?.btnCnSure?.text =
            getView()
                ?.getContext()
                ?.resources
                ?.getString(R.string.cn_manage_btn_pledge)
        // setTypePledges must run before getLoading at the end, because getLoading reads
        // getTypePledges to choose the pledge or the redeem hints.
        getView()?.setTypePledges(true)
        getView()?.lLCnIsOthers?.visibility = View.VISIBLE
        getView()?.tvCnIsOthers?.visibility = View.GONE
        getView()?.editCnCpuNum?.setText("")
        getView()?.editCnNetNum?.setText("")
        getView()?.tvCnNetAbout?.text = ""
        getView()?.tvCnCpuAbout?.text = ""
        getLoading()
    }

    /**
     * 切换赎回
     */
    private fun switchRedeem() {
        // Mirror of switchPledge for redeem mode: the other-account row is hidden and the
        // redeem-for-others link is shown instead.
        getView()?.btnCnSure?.text =
            getView()
                ?.getContext()
                ?.resources
                ?.getString(R.string.cpunet_redeem_txt)
        getView()?.setTypePledges(false)
        getView()?.lLCnIsOthers?.visibility = View.GONE
        getView()?.tvCnIsOthers?.visibility = View.VISIBLE
        getView()?.editCnCpuNum?.setText("")
        getView()?.editCnNetNum?.setText("")
        getView()?.tvCnNetAbout?.text = ""
        getView()?.tvCnCpuAbout?.text = ""
        getLoading()
    }

    private fun toWXPay(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        sign: String,
    ) {
        // The API object is created with the view's context and registered under the order's appId
        // before the request is sent.
        val wxApi = WXAPIFactory.createWXAPI(getView()?.getContext(), null)
        wxApi?.registerApp(appId)
        // The request is built and sent on a new plain thread, so this method returns before
        // sendReq has run.
        Thread {
            val req = PayReq()
            req.appId = appId
            req.partnerId = partnerId
            req.prepayId = prepayId
            // packageValue is a fixed string; every other field of the request comes from the
            // server's WxResultBean.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = nonceStr
            req.timeStamp = timeStamp
            req.sign = sign
            wxApi?.sendReq(req)
        }.start()
    }

    private fun payOrder(frenchPayResult: FrenchPayResult) {
        // paymentType 1 takes the WXAPI payment path; any other value opens the /pay/pal route
        // with paypalResult as url and request code 17, and onActivityResult answers that code
        // with the completed-or-not dialog.
        if (frenchPayResult.paymentType == 1) {
            val wxResult: WxResultBean = frenchPayResult.wxResult
            val appId: String = wxResult.appId
            val partnerId: String = wxResult.partnerId
            val prepayId: String = wxResult.prepayId
            val nonceStr: String = wxResult.nonceStr
            val timeStamp: String = wxResult.timeStamp
            val sign: String = wxResult.sign
            toWXPay(
                appId,
                partnerId,
                prepayId,
                nonceStr,
                timeStamp,
                sign,
            )
        } else {
            ARouter
                .getInstance()
                .build("/pay/pal")
                .withString("url", frenchPayResult.paypalResult)
                .navigation(getView()?.activit, 17)
        }
    }

    /**
     * 手动抵押，验证账户信息和资产
     */
    @SuppressLint("CheckResult")
    fun getAccountVerification(
        num: Int,
        name: String,
    ) {
        // onSureClick shows a LoadingDialog tagged "test" before calling this, and the success and
        // failure paths below both dismiss that tag on the main thread; num is passed on unchanged
        // to getWalletPublic.
        getView()?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                var account: Account? = null
                // The !! throws when the wallet, network or rpcUrl is missing; that escapes the
                // inner try and lands in the outer catch, which shows the same error toast.
                val start = IostFactory.build(getView()?.wallet?.network?.rpcUrl?.toUrl()!!)
                try {
                    // Looks up the receiver name typed by the user; any exception from the lookup
                    // is treated like a missing account.
                    account = start.accountInfo(name, true)
                } catch (e: Exception) {
                    // 查询失败时 account 保持为 null
                }
                val result = account
                runOnMain {
                    DialogManager.getInstance().dismissByTag("test")
                    // A null account means the receiver could not be confirmed, so the pledge
                    // stops here; otherwise the flow continues to key selection with the same
                    // type.
                    if (result == null) {
                        ToastHelper.instance.showRes(R.string.plede_dialog_err_receive)
                    } else {
                        getWalletPublic(num)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMain {
                    DialogManager.getInstance().dismissByTag("test")
                    ToastHelper.instance.showRes(R.string.plede_dialog_err_receive)
                }
            }
        }
    }

    /**
     * 获取账户权重
     */
    fun getAccountWeight(block: (Map<String, String>) -> Unit) {
        // Switches to Dispatchers.IO, builds the weights map and calls block through runOnMain;
        // with no view, lifecycle owner or scope the block never runs, so getWalletPublic's
        // selection step is skipped.
        getView()
            ?.getLifecycleOwner()
            ?.lifecycleScope
            ?.launch(Dispatchers.IO) {
                val weights = HashMap<String, String>()
                runOnMain {
                    block(weights)
                }
            }
    }

    /**
     * 拆分最简单币种单位
     */
    fun getBlance(data: String): Pair<String, String> {
        // Splits on a single space into amount and symbol, for example "12.5 IOST" gives ("12.5",
        // "IOST"); input without a space makes list[1] throw, so "12.5" falls back to ("0",
        // tokenTable name), and any parts after the second are dropped.
        return try {
            val list = data.split(" ")
            Pair(list[0], list[1])
        } catch (e: Exception) {
            Pair("0", getView()?.tokenTable?.name!!)
        }
    }

    /**
     * 获取抵押质押
     */
    fun getLoading() {
        // Does nothing without a bound view or an accountResponse; the mode branch below also sits
        // inside the accountResponse check, so the hints stay unset until the account has loaded.
        getView()?.let { v ->
            var limit: BigDecimal
            var pledges: BigDecimal = BigDecimal(0)
            if (v.accountResponse != null) {
                // With frozen balances the amounts are summed for tvCnCount and the earliest
                // unlock time is kept; 0 doubles as "not set yet", so the first entry seeds
                // redeemTime.
                if (!v.accountResponse?.frozen_balances.isNullOrEmpty()) {
                    // 解冻剩余时间
                    var redeemTime: Long = 0L
                    v.getllIsdisplay()?.visibility = View.VISIBLE
                    v.accountResponse?.frozen_balances!!.forEach {
                        pledges = pledges.add(BigDecimal(it.amount))
                        if (redeemTime > it.time || redeemTime == 0L) {
                            redeemTime = it.time
                        }
                    }
                    //以下将剩余的时间换算为小时
                    var cl: Calendar =
                        Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    cl.timeInMillis = redeemTime
                    val startTime = cl.timeInMillis / 1000000 - System.currentTimeMillis()
                    val df: DecimalFormat = DecimalFormat("#0.0", DecimalFormatSymbols(Locale.US))
                    var certificate: String = try {
                        val basTime: BigDecimal =
                            AmountFormatUtil.div((startTime).toDouble(), 1000.0)
                        val sbudTime: BigDecimal =
                            basTime.divide(BigDecimal(3600.0), RoundingMode.HALF_EVEN)
                        val hourTime: BigDecimal =
                            AmountFormatUtil.sub(72.0, sbudTime.toDouble())
                        df.format(hourTime.toDouble())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "0"
                    }
                    v.getllIsdisplay()?.visibility = View.VISIBLE
                    val dotTime = certificate.toDouble()

                    // The hours value is cut to an Int for the progress bar, and anything at or
                    // below 0 is shown as 1.
                    var numDay: Int = dotTime.toInt()
                    v.getivTimeDate()?.progress =
                        if (numDay <= 0) 1 else numDay
                    v.llCnIsRedeem?.visibility = View.VISIBLE
                    // The frozen total is rounded to 2 places and its trailing zeros stripped, for
                    // example 10.50 + 2.00 shows "12.5" followed by the token name.
                    v.tvCnCount?.text = "${
                        pledges.setScale(2, BigDecimal.ROUND_HALF_DOWN)
                            .stripTrailingZeros()
                            .toPlainString()
                    } ${v.tokenTable?.name}"
                } else {
                    v.getllIsdisplay()?.visibility = View.GONE
                }
                // getTypePledges()!! throws if the view has no mode set; pledge mode shows the
                // available balance as the hint and recomputes the estimate for any amount already
                // typed.
                if (v.getTypePledges()!!) {
                    //质押资源
                    v.tvCnCpuType
                        ?.text = getView()?.getContext()?.resources!!.getString(
                        R.string.cpunet_pledge_resource
                    )
                    val b = manageCpuNum()
                    getView()?.editCnCpuNum?.hint =
                        getView()?.getContext()?.resources!!.getString(
                            R.string.cn_manage_num,
                            "${b.first} ${b.second}"
                        )
                    if (!TextUtils.isEmpty(getView()?.editCnCpuNum?.text?.trim().toString())) {
                        limit = BigDecimal(0)
                        try {
                            // An unparsable amount leaves limit at 0 and clears the estimate, but
                            // the lines below then overwrite it with the estimate for 0.
                            limit = BigDecimal(
                                getView()?.editCnCpuNum?.text?.trim().toString(),
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            getView()?.tvCnCpuAbout?.text = ""
                        }
                        val cpu: Double =
                            try {
                                // Divides to 6 places, rounding down; the catch turns an
                                // arithmetic failure such as a zero cpuPrice into 0.
                                limit.divide(cpuPrice, 6, RoundingMode.DOWN).toDouble()
                            } catch (e: Exception) {
                                BigDecimal(0).toDouble()
                            }
                        getView()?.tvCnCpuAbout?.text =
                            " ≈ ${WalletUtil.getCpuFileSizeDescription(cpu, true)}"
                    } else {
                        getView()?.tvCnCpuAbout?.text = ""
                    }
                } else {
                    // Redeem mode only updates the label and the hint from manageRedeemCpuNum; the
                    // estimate text stays as the watcher or the mode switch left it.
                    var b = manageRedeemCpuNum()
                    //赎回资源
                    v.tvCnCpuType?.text = getView()?.getContext()?.resources!!.getString(
                        R.string.cpunet_redeem_resource
                    )
                    getView()?.editCnCpuNum?.hint =
                        getView()?.getContext()?.resources!!.getString(
                            R.string.cn_manage_redeem_num,
                            "${b.first} ${b.second}"
                        )
                }
            }
        }
    }

    /**
     * 获取可赎回数量
     */
    fun manageRedeemCpuNum(): Pair<String, String> {
        var pledged: BigDecimal = BigDecimal(0)
        // Without an account response the amount stays 0. Only entries whose pledger is
        // this wallet's own account are summed.
        getView()?.accountResponse?.gas_info?.pledged_info?.let {
            if (it.isNotEmpty()) {
                it.forEach { info ->
                    if (getView()?.wallet?.accountName!! == info.pledger) {
                        pledged = pledged.add(BigDecimal(info.amount))
                    }
                }
            }
        }
        // The summed amount is passed as plain text to truncateDecimal with 2; the !! on
        // tokenTable throws until getWallet has set the token, which it does before loadData.
        return Pair(
            NumberFormatUtil.truncateDecimal(pledged.toPlainString(), 2),
            getView()?.tokenTable?.name!!
        )
    }

    /**
     * 获取可质押数量
     */
    fun manageCpuNum(): Pair<String, String> {
        // The return inside apply exits manageCpuNum directly because let and apply are inline, so
        // the "0.00" pair is reached only when there is no accountResponse.
        getView()?.accountResponse?.let {
            (NumberFormatUtil.truncateDecimal(it.balance.toString(), 2)).apply {
                return Pair(
                    this@apply,
                    getView()?.tokenTable?.name!!
                )
            }
        }
        return Pair(
            "0.00",
            getView()?.tokenTable?.name!!
        )
    }

    /**
     * 手动赎回
     */
    fun getManualRedeem(selectPublics: WalletDataTable) {
        // This presenter and the chosen key entry are handed to ManualRedeemPasswordListener, and
        // any work after authentication is done by that listener.
        BiometricPasswordHelper.authenticateSafely(
            getView()?.getfragmentManager(),
            ManualRedeemPasswordListener(this, selectPublics),
            true
        )
    }

    /**
     * 质押
     */
    @SuppressLint("CheckResult")
    fun getPledgeResources(
        selectPublics: WalletDataTable,
        isType: Int,
    ) {
        // isType comes from getWalletPublic and is 1 on the pledge path; getRedeem reuses the same
        // callback class with 2.
        BiometricPasswordHelper.authenticateSafely(
            getView()?.getfragmentManager(),
            PledgeResourcesCallback(this, selectPublics, isType),
            true
        )
    }

    /**
     * 赎回
     */
    fun getRedeem(selectPublics: WalletDataTable) {
        // Redeeming shares PledgeResourcesCallback with pledging; the fixed type 2 tells the two
        // apart.
        BiometricPasswordHelper.authenticateSafely(
            getView()?.getfragmentManager(),
            PledgeResourcesCallback(this, selectPublics, 2),
            true
        )
    }

    /**
     * 查询账户信息
     */
    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        // A failed lookup keeps the shown account (CpuNetAccountUpdate); either way the refresh ends.
        getView()
            ?.getLifecycleOwner()
            ?.lifecycleScope
            ?.launch(Dispatchers.IO) {
                // The outer catch covers failures outside the lookup, such as the !! on a missing
                // rpcUrl, and reports them through CpuNetAccountError.
                try {
                    var account: Account? = null
                    val start = IostFactory.build(getView()?.wallet?.network?.rpcUrl?.toUrl()!!)
                    try {
                        // Queries this wallet's own accountName; an exception here leaves result
                        // null, and it is passed on like a missing account.
                        account = start.accountInfo(getView()?.wallet?.accountName, true)
                    } catch (e: Exception) {
                        // 查询失败时 account 保持为 null
                    }
                    val result = account
                    runOnMain(CpuNetAccountUpdate(this@CpuNetManagePresenter, result))
                } catch (e: Exception) {
                    runOnMain(CpuNetAccountError(this@CpuNetManagePresenter, e))
                }
            }
    }

    /**
     * 绑定视图，注册支付回调广播
     */
    override fun onBindView() {
        // The filter matches only the PAY_BACK action, so the receiver ignores other broadcasts.
        var intentFilterScan: IntentFilter? = IntentFilter(PAY_BACK)
        // The receiver is unregistered in onDetachView.
        getView()?.getContext()?.let { context ->
            context.registerReceiver(
                broadcastReceiver,
                intentFilterScan
            )
        }
        // Starts the refresh layout's automatic refresh; the listener set below reloads the wallet
        // on every pull.
        getView()?.refreshLayout?.autoRefresh()
        AppStyles.setDecimalLimit(getView()?.editCnCpuNum, 2, 10)
        AppStyles.setDecimalLimit(getView()?.editCnNetNum, 2, 10)
        getView()?.refreshLayout?.setOnRefreshListener {
            getWallet()
        }
        getView()
            ?.radioGroupRes
            ?.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == getView()?.radioGroupRes?.getChildAt(0)!!.id) {
                    switchPledge()
                } else {
                    switchRedeem()
                }
            }
        // The switch shows the receiver-account row only while it is checked, and onSureClick
        // reads the same checked state to decide whether a receiver must be verified.
        getView()?.sBdialogIs?.setOnClickListener {
            if (getView()?.sBdialogIs?.isChecked!!) {
                getView()?.lLCnisAccount?.visibility = View.VISIBLE
            } else {
                getView()?.lLCnisAccount?.visibility = View.GONE
            }
        }
        getView()
            ?.tvCnIsOthers
            ?.setOnClickListener {
                ARouter.getInstance().build("/main/activity/iost/redeem/others").navigation()
            }
        getView()
            ?.btnCnSure?.let { it1 ->
                AppUtils.setThrottleClick(it1) {
                    // Confirm taps pass through AppUtils.setThrottleClick before onSureClick runs.
                    onSureClick()
                }
            }
        getView()
            ?.seeAll
            ?.setOnClickListener {
                ARouter.getInstance().build("/main/activity/iost/frozen/assets").navigation()
            }
        getView()
            ?.editCnCpuNum
            ?.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // A lone "." becomes "0." with the cursor after it; setText re-enters this
                        // watcher, but "0." matches neither branch, so the recursion stops.
                        if (s
                                .toString()
                                .trim { it <= ' ' } == "."
                        ) {
                            getView()?.editCnCpuNum?.setText("0$s")
                            getView()?.editCnCpuNum?.setSelection(2)
                        } else if (s.toString().startsWith("0") &&
                            s.toString().length >= 2 &&
                            s.toString()[1] != '.'
                        ) {
                            // A leading 0 followed by anything but '.' collapses to "0", so "05"
                            // becomes "0", while "0.5" is kept because its second character is
                            // '.'.
                            getView()?.editCnCpuNum?.setText("0")
                            getView()?.editCnCpuNum?.setSelection(1)
                        }
                    }

                    // Recomputes the estimate and limits the amount to what is available in the
                    // current mode; an empty field only clears the estimate.
                    override fun afterTextChanged(s: Editable) {
                        if (TextUtils.isEmpty(s.toString())) {
                            getView()?.tvCnCpuAbout?.text = ""
                            return
                        }
                        var b: BigDecimal =
                            try {
                                // Text that BigDecimal cannot parse, such as "1.2.3", counts as 0
                                // here, so the estimate shows the value for 0.
                                BigDecimal(s.toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                                getView()?.tvCnCpuAbout?.text = ""
                                BigDecimal(0)
                            }
                        val cpu: Double =
                            try {
                                b.divide(cpuPrice, 6, RoundingMode.DOWN).toDouble()
                            } catch (e: Exception) {
                                BigDecimal(0).toDouble()
                            }
                        getView()?.tvCnCpuAbout?.text =
                            " ≈ ${WalletUtil.getResource(cpu)}"
                        // The limit is the available balance in pledge mode and the self-pledged
                        // amount in redeem mode; getTypePledges()!! throws if no mode is set.
                        var here = if (getView()?.getTypePledges()!!) {
                            manageCpuNum().first
                        } else {
                            manageRedeemCpuNum().first
                        }
                        // An amount above the limit is replaced by the limit text with the cursor
                        // at the end, so with a limit of "3.00" an input of 5 becomes "3.00"; the
                        // re-entered watcher then finds the two equal and stops.
                        if (AmountFormatUtil.compare(b.toDouble(), here.toDouble()) == 1) {
                            getView()?.editCnCpuNum?.setText(here)
                            getView()?.editCnCpuNum?.setSelection(here.length)
                        }
                    }
                },
            )
    }

    override fun initWalletFinish() {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 34 puts the returned "data" string into the receiver field.
        if (resultCode == Activity.RESULT_OK && requestCode == 34) {
            data?.getStringExtra("data").let {
                getView()?.editCnNumber?.setText(it)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 82) {
            // Code 82 carries a FrenchPayResult parcel, which is paid through payOrder; a missing
            // parcel is ignored.
            val frenchPayResult =
                data?.getParcelableExtra<FrenchPayResult>("frenchPayResult")
            if (frenchPayResult != null) {
                payOrder(frenchPayResult)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            // Code 17 is the request code payOrder uses for the paypalResult route; the dialog
            // only asks the user, only the completed choice shows a notice, and neither choice
            // reloads data.
            val context = getView()?.getContext()!!
            SpannedDialog
                .builder(context)
                .apply { dialogTitle = "sureAlert" }
                .setMessageHtml(
                    context.getString(
                        R.string.paypal_alert_payment_completed_or_not,
                    ),
                ).apply { titleText = context.getString(R.string.tips_title) }
                .apply { rightText = context.getString(R.string.paypal_alert_completed) }
                .apply { leftText = context.getString(R.string.paypal_alert_incomplete) }
                .apply { rightListener = View.OnClickListener {
                    ToastHelper.instance.showRes(R.string.paypal_alert_buy_success_notice_receive)
                } }
                .apply { leftListener = View.OnClickListener {
                } }
                .build()
                .show()
        }
    }

    override fun onDetachView() {
        // Pairs with the registration in onBindView; after this the screen no longer receives
        // PAY_BACK broadcasts.
        getView()
            ?.getContext()
            ?.unregisterReceiver(broadcastReceiver)
    }

    /**
     * 质押和赎回页面确认按钮
     */
    private fun onSureClick() {
        // Any text BigDecimal cannot parse, an empty field included, becomes 0.00 and so fails the
        // minimum check below; "0.5" and "abc" both show the minimum tip.
        val cupCount: BigDecimal =
            try {
                BigDecimal(
                    getView()?.editCnCpuNum?.text.toString().trim(),
                )
            } catch (e: Exception) {
                BigDecimal("0.00")
            }

        // 数量低于最小值 1
        if (cupCount.compareTo(BigDecimal("1")) == -1) {
            var tips = if (getView()?.getTypePledges()!!) {
                getView()?.getContext()?.resources?.getString(
                    R.string.pledge_iost_resource_min
                )
            } else {
                getView()?.getContext()?.resources?.getString(
                    R.string.redeem_iost_resource_min
                )
            }
            ToastHelper.instance.showText(tips)
            return
        }

        // A pledge to another account needs a non-empty receiver that getAccountVerification
        // confirms first; a pledge to the own account goes straight to getWalletPublic(1), and a
        // redeem to getWalletPublic(2).
        if (getView()?.getTypePledges()!!) {
            if (getView()?.sBdialogIs?.isChecked!!) {
                if (TextUtils.isEmpty(getView()?.editCnNumber?.text?.trim().toString())) {
                    ToastHelper.instance.showRes(R.string.plede_dialog_err_receive)
                    return
                } else {
                    // The "test" tag lets getAccountVerification dismiss this dialog when the
                    // lookup ends.
                    LoadingDialog(
                        getView()?.getContext(),
                        "test",
                    ).show()
                    getAccountVerification(
                        1,
                        getView()?.editCnNumber?.text?.trim().toString(),
                    )
                }
            } else {
                getWalletPublic(1)
            }
        } else {
            getWalletPublic(2)
        }
    }

    /**
     * 获取当前钱包
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        // Reads the current wallet and resolves its network and rpcUrl on an IO thread; a null row
        // makes table!! throw, which Flowable.create routes to the error handler, and that handler
        // only prints the trace.
        Flowable.create<WalletTable>(
            { emitter ->
                val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
                table?.queryNetwork()
                table?.network?.queryRpcUrl()
                emitter.onNext(table!!)
                emitter.onComplete()
            },
            BackpressureStrategy.BUFFER,
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Results that arrive after the lifecycle owner is destroyed, or when there is no
                // owner at all, are dropped.
                val state = getView()?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe(
                { table ->
                    getView()?.wallet = table
                    // tokenTable must be set before loadData, because getLoading and the amount
                    // helpers read its name with !!.
                    getView()?.tokenTable = WalletUtil.getTokenSymbol(table.networkId)
                    loadData()
                },
                { e ->
                    e.printStackTrace()
                },
            )
    }

    /**
     * 获取当前钱包的公钥列表
     */
    @SuppressLint("CheckResult")
    fun getWalletPublic(type: Int) {
        // Loads the current wallet's key entries with non-empty data and attaches their wallet on
        // an IO thread.
        Flowable.create<List<WalletDataTable>>(
            { emitter ->
                val list = DBHelper.instance.walletDataDao()
                    .getByWalletId(DBHelper.instance.nowWalletId)
                    .orEmpty().filter { it.data.isNotEmpty() }
                list.forEach { it.queryWallet() }
                emitter.onNext(list)
                emitter.onComplete()
            },
            BackpressureStrategy.BUFFER,
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val state = getView()?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe(
                { list ->
                    getAccountWeight {
                        // Only the first entry is used; an empty list ends the flow without any
                        // message.
                        val selectPublics = list.firstOrNull() ?: return@getAccountWeight
                        // Type 2 redeems; any other value pledges, and the pledge paths in this
                        // file pass 1.
                        if (type == 2) {
                            getRedeem(selectPublics)
                        } else {
                            getPledgeResources(selectPublics, type)
                        }
                    }
                },
                { e ->
                    e.printStackTrace()
                    // A failure in the database read lands here and shows the vote_power_err
                    // message.
                    ToastHelper.instance.showRes(R.string.vote_power_err)
                },
            )
    }
}
