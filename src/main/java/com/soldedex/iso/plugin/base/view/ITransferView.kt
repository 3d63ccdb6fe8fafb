/*
 * Declares what a transfer screen must expose. The widgets include address, amount and remark
 * inputs, scan, contacts and history controls, ETH gas and advanced-setting views, and three fee
 * tiers (Slow, Fast, Rapidly), each with fee, content and unit text views, a layout and an icon.
 * The implementer also carries mutable transfer state such as selectPublic, balances,
 * ITokenAddress, minerFees, tokenTables, tokenIcons and name. Results come back through
 * getHistoryRefresh, getResult and showHasPendingTransaction. checkAccount returns nothing and
 * reports its outcome through a CheckAccountListener.
 */
package com.soldedex.iso.plugin.base.view

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import com.soldedex.iso.uicore.widget.AppEditText
import com.soldedex.iso.uicore.widget.ExpandIconView

/**
 * Extends IGasSettingView, so an implementer must supply that interface's members as well as every
 * property and function declared here.
 */
interface ITransferView : IGasSettingView {
    /**
     * 输入框
     */
    val editAccount: AppEditText

    /**
     * 转账按钮
     */
    val btnConfirm: View


    val tvType: TextView

    /**
     * 货币下拉按钮
     */
    val currencyArrow: View

    /**
     * 转账地址切换
     */
    val switchAddressButton: TextView

    /**
     * 切换账户
     */
    val tvAccount: TextView

    /**
     * 转账数量输入框
     */
    val editedMoney: EditText

    /**
     * 备注输入框
     */
    val editRemarks: EditText

    /**
     * 扫码二维码
     */
    val scan: ImageView

    /**
     * 打开通讯录
     */
    val contacts: ImageView

    /**
     * 账户提示,针对EOS
     */
    val accountTip: TextView

    /**
     * FO转账上锁
     */
    val transferTip: TextView

    /**
     * 有时候对方没有激活提示
     */
    val addressNotActiveTips: TextView

    /**
     * 点击全部转账
     */
    val btnTransferAll: TextView

    /**
     * 最近转账列表
     */
    val oftenTransfer: Int

    /**
     * 最近转账列表历史
     */
    fun getHistoryRefresh(data: ArrayList<TransferHistoryTable>)

    /**
     * Takes a read-only List while publicKeyList is typed ArrayList. An implementation backing one
     * with the other therefore needs a copy or cast rather than keeping the passed reference.
     */
    fun setPublicKeyList(data: List<WalletDataTable>)

    /**
     * 密钥列表
     */
    val publicKeyList: ArrayList<WalletDataTable>

    /**
     * 地址
     */
    val address: String

    /**
     * 切换公钥
     */
    fun getSelectPrivateKey()

    /**
     * 账户提示
     */
    fun showSwitchDialog()

    /**
     * 当前正在选择的公钥
     */
    var selectPublic: WalletDataTable

    /**
     * 转账余额
     */
    var balances: String


    /**
     * 令牌名称
     */
    val ITokenSymbol: String

    /**
     * 令牌地址
     */
    var ITokenAddress: String

    /**
     * 最小费用
     */
    var minerFees: String

    /**
     * 系统应用
     */
    val applications: Application

    /**
     * 自定义GAS布局
     */
    val LLCustomSeek: LinearLayout

    /**
     * BTC余额
     */
    fun getbtcBalances(): String

    /**
     * The BTC balance is a plain get/set function pair rather than a var. Kotlin callers call both
     * as methods, and the value travels as a String, not a number.
     */
    fun setbtcBalances(data: String)

    /**
     * 钱包信息
     */
    val walletInformation: WalletTable

    /**
     * 令牌信息
     */
    var tokenTables: TokenTable

    /**
     * 令牌图标地址
     */
    var tokenIcons: String


    /**
     * 钱包名称
     */
    var name: String

    /**
     * 令牌合约地址
     */
    val tokenConstract: String

    /**
     * 设置货币或者eth余额
     */
    fun setTokenAndAddress(symbol: String, contract: String)

    /**
     * eth gas 布局
     */
    val ethGasSettingLayout: LinearLayout

    /**
     * eth 自定义布局
     */
    val ethCustomDataLayout: View

    /**
     * eostoken
     */
    val tokenLists: ArrayList<WalletTokenTable>

    /**
     * Takes a read-only List of WalletTokenTable while tokenLists is typed ArrayList, so the same
     * copy-or-cast point as setPublicKeyList applies.
     */
    fun setTakenList(data: List<WalletTokenTable>)

    /**
     * 转账历史列表
     */
    fun settHistoryRefresh():ArrayList<TransferHistoryTable>

    /**
     * 密码
     */
    val pwd: String


    /**
     * 打开历史记录
     */
    val cvTransferHistory: LinearLayout

    /**
     * 校验账户
     */
    fun checkAccount(listener: CheckAccountListener, chainName: String)

    /**
     * 发起转账请求
     */
    fun getResult(returnBean: TransferAccountsReturnBean)


    /**
     * 批量地址
     */
    val recyclerView: RecyclerView


    /**
     * 提交按钮
     */
    fun getConfirm()

    /**
     * 是否含有待办事项
     */
    fun showHasPendingTransaction(count: Int)

    /**
     * 提交按钮
     * @param sollazaLockUpDetail FO转账上锁
     */
    fun getConfirm(sollazaLockUpDetail: SollazaLockUpDetail)

    /**
     * 设置钱包
     */
    fun setWallet(walletTable: WalletTable)

    /**
     * 缓慢费用
     */
    fun geTvSlowFee(): TextView

    /**
     * 缓慢内容
     */
    fun geTvSlowContent(): TextView

    /**
     * 很快费用
     */
    fun geTvFastFee(): TextView

    /**
     * 很快内容
     */
    fun geTvFastContent(): TextView

    /**
     * 快速费用
     */
    fun geTvRapidlyFee(): TextView

    /**
     * 快速内容
     */
    fun geTvRapidlyContent(): TextView

    /**
     * 标准布局
     */
    val LLtransferclickSlow: LinearLayout

    /**
     * 划算布局
     */
    val LLtransFastClickFast: LinearLayout

    /**
     * 快速布局
     */
    val LLtransRapidlyClickEmergency: LinearLayout

    /**
     * Icon view in the Slow set of members, beside geTvSlowFee, geTvSlowContent and gettvSlowUnit.
     */
    val ivSlowIcon: ImageView

    /**
     * Icon view in the Fast set, beside geTvFastFee, geTvFastContent and gettvFastUnit.
     */
    val ivFastIcon: ImageView

    /**
     * Icon view in the Rapidly set, beside geTvRapidlyFee, geTvRapidlyContent and
     * gettvRapidlyUnit.
     */
    val ivRapidlyIcon: ImageView

    /**
     * 标准单位
     */
    fun gettvSlowUnit(): TextView

    /**
     * 很快单位
     */
    fun gettvFastUnit(): TextView

    /**
     * 快速单位
     */
    fun gettvRapidlyUnit(): TextView

    /**
     * 自定义开关
     */
    val tvTransferMore: ExpandIconView

    /**
     * 默认switch
     */
    val tvTransferDefault: EditText
    /**
     * 货币选择布局
     */
    val currency_choice: LinearLayout

    /**
     * Eth高级设置箭头
     */
    val ethAdvancedSettingsArrow: ExpandIconView

    /**
     * eth 自定义
     */
    val ethCustomDataRadioGroup: RadioGroup
    /**
     * eth 自定义编辑框
     */
    val ethCustomDataEdit: EditText
    /**
     * btc 防止多笔转账
     */
    fun gettvTransferUn(): TextView

    /**
     * 备注
     */
    val llRemark: LinearLayout

    /**
     * 显示备注
     */
    fun getllTransferIsRemarks(): LinearLayout

    /**
     * 高级设置
     */
    val ethAdvancedSettingsLayout: View

    /**
     * Eth高级设置Title
     */
    val ethAdvancedSettingsTitle: TextView



    /**
     * Nested callback type passed to checkAccount together with a chain name. The outcome arrives
     * through exactly one of two no-argument methods.
     */
    interface CheckAccountListener {
        /**
         * Called when the check passes and carries no data.
         */
        fun success()

        /**
         * Takes no parameter, so no failure reason reaches the listener.
         */
        fun error()
    }

    /**
     * history
     */

    fun gethistory(): ImageView

}
