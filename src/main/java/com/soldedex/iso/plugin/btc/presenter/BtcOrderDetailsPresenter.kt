/*
 * Presenter for a details screen showing one BTC or USDT transfer. onBindView reads the order JSON
 * and symbol from the view's bundle and parses the order. It then calls getWallet, which loads the
 * wallet and token table on an io thread. bindWallet receives the wallet on the main thread,
 * stores it on the view and calls setOrderDetail, which fills the amount, fee, id, block, time and
 * status panels and wires the explorer link. order, tokenName and orderDetail must be set before
 * getWallet runs, because the later steps read them, and setOrderDetail relies on the view's
 * wallet and tokenTable already being filled.
 */
package com.soldedex.iso.plugin.btc.presenter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.AppUtils
import androidx.camera.core.impl.h_2
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.BtcOrderdetailsBean
import com.soldedex.iso.netcore.bean.TransferRecordBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IBtcOrderDetailsView
import app.dialog2.DialogManager
import java.math.BigDecimal
import io.reactivex.Observable
import app.util.GsonUtils
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class BtcOrderDetailsPresenter : BasePresenter<IBtcOrderDetailsView>() {
    /**
     * Raw order JSON from the bundle, or "" when absent; the USDT branch of setOrderDetail parses
     * it a second time as a TransferRecordBean.
     */
    private lateinit var order: String
    /**
     * Assigned in onBindView before getWallet starts, so it is initialised by the time bindWallet
     * passes it to setOrderDetail.
     */
    private lateinit var orderDetail: BtcOrderdetailsBean
    /**
     * Always normalised to either Token.USDT.name or Token.BTC.name.
     */
    private lateinit var tokenName: String
    /** The order id's click (app/clicks/ActionClickListener 4). */
    fun copyOrderId(it: View) {
            val clip = getView()?.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text currently shown in the order id view, trimmed, rather than a stored
            // field, under a null clip label.
            val text = ClipData.newPlainText(null, "${getView()?.gettvTransferOrderId()?.text.toString().trim()}")
            clip.setPrimaryClip(text)
            ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.Type.SUCCESS)
    }

    override fun onBindView() {
        LoadingDialog(getView()?.getContext(),"test")
            .show()
        // Registered before any data is loaded; until setOrderDetail fills the view, a tap copies
        // whatever text it holds.
        getView()?.gettvTransferOrderId()?.setOnClickListener { copyOrderId(it) }
        order = getView()?.getBundle()?.getString("order") ?: ""
        // Example mappings: "USDT" gives USDT, while "", "ETH" or a missing key all give BTC.
        tokenName = getView()?.getBundle()?.getString("symbol")?.run {
            if (isBlank()) {
                Token.BTC.name
            } else {
                if (this == Token.USDT.name) {
                    Token.USDT.name
                } else {
                    Token.BTC.name
                }
            }
        } ?: Token.BTC.name

        // A blank order string leaves orderDetail as an empty bean; setOrderDetail reads it later.
        if (order.isNotBlank()) {
            // Only the BTC branch of setOrderDetail displays this parsed bean; the USDT branch
            // builds its own.
            orderDetail = GsonUtils.parse(order, BtcOrderdetailsBean::class.java)
        } else {
            orderDetail = BtcOrderdetailsBean()
        }
        // Called last because the wallet callback ends in setOrderDetail, which reads order,
        // tokenName and orderDetail.
        getWallet()
    }

    /** getWallet's result: the wallet goes to the view, then the order is shown (app/callback/EventDispatcher 7). */
    fun bindWallet(it: WalletTable) {
            getView()?.wallet = it
            setOrderDetail(orderDetail)
    }

    /**
     * 获取钱包
     */
    private fun getWallet() {
        val subject = io.reactivex.subjects.ReplaySubject.create<WalletTable>()
        val scheduler = Schedulers.io()
        // The producer runs on the io scheduler and results are observed on the main thread; the
        // subscription is handed to addDisposable.
        addDisposable((h_2.g(Observable.create<WalletTable> {
            // Bundle.getInt returns 0 for a missing key, so an absent walletId falls back to the
            // current wallet id just as an explicit 0 does.
            val walletId = getView()?.getBundle()?.getInt("walletId")?.run {
                if (this == 0) {
                    DBHelper.getInstance().getNowWalletId()
                } else {
                    this
                }
            }
            var wallet = DBHelper.getInstance().getDb().walletDao().getById(walletId!!)
            // Fills the wallet's related data, network and tokens, so networkId, accountName and
            // walletTokens can be read below and in setOrderDetail.
            wallet?.queryWalletData()
            wallet?.queryNetwork()?.queryRpcUrl()
            wallet?.queryWalletTokens()

            if (Token.USDT.name == tokenName) {
                // For USDT the token table comes from the wallet token whose tokenId equals
                // Token.BTC.id.
                val usdtWalletToken = wallet?.walletTokens?.firstOrNull {
                    it.tokenId == Token.BTC.id
                }
                getView()?.tokenTable = usdtWalletToken?.queryToken()!!
            } else {
                // Other symbols use the token for the wallet's networkId, or Network.BTC.id when
                // the wallet has none.
                getView()?.tokenTable = WalletUtil.getTokenSymbol(wallet?.networkId?: Network.BTC.id)
            }
            // Emits exactly one wallet and then completes, so bindWallet runs at most once per
            // subscription.
            it.onNext(wallet!!)
            it.onComplete()

        }.subscribeOn(scheduler), subject, scheduler).observeOn(AndroidSchedulers.mainThread())).filter {
            // deliver only while the view's lifecycle has not been destroyed
            getView()?.getLifecycleOwner()?.lifecycle?.currentState?.let { state ->
                state != Lifecycle.State.DESTROYED
            } ?: false
        }.subscribe({ bindWallet(it)
        }, { AppUtils.log(it, "test") }, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    @SuppressLint("SetTextI18n")
    private fun setOrderDetail(orderDetail: BtcOrderdetailsBean) {
        if (Token.USDT.name == tokenName) {
            // USDT branch: builds a new bean from the same JSON read as a TransferRecordBean and
            // ignores the orderDetail parameter.
            var orderdetails = BtcOrderdetailsBean()
            val bean = GsonUtils.parse(order, TransferRecordBean::class.java)
            // If reading block_num throws, the block shows as "".
            orderdetails.block = try {
                bean.block_num
            } catch (e: Exception) {
                ""
            }
            // Confirmations arrive as a string; for example "3" becomes 3, while null or blank
            // becomes 0.
            orderdetails.num = if (!bean.extra?.confirmations.isNullOrBlank()) {
                bean.extra?.confirmations!!.toInt()
            } else 0
            orderdetails.tradeMoney = if (!bean.act?.data?.amount.isNullOrBlank()) {
                bean.act?.data?.amount!!
            } else {
                "0"
            }
            orderdetails.orderId = bean.trx_id
            orderdetails.time = bean.timestamp
            orderdetails.minerFee = if (!bean.extra?.fee.isNullOrBlank()) bean.extra?.fee!! else "0"
            var addressOut = BtcOrderdetailsBean.AddressType()
            var addressIn = BtcOrderdetailsBean.AddressType()
            val fromAccount = if (!bean.act?.data?.from.isNullOrBlank()) {
                bean.act?.data?.from!!
            } else {
                ""
            }
            val toAccount = if (!bean.act?.data?.to.isNullOrBlank()) {
                bean.act?.data?.to!!
            } else {
                ""
            }

            // The Boolean in each Pair marks whether that side matches this wallet's accountName;
            // both sides carry the full tradeMoney because there is exactly one input and one
            // output.
            if (fromAccount == getView()?.wallet?.accountName) {
                addressOut.address = Pair(fromAccount, true)
                addressOut.money = orderdetails.tradeMoney
            } else {
                addressOut.address = Pair(fromAccount, false)
                addressOut.money = orderdetails.tradeMoney
            }

            if (toAccount == getView()?.wallet?.accountName) {
                addressIn.address = Pair(toAccount, true)
                addressIn.money = orderdetails.tradeMoney
            } else {
                addressIn.address = Pair(toAccount, false)
                addressIn.money = orderdetails.tradeMoney
            }
            orderdetails.inputs.add(addressOut)
            orderdetails.outputs.add(addressIn)
            getView()?.setbtcOrderdetailsBeans(orderdetails)
            // getInt returns 0 for a missing key, so the fallback of 1 applies only when the view
            // or bundle is null. Status 0 shows the fail panel and 1 the success panel; any other
            // value shows the confirming panel.
            when (val status = getView()?.getBundle()?.getInt("status") ?: 1) {
                0 -> {
                    getView()?.getllBtcSuccess()?.visibility = View.GONE
                    getView()?.getllBtcConfirm()?.visibility = View.GONE
                    getView()?.getllBtcFail()?.visibility = View.VISIBLE
                }
                1 -> {
                    getView()?.getllBtcFail()?.visibility = View.GONE
                    getView()?.getllBtcSuccess()?.visibility = View.VISIBLE
                    getView()?.getllBtcConfirm()?.visibility = View.GONE
                }
                else -> {
                    getView()?.getllBtcFail()?.visibility = View.GONE
                    getView()?.getllBtcSuccess()?.visibility = View.GONE
                    getView()?.getllBtcConfirm()?.visibility = View.VISIBLE
                    if (status == 2) {
                        // Status 2 shows "-/6"; other confirming values show the count, e.g. num 4
                        // gives "4/6".
                        getView()?.gettvBtcOrderNum()?.text = "-/6"
                    } else {
                        getView()?.gettvBtcOrderNum()?.text = "${getView()?.getbtcOrderdetailsBeans()?.num}/6"
                    }
                }
            }
            // The amount is passed to the formatter with the symbol appended, and the symbol is
            // appended again after the formatted result.
            getView()?.gettvBtcMoney()?.text = "${PagerTokenAccuracyFormatUtil.transferDetailPageTokenNum("${getView()?.getbtcOrderdetailsBeans()?.tradeMoney} ${getView()?.tokenTable?.symbol}", getView()?.tokenTable?.networkId!!)} ${getView()?.tokenTable?.symbol}"
            // The fee is always labelled BTC here, whatever the token symbol is.
            getView()?.gettvBtcMiner()?.text = "${PagerTokenAccuracyFormatUtil.transferDetailPageTokenNum("${getView()?.getbtcOrderdetailsBeans()?.minerFee} BTC", getView()?.tokenTable?.networkId!!)} BTC"
            getView()?.gettvTransferOrderId()?.text = getView()?.getbtcOrderdetailsBeans()?.orderId
            getView()?.getvBtcOrderBlock()?.text = getView()?.getbtcOrderdetailsBeans()?.block
            getView()?.gettvTransferTime()?.text = getView()?.getbtcOrderdetailsBeans()?.time

            DialogManager.getInstance().dismiss("test")

            getView()?.getllTransferClick()?.setOnClickListener {
                // Opens the in-app web page route with an explorer URL built from this branch's
                // orderId.
                ARouter.getInstance().build("/main/activity/dapp/api").withString("url", "https://omniexplorer.info/tx/${orderdetails.orderId}").navigation()
            }


        } else {
            // BTC branch: shows the bean parsed from the order JSON in onBindView.
            getView()?.setbtcOrderdetailsBeans(orderDetail)
            when (val status = getView()?.getBundle()?.getInt("status") ?: 1) {
                0 -> {
                    getView()?.getllBtcSuccess()?.visibility = View.GONE
                    getView()?.getllBtcConfirm()?.visibility = View.GONE
                    getView()?.getllBtcFail()?.visibility = View.VISIBLE
                }
                1 -> {
                    getView()?.getllBtcFail()?.visibility = View.GONE
                    getView()?.getllBtcSuccess()?.visibility = View.VISIBLE
                    getView()?.getllBtcConfirm()?.visibility = View.GONE
                }
                else -> {
                    getView()?.getllBtcFail()?.visibility = View.GONE
                    getView()?.getllBtcSuccess()?.visibility = View.GONE
                    getView()?.getllBtcConfirm()?.visibility = View.VISIBLE
                    if (status == 2) {
                        getView()?.gettvBtcOrderNum()?.text = "-/6"
                    } else {
                        getView()?.gettvBtcOrderNum()?.text = "${getView()?.getbtcOrderdetailsBeans()?.num}/6"
                    }
                }
            }
            // For outgoing orders, sums outputs not owned by the wallet; otherwise sums owned
            // outputs. Example: outgoing with outputs (A,false,"0.1") and (W,true,"0.05") gives
            // 0.1.
            var moneyOut = BigDecimal(0)
            orderDetail.outputs.forEach {
                if (orderDetail.isOut) {
                    if (!it.address.second) {
                        moneyOut = moneyOut.add(BigDecimal(it.money))
                    }
                } else {
                    if (it.address.second) {
                        moneyOut = moneyOut.add(BigDecimal(it.money))
                    }
                }
            }
            val isBtcTransactionOut = orderDetail.isOut
            val wallet = getView()?.wallet?.accountName ?: ""
            val otherAddress = orderDetail.getOther(isBtcTransactionOut, wallet)
            // When the sum is exactly zero, uses the first output whose address contains the
            // counterparty returned by getOther, or the fixed "0.00000546" when none matches.
            if (moneyOut.compareTo(BigDecimal.ZERO) == 0) {
                moneyOut = BigDecimal(orderDetail.outputs.firstOrNull {
                    it.address.first.contains(otherAddress)
                }?.money ?: "0.00000546")
            }
            getView()?.gettvBtcMoney()?.text = "${PagerTokenAccuracyFormatUtil.transferDetailPageTokenNum("${moneyOut} ${getView()?.tokenTable?.symbol}", getView()?.tokenTable!!.networkId)} ${getView()?.tokenTable?.symbol!!}"
            // Unlike the USDT branch, the fee here is labelled with the token table's symbol.
            getView()?.gettvBtcMiner()?.text = "${PagerTokenAccuracyFormatUtil.transferDetailPageTokenNum("${getView()?.getbtcOrderdetailsBeans()?.minerFee} ${getView()?.tokenTable?.symbol}", getView()?.tokenTable!!.networkId)} ${getView()?.tokenTable?.symbol!!}"
            getView()?.gettvTransferOrderId()?.text = getView()?.getbtcOrderdetailsBeans()?.orderId
            getView()?.getvBtcOrderBlock()?.text = getView()?.getbtcOrderdetailsBeans()?.block
            getView()?.gettvTransferTime()?.text = getView()?.getbtcOrderdetailsBeans()?.time

            DialogManager.getInstance().dismiss("test")

            getView()?.getllTransferClick()?.setOnClickListener {
                // Same route as the USDT branch, with a different explorer URL built from
                // orderDetail.orderId.
                ARouter.getInstance().build("/main/activity/dapp/api").withString("url", "https://www.blockchain.com/btc/tx/${orderDetail.orderId}").navigation()
            }

        }
    }

    /**
     * Left empty, so no cleanup runs when the view detaches.
     */
    override fun onDetachView() {

    }

}
