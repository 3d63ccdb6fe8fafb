/*
 * Drives a screen that stakes (pledges) or unstakes (redeems) CPU and NET for a chain account,
 * rents both through powerup, and tracks pending refunds and payment results. onBindView wires
 * every listener and starts a refresh. The refresh chain is getWallet, then loadData, then
 * getVoteMessage (on SOLLAZA, getBalance runs first), then getLoading, which renders the account.
 * Text watchers and calcPowerupFee read shared state that this chain fills: prices, residues,
 * sollazaBalance and the powerup models. Each action button checks its inputs, calls
 * getWalletPublic to pick a signing key, and onGetSelectPublics hands that key to an
 * authentication callback chosen by a numeric type code.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.api2.apiService
import app.api2.ApiServices
import app.util.AppUtils
import app.util.GsonUtils
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener as doOnClick
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.ServerAccountBean
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.ICpuNetManageView
import com.soldedex.iso.plugin.eos.presenter.bean.PowerupModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.ui.holder.AppStyles
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.net.StartFactory
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialog2.DialogManager as LoadingManager
import app.wallet.flash.AmountFormatUtil as ArithUtil
import app.exchange.BalanceHelper
import app.eos.EosRpcService as RpcHttpService
import app.util.dataOrNull
import app.dialog3.SpannedDialog
import app.dialog3.LoadingDialog
import app.dialog3.PledgeDialog
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper
import app.biometric.BiometricPasswordHelper

class CpuNetManagePresenter : EosPresenter<ICpuNetManageView>() {

    /**
     * Powerup state for CPU and NET, read from the powup.state table. It is fetched only on the
     * EOS network, so on other networks both stay null and calcPowerupFee treats their fees as 0.
     */
    var cpuPowerupModel: PowerupModel? = null
    var netPowerupModel: PowerupModel? = null

    /**
     * Token cost per unit of limit, computed in getVoteMessage (setCpuPrice can also set the CPU
     * price). While a price is zero, every estimate that divides by it fails inside its try and
     * falls back to 0.
     */
    var cpuPrice = BigDecimal("0.0000")
    var netPrice = BigDecimal("0.0000")

    /**
     * In pledge mode, the balance still free for CPU after the NET input is staked, and the
     * balance free for NET after the CPU input is staked. getVoteMessage resets both to the full
     * liquid balance, and each watcher updates the other side's value.
     */
    var cpu_residue = BigDecimal("0.0000")
    var net_residue = BigDecimal("0.0000")

    /**
     * Liquid balance text read from the token table on SOLLAZA, such as "1.2345 SYM". The default
     * has no unit, so getBlance("0.0000") falls back to ("0", token name).
     */
    var sollazaBalance = "0.0000"

    /**
     * Intent action the receiver below listens for, registered in onBindView and unregistered in
     * onDetachView.
     */
    val PAY_BACK = "w_pay_back"

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(PAY_BACK, intent.action)) {
                // A missing "code" extra defaults to 0, so it counts as success. A success shows a
                // toast and reloads the account so the new resources appear.
                val code = intent.getIntExtra("code", 0)
                if (code == 0) {
                    ToastHelper.get().show(R.string.buy_txt_pay_success_res, ToastHelper.Type.SUCCESS)
                    loadData()
                } else {
                    ToastHelper.get().show(R.string.buy_txt_pay_err_res)
                }
            }
        }
    }

    override fun onBindView() {
        // Registered here and unregistered in onDetachView, so these two calls must stay paired to
        // avoid leaking the receiver.
        val intentFilter = IntentFilter(PAY_BACK)
        view?.getContext()?.registerReceiver(broadcastReceiver, intentFilter)

        // A pull to refresh reloads from the wallet record, and autoRefresh fires that same
        // listener at once, so the first load of the screen also goes through getWallet.
        view?.getRefreshLayout()?.setOnRefreshListener {
            getWallet()
        }
        view?.getRefreshLayout()?.autoRefresh()

        // The first radio button selects pledge mode and any other selects redeem mode. Both
        // switch functions clear the inputs and re-render.
        view?.getRadioGroupRes()?.setOnCheckedChangeListener { _, checkedId: Int ->
            if (checkedId == view?.getRadioGroupRes()?.getChildAt(0)!!.id) {
                switchPledge()
            } else {
                switchRedeem()
            }
        }

        view?.getTabLayout()?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Tab 0 shows the self-stake layout and every other tab shows the rent layout.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 0) {
                    view?.getSelfLayout()?.visibility = View.VISIBLE
                    view?.getRentLayout()?.visibility = View.GONE
                } else {
                    view?.getSelfLayout()?.visibility = View.GONE
                    view?.getRentLayout()?.visibility = View.VISIBLE
                }
            }
        })

        // The "other receiver" switch shows or hides the receiving account field that the pledge
        // path reads.
        view?.getSBdialogIs()?.setOnClickListener {
            if (view?.getSBdialogIs()?.isChecked!!) {
                view?.getLLCnisAccount()?.visibility = View.VISIBLE
            } else {
                view?.getLLCnisAccount()?.visibility = View.GONE
            }
        }
        view?.getTvCnIsOthers()?.setOnClickListener {
            ARouter.getInstance().build("/main/activity/redeem/others").navigation()
        }
        // Same show/hide behavior for the rent layout's field for another account.
        view?.getSBRentOther()?.setOnClickListener {
            if (view?.getSBRentOther()?.isChecked == true) {
                view?.getLLRentOther()?.visibility = View.VISIBLE
            } else {
                view?.getLLRentOther()?.visibility = View.GONE
            }
        }
        // Pledge/redeem button. Input that fails to parse counts as 0 before the amounts are
        // checked.
        view?.getBtnCnSure()?.doOnClick {
            val cpuNumb = try {
                BigDecimal(view?.getEditCnCpuNum()?.text.toString().trim())
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            val netNum = try {
                BigDecimal(view?.getEditCnNetNum()?.text.toString().trim())
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            // Because && binds tighter than ||, this reads as ((CPU > 0) or NET ≠ 0) and NET ≥ 0.
            // For example, CPU 0 with NET 0 shows the error toast, while CPU 0 with NET 1 goes on.
            // compareTo ignores scale, so "0" and "0.0000" are equal here.
            if ((cpuNumb.compareTo(BigDecimal("0.0000")) != 0 && cpuNumb.compareTo(
                    BigDecimal("0.0000")
                ) != -1 || netNum.compareTo(BigDecimal("0.0000")) != 0) && netNum.compareTo(
                    BigDecimal("0.0000")
                ) != -1
            ) {
                // typePledges true means pledge mode. With the receiver switch on, the named
                // account must exist (checked by getAccountVerification, which then continues to
                // getWalletPublic(1)). Otherwise the pledge goes straight to key selection.
                if (view?.typePledges!!) {
                    view?.accountResponse
                    if (view?.getSBdialogIs()?.isChecked!!) {
                        if (TextUtils.isEmpty(view?.getEditCnNumber()?.text.toString().trim())) {
                            ToastHelper.get().show(R.string.plede_dialog_err_receive)
                            return@doOnClick
                        } else {
                            // The dialog is shown under the tag "test", and getAccountVerification
                            // dismisses that same tag on both of its outcomes.
                            LoadingDialog(view?.getContext(), "test").show()
                            getAccountVerification(1, view?.getEditCnNumber()?.text.toString().trim())
                        }
                    } else {
                        getWalletPublic(1)
                    }
                } else {
                    // "Others" is the stake delegated to this account by other accounts: total
                    // weight minus self-delegated weight. The redeem checks below compare against
                    // it.
                    val othersCpuNum = otherCpuNum()
                    val othersNetNum = otherNetNum()

                    val redeemCpuNum = manageRedeemCpuNum()
                    val redeemNetNum = manageRedeemNetNum()

                    // The full-amount guard is skipped only when the proxy is open and the token
                    // is EOS.
                    if (!(isProxyOpen() == true && view?.tokenTable?.name == Token.EOS.name)) {
                        // Blocks redeeming all self-staked CPU when nobody else has delegated any.
                        // For example, a total of 5 and self 5 gives others 0, so an input of 5 is
                        // stopped with a 4-second alert while 4 goes through.
                        if (ArithUtil.compare(othersCpuNum.first.toDouble(), 0.0) == 0
                            && ArithUtil.compare(cpuNumb.toDouble(), 0.0) != 0
                            && ArithUtil.compare(redeemCpuNum.first.toDouble(), cpuNumb.toDouble()) == 0
                        ) {
                            ToastHelper.get().show(
                                R.string.wallet_redeem_res_tobig_alert,
                                ToastHelper.Type.NONE,
                                4000
                            )
                            return@doOnClick
                        }
                        // Same guard for NET, using the self-delegated and others' NET amounts.
                        if (ArithUtil.compare(othersNetNum.first.toDouble(), 0.0) == 0
                            && ArithUtil.compare(netNum.toDouble(), 0.0) != 0
                            && ArithUtil.compare(redeemNetNum.first.toDouble(), netNum.toDouble()) == 0
                        ) {
                            ToastHelper.get().show(
                                R.string.wallet_redeem_res_tobig_alert,
                                ToastHelper.Type.NONE,
                                4000
                            )
                            return@doOnClick
                        }
                    }
                    // Type 2 routes the chosen key to getRedeem.
                    getWalletPublic(2)
                }
            } else {
                // The message depends on the mode so the user sees whether a stake or a redeem
                // amount was rejected.
                ToastHelper.get().showText(
                    if (view?.typePledges!!) {
                        view?.getContext()?.getString(R.string.cn_manage_err_imput)
                    } else {
                        view?.getContext()?.getString(R.string.cn_manage_redeem_err_imput)
                    }
                )
            }
        }

        // Rent button. It uses the same amount rule as the pledge button (CPU positive or NET
        // nonzero, with NET not negative) and then selects a key for type 4 (getRentResources).
        view?.getRentBtnSure()?.doOnClick {
            val cpuNumb = try {
                BigDecimal(view?.getRentEditCpuNum()?.text.toString().trim())
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            val netNum = try {
                BigDecimal(view?.getRentEditNetNum()?.text.toString().trim())
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            if ((cpuNumb.compareTo(BigDecimal("0.0000")) != 0 && cpuNumb.compareTo(
                    BigDecimal("0.0000")
                ) != -1 || netNum.compareTo(BigDecimal("0.0000")) != 0) && netNum.compareTo(
                    BigDecimal("0.0000")
                ) != -1
            ) {
                getWalletPublic(4)
            } else {
                ToastHelper.get().showText(
                    view?.getContext()?.resources?.getString(R.string.rent_check_input_error)
                )
            }
        }
        // Tapping the manual-claim row selects a key for type 3, which claims a refund whose
        // waiting period has ended.
        view?.getLLCnIsManual()?.setOnClickListener {
            getWalletPublic(3)
        }
        // The four input watchers share one normalization in onTextChanged: a lone "." becomes
        // "0.", and a leading zero followed by a digit collapses to "0" (for example "05" becomes
        // "0"). The rewritten text passes the check on the next call, so the setText does not
        // recurse.
        view?.getEditCnNetNum()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().trim { it <= ' ' } == ".") {
                    view?.getEditCnNetNum()?.setText("0$s")
                    view?.getEditCnNetNum()?.setSelection(2)
                } else if (s.toString().startsWith("0") && s.toString().length >= 2) {
                    if (s.toString()[1] != '.') {
                        view?.getEditCnNetNum()?.setText("0")
                        view?.getEditCnNetNum()?.setSelection(1)
                    }
                }
            }

            // NET estimate: amount ÷ netPrice (6 decimals, rounded down) × 1024, passed to the
            // size formatter. For example, 1 token at 0.5 per unit gives 2 × 1024 = 2048. A zero
            // price throws on divide and shows 0.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    view?.getTvCnNetAbout()?.text = " ≈ ${
                        WalletUtil.getNetFileSizeDescription(
                            0.0,
                            true
                        )
                    }"
                } else {
                    // Text that does not parse leaves the amount at 0. The label set in the catch
                    // is then overwritten with the 0-amount estimate below.
                    var netBytesString = BigDecimal(0)
                    try {
                        netBytesString =
                            BigDecimal(s.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view?.getTvCnNetAbout()?.text = " ≈ ${
                            WalletUtil.getNetFileSizeDescription(
                                0.0,
                                true
                            )
                        }"
                    }
                    val bytesN = try {
                        netBytesString
                            .divide(
                                netPrice,
                                6,
                                RoundingMode.DOWN
                            )
                            .multiply(BigDecimal(1024))
                            .toDouble()
                    } catch (e: Exception) {
                        "0".toDouble()
                    }
                    view?.getTvCnNetAbout()?.text = " ≈ ${
                        WalletUtil.getNetFileSizeDescription(
                            bytesN,
                            true
                        )
                    }"
                    // The balance comes from sollazaBalance on SOLLAZA and from the account's
                    // liquid balance elsewhere. Any failure, such as a missing response, yields
                    // "0".
                    val balance = try {
                        if (view?.wallet?.networkId == Network.SOLLAZA.id) {
                            getBlance(sollazaBalance)
                        } else {
                            getBlance(view?.accountResponse?.core_liquid_balance!!)
                        }
                    } catch (e: Exception) {
                        Pair("0", view?.tokenTable?.name!!)
                    }
                    // A missing refund request counts as "0 <unit>", so the refund adds nothing to
                    // the caps below.
                    val refundNet = getBlance(
                        view?.accountResponse?.refund_request?.net_amount ?: "0 ${balance.second}"
                    )
                    if (view?.typePledges!!) {
                        // balance left for CPU once this NET amount is staked
                        val residue = if (BigDecimal(refundNet.first) >= netBytesString) {
                            BigDecimal(balance.first)
                        } else if (netBytesString.subtract(BigDecimal(refundNet.first)) > BigDecimal(balance.first)) {
                            BigDecimal(0)
                        } else {
                            BigDecimal(balance.first).subtract(netBytesString.subtract(BigDecimal(refundNet.first)))
                        }
                        // Clamps the residue so it never reports more than the liquid balance.
                        cpu_residue = if (residue > BigDecimal(balance.first)) {
                            BigDecimal(balance.first)
                        } else {
                            residue
                        }
                    }
                    // The cap is refund plus the balance left after the CPU input (pledge mode),
                    // or the self-delegated NET (redeem mode). For example, refund 2 and
                    // net_residue 7 give a cap of 9.
                    val nNum = if (view?.typePledges!!) {
                        BigDecimal(refundNet.first).add(net_residue).toPlainString()
                    } else {
                        manageRedeemNetNum().first
                    }
                    // Input above the cap is replaced by the cap with the cursor at the end, which
                    // runs this watcher again with the capped text.
                    if (ArithUtil.compare(netBytesString.toDouble(), nNum.toDouble()) == 1) {
                        view?.getEditCnNetNum()?.setText(nNum)
                        view?.getEditCnNetNum()?.setSelection(nNum.length)
                    }
                }
            }

        })
        // Same as the NET watcher, but for CPU, with cpuPrice and a factor of 1000 instead of
        // 1024. It updates net_residue and caps at refund plus cpu_residue in pledge mode.
        view?.getEditCnCpuNum()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().trim { it <= ' ' } == ".") {
                    view?.getEditCnCpuNum()?.setText("0$s")
                    view?.getEditCnCpuNum()?.setSelection(2)
                } else if (s.toString().startsWith("0") && s.toString().length >= 2) {
                    if (s.toString()[1] != '.') {
                        view?.getEditCnCpuNum()?.setText("0")
                        view?.getEditCnCpuNum()?.setSelection(1)
                    }
                }
            }

            // An empty field shows the zero estimate and skips all cap logic, so clearing a field
            // never rewrites it.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    view?.getTvCnCpuAbout()?.text =
                        " ≈ ${WalletUtil.getCpuFileSizeDescription(0.0, true)}"
                } else {
                    var cpuBytesString = BigDecimal(0)
                    try {
                        cpuBytesString =
                            BigDecimal(s.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view?.getTvCnCpuAbout()?.text = " ≈ ${
                            WalletUtil.getCpuFileSizeDescription(
                                0.0,
                                true
                            )
                        }"
                    }
                    // CPU estimate: amount ÷ cpuPrice (6 decimals, rounded down) × 1000. For
                    // example, 2 tokens at 0.5 give 4 × 1000 = 4000.
                    val bytesN = try {
                        cpuBytesString
                            .divide(
                                cpuPrice,
                                6,
                                RoundingMode.DOWN
                            ).multiply(BigDecimal(1000)).toDouble()
                    } catch (e: Exception) {
                        BigDecimal(0).toDouble()
                    }
                    view?.getTvCnCpuAbout()?.text =
                        " ≈ ${WalletUtil.getCpuFileSizeDescription(bytesN, true)}"
                    val balance = try {
                        if (view?.wallet?.networkId == Network.SOLLAZA.id) {
                            getBlance(sollazaBalance)
                        } else {
                            getBlance(view?.accountResponse?.core_liquid_balance!!)
                        }
                    } catch (e: Exception) {
                        Pair("0", view?.tokenTable?.name!!)
                    }
                    val refundCpu = getBlance(
                        view?.accountResponse?.refund_request?.cpu_amount ?: "0 ${balance.second}"
                    )
                    // Mirror of the NET side. The CPU amount first uses up the CPU refund and then
                    // the liquid balance, and what remains is what the NET field may still take.
                    if (view?.typePledges!!) {
                        // balance left for NET once this CPU amount is staked
                        val residue = if (BigDecimal(refundCpu.first) >= cpuBytesString) {
                            BigDecimal(balance.first)
                        } else if (cpuBytesString.subtract(BigDecimal(refundCpu.first)) > BigDecimal(balance.first)) {
                            BigDecimal(0)
                        } else {
                            BigDecimal(balance.first).subtract(cpuBytesString.subtract(BigDecimal(refundCpu.first)))
                        }
                        net_residue = if (residue > BigDecimal(balance.first)) {
                            BigDecimal(balance.first)
                        } else {
                            residue
                        }
                    }
                    // Pledge cap is the CPU refund plus cpu_residue (set by the NET watcher).
                    // Redeem cap is the self-delegated CPU.
                    val cNum = if (view?.typePledges!!) {
                        BigDecimal(refundCpu.first).add(cpu_residue).toString()
                    } else {
                        manageRedeemCpuNum().first
                    }
                    // Input above the cap is rewritten to the cap, which triggers this watcher
                    // again with the capped value.
                    if (ArithUtil.compare(cpuBytesString.toDouble(), cNum.toDouble()) == 1) {
                        view?.getEditCnCpuNum()?.setText(cNum)
                        view?.getEditCnCpuNum()?.setSelection(cNum.length)
                    }
                }
            }
        })
        // Rent CPU watcher. It applies the same input normalization but no caps. Its estimate is
        // amount ÷ cpuPrice with no ×1000 factor, and after every change it recomputes the rent
        // fee.
        view?.getRentEditCpuNum()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().trim { it <= ' ' } == ".") {
                    view?.getRentEditCpuNum()?.setText("0$s")
                    view?.getRentEditCpuNum()?.setSelection(2)
                } else if (s.toString().startsWith("0") && s.toString().length >= 2) {
                    if (s.toString()[1] != '.') {
                        view?.getRentEditCpuNum()?.setText("0")
                        view?.getRentEditCpuNum()?.setSelection(1)
                    }
                }
            }

            // A parse failure blanks the label and leaves the amount at 0, so the estimate set
            // just below then shows 0.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    view?.getRentCpuAbout()?.text =
                        " ≈ ${WalletUtil.getCpuFileSizeDescription(0.0, true)}"
                } else {
                    var cpuBytesString = BigDecimal(0)
                    try {
                        cpuBytesString =
                            BigDecimal(s.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view?.getRentCpuAbout()?.text = ""
                    }
                    val bytesN = try {
                        cpuBytesString
                            .divide(
                                cpuPrice,
                                6,
                                RoundingMode.DOWN
                            ).toDouble()
                    } catch (e: Exception) {
                        BigDecimal(0).toDouble()
                    }
                    view?.getRentCpuAbout()?.text = " ≈ ${
                        WalletUtil.getCpuFileSizeDescription(
                            bytesN,
                            true
                        )
                    }"
                }
                // Runs on every edit, including one that empties the field, so the fee label
                // always matches both rent inputs.
                calcPowerupFee()
            }
        })
        // Rent NET watcher. Its estimate is amount ÷ netPrice × 1024, the same as the stake NET
        // field, and it also refreshes the rent fee.
        view?.getRentEditNetNum()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().trim { it <= ' ' } == ".") {
                    view?.getRentEditNetNum()?.setText("0$s")
                    view?.getRentEditNetNum()?.setSelection(2)
                } else if (s.toString().startsWith("0") && s.toString().length >= 2) {
                    if (s.toString()[1] != '.') {
                        view?.getRentEditNetNum()?.setText("0")
                        view?.getRentEditNetNum()?.setSelection(1)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    view?.getRentNetAbout()?.text =
                        " ≈ ${WalletUtil.getNetFileSizeDescription(0.0, true)}"
                } else {
                    var cpuBytesString = BigDecimal(0)
                    try {
                        cpuBytesString =
                            BigDecimal(s.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view?.getRentNetAbout()?.text = ""
                    }
                    // The variable is named for CPU but holds the NET amount, and the result is
                    // divided by netPrice.
                    val bytesN = try {
                        cpuBytesString
                            .divide(
                                netPrice,
                                6,
                                RoundingMode.DOWN
                            ).multiply(BigDecimal(1024)).toDouble()
                    } catch (e: Exception) {
                        "0".toDouble()
                    }
                    view?.getRentNetAbout()?.text =
                        " ≈ ${WalletUtil.getNetFileSizeDescription(bytesN, true)}"
                }
                // Runs for NET edits as well, because the fee covers both rent amounts.
                calcPowerupFee()
            }
        })
        // These run after the watchers are attached, so the watchers reset each estimate label to
        // its zero value. calcPowerupFee then shows a fee of 0, since both rent inputs parse as 0.
        view?.getEditCnNetNum()?.setText("")
        view?.getEditCnCpuNum()?.setText("")
        view?.getRentEditCpuNum()?.setText("")
        view?.getRentEditNetNum()?.setText("")
        calcPowerupFee()
    }

    override fun initWalletFinish() {

    }

    /**
     * Undoes the registerReceiver call in onBindView.
     */
    override fun onDetachView() {
        view?.getContext()?.unregisterReceiver(broadcastReceiver)
    }

    /**
     * SOLLAZA reads the token balance first. Other chains read the account straight away.
     */
    private fun loadData() {
        // The order matters on SOLLAZA: getBalance stores the balance and only then calls
        // getVoteMessage.
        if (view?.wallet?.networkId == Network.SOLLAZA.id) {
            getBalance()
        } else {
            getVoteMessage()
        }
    }

    /**
     * Loads the account on an IO thread and handles the result on the main thread. The filter
     * drops results once the lifecycle owner is gone or destroyed. On EOS it also fetches the
     * powerup state in parallel. The two requests may finish in either order.
     */
    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        // Uses the network's configured RPC URL for the account request.
        val start = StartFactory.build(RpcHttpService(view?.wallet?.network?.rpcUrl?.toUrl()))
        start.accountInfo(view?.wallet?.accountName).rxJava()
            .flatMap { Flowable.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe({ response ->
                view?.getRefreshLayout()?.finishRefresh()
                // An error response only ends the refresh and leaves the previous account, prices
                // and labels in place.
                if (!response.isError) {
                    // On SOLLAZA the liquid balance is taken from sollazaBalance, which getBalance
                    // fills before calling here.
                    if (view?.wallet?.networkId == Network.SOLLAZA.id) {
                        response.core_liquid_balance = sollazaBalance
                    }
                    view?.accountResponse = response
                    // Both residues start at the full liquid balance, so before any typing each
                    // stake field may take its refund plus the whole balance.
                    cpu_residue = if (view?.wallet?.networkId == Network.SOLLAZA.id) {
                        BigDecimal(getBlance(sollazaBalance).first)
                    } else {
                        BigDecimal(getBlance(response.core_liquid_balance ?: "0.0000 EOS").first)
                    }
                    net_residue = if (view?.wallet?.networkId == Network.SOLLAZA.id) {
                        BigDecimal(getBlance(sollazaBalance).first)
                    } else {
                        BigDecimal(getBlance(response.core_liquid_balance ?: "0.0000 EOS").first)
                    }
                    // netLimit is the NET max divided by 1024, and netPrice is the NET weight
                    // divided by it. For example, weight "10.0000 EOS" and max 20480 give 20 and a
                    // price of 0.5. A zero or missing limit makes the division throw, and the
                    // price becomes 0.
                    val netLimit = try {
                        BigDecimal(response.net_limit.max).divide(BigDecimal(1024), 6, RoundingMode.HALF_DOWN)
                    } catch (e: Exception) {
                        BigDecimal("0.0000")
                    }
                    val netWeight = getBlance(response.total_resources.net_weight)
                    netPrice = try {
                        BigDecimal(netWeight.first).divide(netLimit, 6, RoundingMode.HALF_DOWN).stripTrailingZeros()
                    } catch (e: Exception) {
                        BigDecimal("0.0000")
                    }
                    // CPU works the same way, with the max divided by 1000 and rounded down
                    // instead of half-down.
                    val cpuLimit = try {
                        BigDecimal(response.cpu_limit.max).divide(BigDecimal(1000), 6, RoundingMode.DOWN)
                    } catch (e: Exception) {
                        BigDecimal("0.0000")
                    }
                    val cpuWeight = getBlance(response.total_resources.cpu_weight)
                    cpuPrice = try {
                        BigDecimal(cpuWeight.first).divide(cpuLimit, 6, RoundingMode.HALF_DOWN).stripTrailingZeros()
                    } catch (e: Exception) {
                        BigDecimal("0.0000")
                    }
                    // Renders only after the prices are set, so the estimates in getLoading use
                    // the fresh values.
                    getLoading()
                }
            }, {
                // The refresh spinner is stopped on failure as well as on success.
                view?.getRefreshLayout()?.finishRefresh()
                it.printStackTrace()
            })

        // Powerup state is requested only on the EOS network.
        if (view?.wallet?.networkId == Network.EOS.id) {
            // Reading the wallet inside create means a missing view makes checkNotNull throw, and
            // the error handler receives it instead of a crash.
            val disposable = Observable.create<WalletTable> {
                val wallet = checkNotNull(view?.wallet)
                it.onNext(wallet)
                it.onComplete()
            }.flatMap { walletTable ->
                var url = RpcUrl.getByNetworkId(walletTable.networkId).toUrl()
                walletTable.network.rpcUrl?.toUrl()?.let { url = it }
                // Reads the powup.state table of eosio with an empty scope.
                val body = TableRowsBody("eosio", "powup.state", "")
                ApiServices.getTapiService().getTableRows(url, body).toObservable()
            }.map {
                // The first row must hold "cpu" and "net" objects. If any is missing, checkNotNull
                // throws and both models keep their old values.
                val rows = checkNotNull((it.quickBody() as JsonObject?)?.getAsJsonArray("rows"))
                val state = checkNotNull(rows.get(0)?.asJsonObject)
                val cpu = checkNotNull(state.get("cpu")?.asJsonObject)
                val net = checkNotNull(state.get("net")?.asJsonObject)
                Pair(
                    GsonUtils.parse(cpu.toString(), PowerupModel::class.java),
                    GsonUtils.parse(net.toString(), PowerupModel::class.java)
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair ->
                    cpuPowerupModel = pair.first
                    // Stored only. The rent fee label picks up the new models on the next
                    // calcPowerupFee call (an input edit).
                    netPowerupModel = pair.second
                }, {
                    it.printStackTrace()
                })
            addDisposable(disposable)
        }
    }

    /**
     * Checks that an account named name exists on the current network. If it does, it continues to
     * getWalletPublic(num). An error response shows "does not exist", and a failed request shows a
     * network error.
     */
    @SuppressLint("CheckResult")
    fun getAccountVerification(num: Int, name: String) {
        StartFactory.build(RpcHttpService(view?.wallet?.network?.rpcUrl?.toUrl()))
            .accountInfo(name).rxJava()
            .flatMap { Flowable.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe({ response ->
                LoadingManager.getInstance().dismiss("test")
                // Dismisses the "test" tag used by the caller before this request, on both the
                // response and the error path.
                if (response.isError) {
                    ToastHelper.get().show(R.string.cpunet_err_existence)
                } else {
                    getWalletPublic(num)
                }
            }, {
                LoadingManager.getInstance().dismiss("test")
                run { ToastHelper.getInstance().show(R.string.cpunet_err_http); it.printStackTrace() }
            })
    }

    /**
     * Renders the staking summary from accountResponse and does nothing until an account has
     * loaded. It runs after each account load and after each mode switch.
     */
    fun getLoading() {
        if (view?.accountResponse != null) {
            view?.getTvCnCompany()?.text = view?.tokenTable?.name
            val cpu: Pair<String, String> = if (view?.accountResponse?.total_resources != null) {
                getBlance(view?.accountResponse?.total_resources!!.cpu_weight)
            } else {
                Pair("0.000", view?.tokenTable?.name!!)
            }
            val net: Pair<String, String> = if (view?.accountResponse?.total_resources != null) {
                getBlance(view?.accountResponse?.total_resources!!.net_weight)
            } else {
                Pair("0.000", view?.tokenTable?.name!!)
            }
            // Total stake is CPU weight plus NET weight, truncated to 4 decimals. For example, 1.5
            // + 0.25 gives 1.7500.
            view?.getTvCNTotal()?.text =
                BigDecimal(cpu.first).add(BigDecimal(net.first))
                    .setScale(4, RoundingMode.DOWN).toString()
            // Available CPU is formatted by WalletUtil.getTimeMs. Any failure shows "0.00".
            view?.getTvCnCPu()?.text = try {
                BigDecimal(
                    WalletUtil.getTimeMs(
                        view?.accountResponse?.cpu_limit!!.available
                    )
                ).toString()
            } catch (e: Exception) {
                "0.00"
            }

            // The formatted size is split by getBlance at the first space into the number and its
            // unit label. The number fills the NET value, and the unit goes into the unit view.
            val netBlance =
                getBlance(
                    WalletUtil.getNetFileSizeDescription(
                        view?.accountResponse?.net_limit!!.available.toDouble(),
                        true
                    )
                )
            view?.getTvCnNet()?.text = try {
                netBlance.first
            } catch (e: Exception) {
                "0.00"
            }
            view?.gettvNetCompany()?.text = netBlance.second

            // With no refund request, both the pending-refund row and its container are hidden.
            if (view?.accountResponse?.refund_request == null) {
                view?.getLlCnIsRedeem()?.visibility = View.GONE
                view?.getllIsdisplay()?.visibility = View.GONE
            } else {
                val refundCpu = getBlance(view?.accountResponse?.refund_request?.cpu_amount)
                val refundNet = getBlance(view?.accountResponse?.refund_request?.net_amount)

                // A refund becomes claimable 72 hours after its request time. An unparsable time
                // gives null and skips the block, leaving the rows as they were.
                val calendarHour =
                    WalletUtil.utc2CalendarNotMis(view?.accountResponse?.refund_request?.request_time ?: "")
                calendarHour?.add(Calendar.HOUR, 72)

                if (calendarHour?.timeInMillis != null) {
                    // Milliseconds until the refund becomes claimable. A negative value means the
                    // wait is over.
                    val curTime = calendarHour.timeInMillis - System.currentTimeMillis()

                    var formatRestTime = "0"
                    try {
                        // ms ÷ 1000 ÷ 3600, formatted with one decimal in US locale so the
                        // separator is a dot. For example, 129,600,000 ms gives "36.0". On failure
                        // it stays "0".
                        val restHours = ArithUtil.div(curTime.toDouble(), 1000.0) / BigDecimal(3600.0)
                        formatRestTime = DecimalFormat("#0.0", DecimalFormatSymbols(Locale.US)).format(restHours.toDouble())
                    } catch (e: Exception) {
                    }

                    view?.getllIsdisplay()?.visibility = View.VISIBLE
                    // While waiting, it shows the refund total with the token symbol and the hours
                    // left, and hides the manual-claim row.
                    if (curTime > 0L) {
                        view?.getTvCnTime()?.text = view?.getContext()?.resources?.getString(
                            R.string.cpunet_txt_redeem_time,
                            "${
                                BigDecimal(refundCpu.first).add(BigDecimal(refundNet.first))
                                    .setScale(4, RoundingMode.DOWN)
                            }${view?.tokenTable?.symbol!!}",
                            formatRestTime
                        )
                        // Progress takes whole hours. For example, "36.0" becomes 36.
                        val dateAngle = formatRestTime.toDouble().toInt()
                        view?.getivTimeDate()?.setProgress(dateAngle)
                        view?.getLlCnIsRedeem()?.visibility = View.VISIBLE
                        view?.getLLCnIsManual()?.visibility = View.GONE
                    } else {
                        // After the wait, the manual-claim row appears only when the combined
                        // refund is above zero.
                        if (BigDecimal(refundCpu.first).add(BigDecimal(refundNet.first))
                                .compareTo(BigDecimal("0.0000")) == 1 ||
                            BigDecimal(refundCpu.first).add(BigDecimal(refundNet.first))
                                .compareTo(BigDecimal("0.0000")) == 1
                        ) {
                            view?.getLlCnIsRedeem()?.visibility = View.GONE
                            view?.getLLCnIsManual()?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // In pledge mode, it sets the pledge labels and recomputes both estimates with the
            // current prices, so they follow a price change even without new typing.
            if (view?.typePledges!!) {
                view?.getTvCnCpuType()?.text =
                    view?.getContext()?.resources!!.getString(R.string.cpunet_pledge_cpu_zh_num)

                view?.getTvCnNetType()?.text =
                    view?.getContext()?.resources!!.getString(R.string.cpunet_pledge_net_zh_num)

                if (TextUtils.isEmpty(view?.getEditCnCpuNum()?.text.toString().trim())) {
                    view?.getTvCnCpuAbout()?.text =
                        " ≈ ${WalletUtil.getCpuFileSizeDescription(0.0, true)}"
                } else {
                    var cpuBytesString = BigDecimal(0)
                    try {
                        cpuBytesString =
                            BigDecimal(view?.getEditCnCpuNum()?.text.toString().trim())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view?.getTvCnCpuAbout()?.text = " ≈ ${
                            WalletUtil.getCpuFileSizeDescription(
                                0.0,
                                true
                            )
                        }"
                    }
                    // The CPU estimate uses the same formula as the CPU watcher (÷ cpuPrice ×
                    // 1000).
                    val bytesN = try {
                        cpuBytesString
                            .divide(
                                cpuPrice,
                                6,
                                RoundingMode.DOWN
                            ).multiply(BigDecimal(1000)).toDouble()
                    } catch (e: Exception) {
                        BigDecimal(0).toDouble()
                    }
                    view?.getTvCnCpuAbout()?.text =
                        " ≈ ${WalletUtil.getCpuFileSizeDescription(bytesN, true)}"
                }

                if (TextUtils.isEmpty(view?.getEditCnNetNum()?.text.toString().trim())) {
                    view?.getTvCnNetAbout()?.text =
                        " ≈ ${WalletUtil.getNetFileSizeDescription(0.0, true)}"
                } else {
                    var netBytesString = BigDecimal(0)
                    try {
                        netBytesString =
                            BigDecimal(view?.getEditCnNetNum()?.text.toString().trim())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view?.getTvCnNetAbout()?.text = " ≈ ${
                            WalletUtil.getNetFileSizeDescription(
                                0.0,
                                true
                            )
                        }"
                    }
                    // The NET estimate uses the same formula as the NET watcher (÷ netPrice ×
                    // 1024).
                    val bytesN = try {
                        netBytesString
                            .divide(
                                netPrice,
                                6,
                                RoundingMode.DOWN
                            )
                            .multiply(BigDecimal(1024))
                            .toDouble()
                    } catch (e: Exception) {
                        "0".toDouble()
                    }
                    view?.getTvCnNetAbout()?.text =
                        " ≈ ${WalletUtil.getNetFileSizeDescription(bytesN, true)}"
                }
            } else {
                // Redeem mode changes only the two type labels and leaves the estimate labels as
                // they are.
                view?.getTvCnNetType()?.text =
                    view?.getContext()?.resources!!.getString(R.string.cpunet_redeem_net_num)

                view?.getTvCnCpuType()?.text =
                    view?.getContext()?.resources!!.getString(R.string.cpunet_redeem_cpu_num)
            }
        }
    }

    /**
     * SOLLAZA balance load. It reads the eosio.token "accounts" table scoped to the wallet's
     * account and picks the entry for the current token symbol.
     */
    fun getBalance() {
        val disposable = Observable.create<WalletTable> {
            val wallet = checkNotNull(view?.wallet)
            it.onNext(wallet)
            it.onComplete()
        }.flatMap { walletTable ->
            val body = TableRowsBody("eosio.token", "accounts", walletTable.accountName)
            var url = RpcUrl.getByNetworkId(walletTable.networkId).toUrl()
            walletTable.network.rpcUrl?.toUrl()?.let { url = it }
            ApiServices.getTapiService().getTableRows(url, body).toObservable()
        }.map {
            // findQuantity receives the response body and the token symbol, and its result becomes
            // sollazaBalance.
            BalanceHelper.findQuantity(it.quickBody() as JsonObject?, view?.tokenTable?.symbol!!)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // sollazaBalance must be set before getVoteMessage runs, because that call copies it
                // into the account response.
                sollazaBalance = it
                getVoteMessage()
            }, {
                // On failure, getVoteMessage is not called, so the account view keeps its previous
                // state.
                view?.getRefreshLayout()?.finishRefresh()
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * NET funds available to stake: liquid balance plus the NET refund. Only the refund is rounded
     * to the token precision (HALF_DOWN) before the addition. For example, 1.2345 + 0.50005 gives
     * 1.2345 + 0.5000 = 1.7345.
     */
    fun manageNetNum(): Pair<String, String> {
        var wallet_login = Pair("0.0000", view?.tokenTable?.name!!)
        if (view?.wallet?.networkId == Network.SOLLAZA.id) {
            wallet_login = getBlance(sollazaBalance)
        } else {
            if (view?.accountResponse?.core_liquid_balance != null)
                wallet_login = getBlance(view?.accountResponse!!.core_liquid_balance!!)
        }


        var cold_wallet = Pair("0.0000", view?.tokenTable?.name!!)
        if (view?.accountResponse?.refund_request?.net_amount != null) {
            cold_wallet =
                getBlance(view?.accountResponse!!.refund_request!!.net_amount!!)
        }
        // The parentheses place setScale on the refund alone, not on the sum.
        return Pair(
            (BigDecimal(wallet_login.first) + BigDecimal(cold_wallet.first).setScale(
                view?.tokenTable?.precision ?: Token.EOS.precision,
                RoundingMode.HALF_DOWN
            )).toPlainString(),
            wallet_login.second
        )
    }

    /**
     * CPU counterpart of manageNetNum, except that here the whole sum is rounded to the token
     * precision.
     */
    fun manageCpuNum(): Pair<String, String> {
        var wallet_login = Pair("0.0000", view?.tokenTable?.name!!)
        if (view?.wallet?.networkId == Network.SOLLAZA.id) {
            wallet_login = getBlance(sollazaBalance)
        } else {
            if (view?.accountResponse?.core_liquid_balance != null)
                wallet_login = getBlance(view?.accountResponse!!.core_liquid_balance!!)
        }

        var cold_wallet = Pair("0.0000", view?.tokenTable?.name!!)
        if (view?.accountResponse?.refund_request?.cpu_amount != null) {
            cold_wallet =
                getBlance(view?.accountResponse!!.refund_request!!.cpu_amount!!)
        }
        return Pair(
            (BigDecimal(wallet_login.first) + BigDecimal(cold_wallet.first)).setScale(
                view?.tokenTable?.precision ?: Token.EOS.precision,
                RoundingMode.HALF_DOWN
            ).toPlainString(),
            wallet_login.second
        )
    }

    /**
     * Self-delegated NET as (amount, unit). Without delegation data it returns "0.0000" and the
     * token name.
     */
    fun manageRedeemNetNum(): Pair<String, String> {
        var cpuRedeem = Pair("0.0000", view?.tokenTable?.name!!)
        if (view?.accountResponse?.self_delegated_bandwidth?.net_weight != null) {
            cpuRedeem =
                getBlance(view?.accountResponse?.self_delegated_bandwidth?.net_weight.toString())
        }
        return cpuRedeem
    }

    /**
     * Self-delegated CPU, with the same fallback as the NET version.
     */
    fun manageRedeemCpuNum(): Pair<String, String> {
        var cpuRedeem = Pair("0.0000", view?.tokenTable?.name!!)
        if (view?.accountResponse?.self_delegated_bandwidth?.cpu_weight != null) {
            cpuRedeem =
                getBlance(view?.accountResponse?.self_delegated_bandwidth?.cpu_weight.toString())
        }
        return cpuRedeem
    }

    /**
     * CPU staked to this account by others: total CPU weight minus self-delegated CPU. For
     * example, 5.0000 − 3.0000 gives "2.0000".
     */
    fun otherCpuNum(): Pair<String, String> {
        var baseToken = Pair("0.0000", view?.tokenTable?.name!!)
        if (view?.accountResponse?.total_resources?.cpu_weight != null) {
            baseToken =
                getBlance(view?.accountResponse?.total_resources?.cpu_weight.toString())
        }

        val manageRedeem = manageRedeemCpuNum()

        return Pair(
            BigDecimal(
                baseToken.first
            ).subtract(BigDecimal(manageRedeem.first)).toString(), view?.tokenTable?.name!!
        )
    }

    /**
     * NET staked by others, computed like otherCpuNum.
     */
    fun otherNetNum(): Pair<String, String> {
        var net = Pair("0.0000", view?.tokenTable?.name!!)
        if (view?.accountResponse?.total_resources?.net_weight != null) {
            net =
                getBlance(view?.accountResponse?.total_resources?.net_weight.toString())
        }
        val manageRedeem = manageRedeemNetNum()
        return Pair(
            BigDecimal(net.first).subtract(BigDecimal(manageRedeem.first)).toString(),
            view?.tokenTable?.name!!
        )
    }

    /**
     * Loads the current wallet's key records that have data on an IO thread, then picks the key
     * for action type. The order is: a record flagged permissionSelected, then one with permission
     * "active", then one with "owner", and if neither exists, a selection dialog.
     */
    @SuppressLint("CheckResult")
    fun getWalletPublic(type: Int) {
        // queryWallet runs on the IO thread here, before the list reaches the main thread.
        Flowable.create<List<WalletDataTable>>({ emitter ->
            val list = DBHelper.instance.walletDataDao()
                .getByWalletId(DBHelper.getInstance().nowWalletId)
                .orEmpty().filter { it.data.isNotEmpty() }
            list.forEach { it.queryWallet() }
            emitter.onNext(list)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe({ list ->
                val selected = list.firstOrNull { it.permissionSelected }
                // A key the user selected earlier wins over any permission-based choice.
                if (selected != null) {
                    onGetSelectPublics(type, selected)
                } else {
                    var chosen: WalletDataTable? = null
                    var activeIndex = -1
                    var ownerIndex = -1
                    // If several records share a permission, the last one in the list is chosen.
                    for (i in list.indices) {
                        if (TextUtils.equals(list[i].permission, "active")) {
                            activeIndex = i
                        } else if (TextUtils.equals(list[i].permission, "owner")) {
                            ownerIndex = i
                        }
                    }
                    // With an empty list, both indexes stay -1 and the dialog opens with no items.
                    if (activeIndex == -1 && ownerIndex == -1) {
                        // no active or owner key: let the user pick one
                        val items = ArrayList<Pair<String, String>>()
                        for (i in list.indices) {
                            items.add(Pair(list[i].address, list[i].permission))
                        }
                        val dialog = PowerSelectDialog(items)
                        dialog.listener = object : PowerSelectDialog.OnPowerSelectListener { override fun onDetermine(position: Int) {
                            chosen = list[position]
                            dialog.dismiss()
                            onGetSelectPublics(type, chosen)
                        } }
                        dialog.show(view?.getfragmentManager()!!, "select")
                    } else {
                        // active is preferred over owner.
                        chosen = if (activeIndex != -1) list[activeIndex] else list[ownerIndex]
                        onGetSelectPublics(type, chosen)
                    }
                }
            }, {
                // A database failure shows a toast and runs no action.
                run { ToastHelper.getInstance().show(R.string.vote_power_err); it.printStackTrace() }
            })
    }

    /**
     * Dispatches by type code: 1 is pledge, 2 is redeem, 3 is manual refund claim and 4 is rent.
     * Any other code does nothing. Every branch requires a non-null key.
     */
    fun onGetSelectPublics(type: Int, selectPublics: WalletDataTable?) {
        when (type) {
            // With the receiver switch on, a PledgeDialog receives the receiver name and token
            // symbol, and its result picks the pledge mode. With the switch off, mode 0 is used.
            1 -> {
                if (view?.getSBdialogIs()?.isChecked!!) {
                    val name = if (view?.getSBdialogIs()?.isChecked!!) {
                        view?.getEditCnNumber()?.text.toString().trim()
                    } else {
                        view?.wallet?.accountName!!
                    }
                    val symbol = view?.tokenTable?.symbol!!
                    val dialog = PledgeDialog()
                    val bundle = Bundle()
                    bundle.putString("name", name)
                    bundle.putString("symbol", symbol)
                    dialog.arguments = bundle
                    // The dialog emits "0" or "1" for the pledge mode and closes itself.
                    addDisposable(dialog.showForResult(view?.getfragmentManager()!!, "select").subscribe { isType ->
                        getPledgeResources(selectPublics!!, isType.toInt())
                    })
                } else {
                    // Pledging to self always uses mode 0.
                    getPledgeResources(selectPublics!!, 0)
                }
            }
            2 -> getRedeem(selectPublics!!)
            3 -> getManualRedeem(selectPublics!!)
            4 -> getRentResources(selectPublics!!)
        }
    }

    /**
     * Loads the current wallet and its network and RPC URL on the IO thread. It then updates the
     * view's wallet and token, limits the inputs' decimals, sets hints and starts the account
     * load.
     */
    @SuppressLint("StringFormatInvalid")
    fun getWallet() {
        val disposable = Flowable.create<WalletTable>({ emitter ->
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            // If the wallet is not found, nothing is emitted and the stream just completes, so
            // loadData is not called.
            run { table?.let(emitter::onNext); emitter.onComplete() }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe({ table ->
                view?.wallet = table
                view?.tokenTable = WalletUtil.getTokenSymbol(table.networkId)
                // WAX uses the WAX token precision and every other network uses the EOS precision.
                // AppStyles.setDecimalLimit receives that precision and 10 for each of the four
                // inputs.
                val precision = if (table.networkId == Network.WAX.id) {
                    Token.WAX.precision
                } else {
                    Token.EOS.precision
                }
                AppStyles.setDecimalLimit(view?.getEditCnCpuNum(), precision, 10)
                AppStyles.setDecimalLimit(view?.getEditCnNetNum(), precision, 10)
                AppStyles.setDecimalLimit(view?.getRentEditCpuNum(), precision, 10)
                AppStyles.setDecimalLimit(view?.getRentEditNetNum(), precision, 10)
                // All four hints use the same string, filled in with the chain name.
                view?.getEditCnNetNum()?.hint =
                    AppUtils.app.getString(R.string.rent_cpu_input_tips, table.network.chainName)
                view?.getEditCnCpuNum()?.hint =
                    AppUtils.app.getString(R.string.rent_cpu_input_tips, table.network.chainName)
                view?.getRentEditCpuNum()?.hint =
                    AppUtils.app.getString(R.string.rent_cpu_input_tips, table.network.chainName)
                view?.getRentEditNetNum()?.hint =
                    AppUtils.app.getString(R.string.rent_cpu_input_tips, table.network.chainName)
                // Runs only after the wallet and token are set, which every later step depends on.
                loadData()
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * Splits a quantity such as "1.2345 EOS" into ("1.2345", "EOS"). A null value or one with no
     * space falls back to ("0", token name). Extra parts after the second are ignored.
     */
    fun getBlance(data: String?): Pair<String, String> {
        return try {
            val spLis = data!!.split(" ")
            Pair(spLis[0], spLis[1])
        } catch (e: Exception) {
            Pair("0", view?.tokenTable?.name!!)
        }
    }

    /**
     * Fetches the resource price for the chain. On success it shows the price per ms per day in
     * the base chain's currency and sets cpuPrice to that value ÷ 1000 (6 decimals). This replaces
     * the price computed from the account.
     */
    fun setCpuPrice(walletTable: WalletTable, default: String) {
        val disposable = apiService.getResourcePrices(walletTable.network.chainName)
            .toObservable()
            .doOnSubscribe {
                // Looks up the base chain when subscribing, so its name is ready when the label is
                // built.
                walletTable.network.queryBaseChain()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val bean = it.dataOrNull()
                if (bean != null) {
                    view?.getCpuPrivceText()?.text = AppUtils.app.getString(
                        R.string.manage_txt_cpu_price,
                        "${bean.cpuPrice}  ${walletTable.network.baseChain.name}/ ms / Day"
                    )
                    // For example, a price of 0.5 gives cpuPrice 0.0005.
                    cpuPrice = BigDecimal(bean.cpuPrice).divide(BigDecimal(1000), 6, RoundingMode.HALF_DOWN)
                } else {
                    view?.getCpuPrivceText()?.text = default
                }
            }, { onCpuPriceError(default, it) })
        addDisposable(disposable)
    }

    /** setCpuPrice's error path: the price label falls back to [default] (CallbackDispatcher2 15). */
    fun onCpuPriceError(default: String, it: Throwable) {
                it.printStackTrace()
                view?.getCpuPrivceText()?.text = default
    }

    /**
     * Manual refund claim. It authenticates through BiometricPasswordHelper and passes
     * ManualRedeemCallback the presenter and the chosen key.
     */
    fun getManualRedeem(selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(
            view?.getfragmentManager(),
            ManualRedeemCallback(this, selectPublics),
            true
        )
    }

    /**
     * Redeem. It authenticates and then passes the presenter and key to RedeemPasswordListener.
     */
    fun getRedeem(selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(
            view?.getfragmentManager(),
            RedeemPasswordListener(
                this,
                selectPublics
            ),
            true
        )
    }

    /**
     * Rent. It authenticates and then passes the presenter and key to
     * RentResourcesPasswordListener.
     */
    @SuppressLint("CheckResult")
    fun getRentResources(selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(
            view?.getfragmentManager(),
            RentResourcesPasswordListener(
                this,
                selectPublics
            ),
            true
        )
    }

    /**
     * Pledge. It authenticates and then passes the presenter, key and pledge mode (0 or the
     * dialog's value) to PledgeResourcesCallback.
     */
    @SuppressLint("CheckResult")
    fun getPledgeResources(selectPublics: WalletDataTable, isType: Int) {
        BiometricPasswordHelper.authenticateSafely(
            view?.getfragmentManager(),
            PledgeResourcesCallback(
                this,
                selectPublics,
                isType
            ),
            true
        )
    }

    /**
     * Result codes: 34 fills the pledge receiver field, 50 fills the rent account field, 82
     * carries a payment result to start, and 17 is the return from the PayPal page opened by
     * payOrder. Only RESULT_OK results are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var result: FrenchPayResult? = null
        when {
            resultCode == Activity.RESULT_OK && requestCode == 34 -> {
                val address = data?.getStringExtra("data")
                view?.getEditCnNumber()?.setText(address)
            }
            resultCode == Activity.RESULT_OK && requestCode == 50 -> {
                val account = data?.getStringExtra("data")
                view?.getEditRentAddress()?.setText(account)
            }
            resultCode == Activity.RESULT_OK && requestCode == 82 -> {
                // WeChat Pay or PayPal
                result = data?.getParcelableExtra<FrenchPayResult>("frenchPayResult")
                // A missing parcel skips payment silently.
                if (result != null) {
                    payOrder(result)
                }
            }
            // The PayPal return carries no outcome, so the user is asked whether payment finished.
            // Confirming only shows a toast and does not reload.
            resultCode == Activity.RESULT_OK && requestCode == 17 -> {
                // paypal pay
                val context = view?.getContext()!!
                val builder = SpannedDialog.builder(context)
                builder.dialogTitle = "sureAlert"
                builder.setMessageHtml(context.getString(R.string.paypal_alert_payment_completed_or_not))
                builder.titleText = context.getString(R.string.tips_title)
                builder.rightText = context.getString(R.string.paypal_alert_completed)
                builder.leftText = context.getString(R.string.paypal_alert_incomplete)
                builder.rightListener = View.OnClickListener {
                    ToastHelper.get().show(R.string.paypal_alert_buy_success_notice_receive)
                }
                builder.leftListener = View.OnClickListener { }
                builder.build().show()
            }
        }
    }

    /**
     * paymentType 1 goes to WeChat Pay with the server-signed fields. Any other type opens the
     * PayPal route with its URL and request code 17, which onActivityResult handles.
     */
    private fun payOrder(frenchPayResult: FrenchPayResult) {
        if (frenchPayResult.paymentType == 1) {
            val wxResult = frenchPayResult.wxResult
            toWXPay(wxResult.appId, wxResult.partnerId, wxResult.prepayId, wxResult.nonceStr, wxResult.timeStamp, wxResult.sign)
        } else {
            val postcard = ARouter.getInstance().build("/pay/pal").withString("url", frenchPayResult.paypalResult)
            postcard.navigation(view?.getActivit(), 17)
        }
    }

    /**
     * Registers appId with the WeChat SDK and sends a PayReq built from the server's values. The
     * outcome is not returned here.
     */
    private fun toWXPay(
            appId: String, partnerId: String, prepayId: String,
            nonceStr: String, timeStamp: String, sign: String
    ) {
        val wxapi = WXAPIFactory.createWXAPI(view?.getContext(), null)
        wxapi?.registerApp(appId)
        val req = PayReq()
        Thread {
            req.appId = appId
            req.partnerId = partnerId//商户号
            req.prepayId = prepayId//预支付交易会话ID
            req.nonceStr = nonceStr//随机字符串
            req.timeStamp = timeStamp
            // The package value is the fixed "Sign=WXPay" string that WeChat Pay app requests use.
            // The sign must match it.
            req.packageValue = "Sign=WXPay"
            req.sign = sign
            wxapi?.sendReq(req)
        }.start()
    }

    /**
     * Enters pledge mode. The flag is set before the inputs are cleared, so the watchers and
     * getLoading run with the new mode.
     */
    internal fun switchPledge() {
        view?.getBtnCnSure()?.text =
            view?.getContext()?.resources?.getString(R.string.cn_manage_btn_pledge)
        view?.setTypePledges(true)

        view?.getLLCnIsOthers()?.visibility = View.VISIBLE
        view?.getTvCnIsOthers()?.visibility = View.GONE

        // Clearing fires the watchers with empty text, which resets both estimates without
        // touching the caps.
        view?.getEditCnCpuNum()?.setText("")
        view?.getEditCnNetNum()?.setText("")

        // Relabels the fields for pledging and recomputes the estimates.
        getLoading()
    }

    /**
     * Enters redeem mode. It shows the "others" entry, clears the inputs and relabels the fields.
     * The flag is set first for the same reason as in switchPledge.
     */
    internal fun switchRedeem() {
        view?.getBtnCnSure()?.text =
            view?.getContext()?.resources?.getString(R.string.cpunet_redeem_txt)
        view?.setTypePledges(false)
        view?.getLLCnIsOthers()?.visibility = View.GONE

        view?.getTvCnIsOthers()?.visibility = View.VISIBLE

        view?.getEditCnCpuNum()?.setText("")
        view?.getEditCnNetNum()?.setText("")

        getLoading()
    }

    /**
     * Computes the rent fee from the two rent inputs and the powerup models, shows it truncated to
     * 4 decimals, and returns it.
     */
    fun calcPowerupFee(): Double {
        // Text that does not parse counts as 0.
        val cpu = view?.getRentEditCpuNum()?.text.toString().toDoubleOrNull() ?: 0.0
        val net = view?.getRentEditNetNum()?.text.toString().toDoubleOrNull() ?: 0.0

        val cpuFee = cpuPowerupModel?.getCalcPowerupFee(cpu) ?: 0.0
        val netFee = netPowerupModel?.getCalcPowerupFee(net) ?: 0.0

        // Any nonzero amount costs at least 0.0001. For example, a computed fee of 0.00003 is
        // shown as 0.0001, and with no models loaded, entering an amount still shows 0.0001.
        val fee = if (cpu + net != 0.0) max(0.0001, cpuFee + netFee) else 0.0

        // FLOOR truncates, so 0.00019 shows as "0.0001".
        view?.getRentUseEosAbout()?.text = AppUtils.app.getString(
            R.string.rent_total_fee_tips,
            BigDecimal(fee).setScale(4, RoundingMode.FLOOR).toPlainString()
        )

        return fee
    }

    /**
     * Starts a refresh (getWallet through the refresh listener) after 2 seconds. It runs in the
     * lifecycle owner's scope, so it is dropped when that owner is destroyed, and it does nothing
     * when there is no owner.
     */
    fun autoRefreshDelay() {
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
            delay(2000L)
            view?.getRefreshLayout()?.autoRefresh()
        }
    }
}
