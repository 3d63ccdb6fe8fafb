/*
 * Runs a token transfer screen on the Optimism network. On background threads it loads the current
 * wallet, the wallet's selected tokens and their balances from the database, then fills the view
 * and attaches click, focus and text listeners. Whenever an input loses focus or changes,
 * checkCanEstimateGasLimit quietly checks recipient, amount, sender, contract and custom data, and
 * calls estimateGasLimitWith only if all pass. Confirm checks the same inputs against the token
 * balance and against mainBalance, which is the gas-paying token's balance, then routes amount,
 * gas and custom data to a confirmation screen. onBindView must run first: it ends in getWallet,
 * which chains into getWalletTokenList, balance, checkPending and the two text watchers.
 */
package com.soldedex.iso.plugin.optimism.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import com.soldedex.iso.plugin.base.view.ITransferView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util.AppUtils
import app.dialog.SelectTokenDialog
import app.dialog3.ToastHelper
import app.wallet.flash.AmountFormatUtil
import app.dialog2.DialogManager
import wallet.gas.GasFee
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * The gas side comes from GasSettingPresenter: initGasSettingWith, initGasInfoWith,
 * estimateGasLimitWith, checkUserGasSetting and pickUpTransferGasBean. This class reads and writes
 * the screen through the nullable view property.
 */
class TransferPresenter : GasSettingPresenter<ITransferView>() {
    /**
     * These static entry points replay a focus change into the listener that onBindView installed
     * on the field. They do nothing and return null when there is no view or no listener yet.
     */
    companion object {
        /** PresenterFocusDispatcher kind 5: the focus change of the editedMoney field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.editedMoney?.onFocusChangeListener?.onFocusChange(view, hasFocus)

        /** FocusLossHandler kind 6: the focus change of the ethCustomDataEdit field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onCustomDataFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.ethCustomDataEdit?.onFocusChangeListener?.onFocusChange(view, hasFocus)
    }

    /**
     * Set to false each time code, rather than typing, places an address in editAccount: the event
     * bus, the address list, history or the scanner. Nothing in this file sets it back to true.
     */
    var isflage = true
    /**
     * Set just before a scanned amount is written into editedMoney. The amount watcher then skips
     * its clamp-to-balance step for that one change and clears the flag.
     */
    private var mflage = false
    var dialog: SelectTokenDialog? = null
    /**
     * Balance of the Optimism main token, kept as a string. It is written from an IO coroutine in
     * getMainbalance and read by the confirm handler to check the gas fee can be paid. It stays
     * "0" until the first query stores a value.
     */
    private var mainBalance = "0"

    /**
     * Finds the token that matches the view's network id, contract address and name, then loads
     * this wallet's row for that token and emits its balance. If either lookup returns nothing,
     * nothing is emitted and the hint keeps its previous text. Results are delivered on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    fun balance() {
        Flowable
                .create(FlowableOnSubscribe<String> { obj ->
                    val token = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(view?.walletInformation!!.networkId, view?.ITokenAddress!!, view?.name!!)
                    token?.let {
                        val walletToken = DBHelper.instance.walletTokenDao().getByWalletIdAndTokenId(view?.walletInformation!!.id, token.id)
                        walletToken?.let {
                            walletToken.queryToken()
                            obj.onNext(walletToken.balance)
                        }

                    }
                    // Runs whether or not a token balance was emitted, so every balance() call
                    // also refreshes mainBalance.
                    getMainbalance()
                    obj.onComplete()
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // Drops the result when the view has no lifecycle owner or the owner is
                    // destroyed, so a closed screen is not touched.
                    val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState ?: return@filter false
                    currentState != Lifecycle.State.DESTROYED
                }
                .subscribe({
                    view?.balances = it
                    view?.editedMoney?.hint = AppUtils.getContext().getString(R.string.transfer_txt_balance, it, view?.name)
                }, {
                    it.printStackTrace()
                    // Resetting to "0" keeps balances parseable for the BigDecimal comparisons in
                    // the confirm handler and the amount watcher.
                    view?.balances = "0"
                    view?.editedMoney?.hint = AppUtils.getContext().getString(R.string.transfer_txt_balance, view?.balances, view?.name)
                })
    }

    /**
     * Queries the main-token balance in the lifecycle owner's coroutine scope on the IO
     * dispatcher, so the work is cancelled with that lifecycle. It returns without doing anything
     * if the view is not an ITransferView or has no lifecycle owner. If the wallet has no
     * main-token row, mainBalance keeps its old value.
     */
    @SuppressLint("CheckResult")
    fun getMainbalance() {
        if (view !is ITransferView) return
        val lifecycleOwner = (view as ITransferView).getLifecycleOwner() ?: return
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val walletToken = DBHelper.instance.walletTokenDao().getByWalletIdAndTokenId(view?.walletInformation!!.id, Token.OPTIMISM.id)
            walletToken?.let {
                walletToken.queryToken()
                mainBalance = it.balance
            }

        }
    }
    /**
     * Returns (true, data) or (false, localized error message). The data is empty when the
     * advanced settings layout is not on screen (isShown also checks its ancestors) or the edit
     * box is empty. With the hex radio checked, the text is converted to the hex of its bytes, so
     * "ab" becomes "6162". Otherwise the text must already be hex and is returned unchanged.
     */
    private fun getCustomDataResult(): Pair<Boolean, String> {
        var nftData = ""
        if (view?.ethAdvancedSettingsLayout?.isShown == true) {
            if (view?.ethCustomDataEdit?.text?.toString()?.isNotEmpty() == true) {
                nftData = view?.ethCustomDataEdit?.text?.toString() ?: ""
                if (view?.ethCustomDataRadioGroup?.checkedRadioButtonId == R.id.transfer_eth_data_hex) {
                    kotlin.runCatching {
                        nftData = Hex.toHexString(nftData.toByteArray())
                    }.onFailure {
                        it.printStackTrace()
                        return Pair(false, AppUtils.getContext().getString(R.string.transfer_eth_data_remark_error))
                    }

                } else {
                    kotlin.runCatching {
                        // The decoded bytes are discarded. This call only checks that the text is
                        // valid hex.
                        Hex.decode(nftData)
                    }.onFailure {
                        it.printStackTrace()
                        return Pair(false, AppUtils.getContext().getString(R.string.transfer_eth_data_remark_error))
                    }
                }
            }
        }
        return Pair(true, nftData)
    }


    /**
     * Checks each condition in turn and returns silently at the first failure, with no toast. The
     * confirm handler repeats these checks and shows messages.
     */
    private fun checkCanEstimateGasLimit() {
        //交易地址是否填写
        val toAddress = view?.editAccount?.text?.toString()?.trim()
        if (toAddress.isNullOrBlank()) {
            return
        }
        //交易地址格式是否正确
        if (!Pattern.matches(BaseChain.ETH.accountRegex, toAddress)) {
            return
        }
        //交易地址非本人
        if (view?.walletInformation?.accountName == toAddress) {
            return
        }
        //交易金额是否输入
        val amount = view?.editedMoney?.text?.toString()?.trim()
        if (amount.isNullOrBlank()) {
            return
        }
        //转出地址是否存在
        val from = view?.walletInformation?.accountName
        if (from.isNullOrBlank()) {
            return
        }
        //合约地址是否存在
        val contractAddress = view?.ITokenAddress
        if (contractAddress.isNullOrBlank()) {
            return
        }
        //自定义交易数据
        val nftData = getCustomDataResult()
        if (!nftData.first) {
            return
        }
        // Smart casts make every argument non-null here, and the custom data has already passed
        // its hex check.
        estimateGasLimitWith(from, toAddress, amount, contractAddress, nftData.second)
    }

    /**
     * Sets the static labels and attaches every listener before getWallet starts loading data. The
     * request codes 34, 35 and 37 used below are the ones onActivityResult matches.
     */
    @SuppressLint("CheckResult")
    override fun onBindView() {
        super.onBindView()
        view?.editAccount?.hint = (AppUtils.getContext().getString(R.string.transfer_txt_receiving_address))
        view?.tvAccount?.text = (AppUtils.getContext().getString(R.string.transfer_txt_receiving_address))
        view?.gettvTransferUn()?.text = (Token.OPTIMISM.symbol)
        // Any string posted under the "isflage" key becomes the recipient address, with the cursor
        // moved to its end. The !! throws if the view has no lifecycle owner at bind time.
        LiveEventBus.get("isflage", String::class.java).observe(view?.getLifecycleOwner()!!, Observer {
            isflage = false
            view?.editAccount?.setText(it)
            view?.editAccount?.setSelection(view?.editAccount?.length()!!)
        })

        view?.contacts?.setOnClickListener {
            // Passes the wallet's network id as walletType. A result for request code 34 returns
            // the chosen address and memo.
            ARouter.getInstance().build("/main/activity/account/address/list").withInt("type", 1)
                    .withInt("walletType", view?.walletInformation?.networkId!!)
                    .navigation(view as AppCompatActivity, 34)
        }

        view?.gethistory()?.setOnClickListener {
            ARouter.getInstance().build("/main/activity/transfer/history").withInt("type", 1).navigation(view as AppCompatActivity, 35)
        }

        view?.scan?.setOnClickListener {
            ARouter.getInstance().build("/main/activity/scan").withBoolean("deal", false).navigation(view as AppCompatActivity, 37)
        }

        // Toggles the custom data box. The arrow fraction is 1 when the box is open and 0 when it
        // is closed.
        view?.ethAdvancedSettingsTitle?.setOnClickListener {
            if (view?.ethCustomDataLayout?.visibility == View.GONE) {
                view?.ethCustomDataLayout?.visibility = View.VISIBLE
                view?.ethAdvancedSettingsArrow?.setFraction(1f, true)
            } else {
                view?.ethCustomDataLayout?.visibility = View.GONE
                view?.ethAdvancedSettingsArrow?.setFraction(0f, true)
            }
        }
        // Cleared here and assigned again once getWallet has loaded the wallet and the bundle
        // extras.
        view?.ITokenAddress = ""
        view?.llRemark?.visibility = View.GONE
        view?.getllTransferIsRemarks()?.visibility = View.GONE
        view?.ethGasSettingLayout?.visibility = View.VISIBLE

        view?.name = Token.OPTIMISM.name

        view?.transferTip?.visibility = View.GONE
        // Configures the amount field through AmountFormatUtil using the main token's precision.
        AmountFormatUtil.setPrecision(view?.editedMoney, Token.OPTIMISM.precision, 20)
        // Copies the token balance exactly. For the main token, the confirm handler later lowers
        // the amount so the gas fee still fits.
        view?.btnTransferAll?.setOnClickListener {
            if (view?.balances != null) {
                view?.editedMoney?.setText(view?.balances)
                checkCanEstimateGasLimit()
            }
        }
        view?.editedMoney?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
            }
        }
        // checkCanEstimateGasLimit stays silent, so this listener shows the custom-data error
        // itself when focus leaves the box.
        view?.ethCustomDataEdit?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
                val customDataResult = getCustomDataResult()
                if (!customDataResult.first) {
                    ToastHelper.getInstance().show(customDataResult.second)
                }
            }
        }
        // Switching between hex and the other data mode changes how the same text is read, so the
        // check and the estimate run again.
        view?.ethCustomDataRadioGroup?.setOnCheckedChangeListener { _, _ ->
            checkCanEstimateGasLimit()
            val customDataResult = getCustomDataResult()
            if (!customDataResult.first) {
                ToastHelper.getInstance().show(customDataResult.second)
            }
        }
        // The history card is hidden whenever focus leaves, and isflage is left as it is.
        view?.editAccount?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
                view?.cvTransferHistory?.visibility = View.GONE
            }

        }
        view?.currency_choice?.setOnClickListener {
            // The !! throws if tokenLists is null. The preselected index is the last entry whose
            // name equals tvType's text, or -1 when none matches.
            val count = view?.tokenLists?.size!!
            if (count > 0) {
                var index = -1
                for (i in 0 until view?.tokenLists?.size!!) {
                    if (view?.tokenLists!![i].token.name == view?.tvType?.text.toString()) {
                        index = i
                    }
                }

                dialog = SelectTokenDialog(view?.tokenLists!!, view?.contacts?.resources?.getString(R.string.dcc_tv_choice_currency)!!, true)
                dialog!!.selectedIndex = index
                dialog!!.listener = object : SelectTokenDialog.DetermineListener {
                    override fun onDetermine(position: Int) {
                        // The dismiss is delayed by 500 ms, but the code below runs at once. It
                        // copies the chosen token's address, name, icon and network default into
                        // the view.
                        dialog!!.view?.postDelayed( {dialog!!.dismissAllowingStateLoss() },500)
                        val walletToken = view?.tokenLists?.get(position) ?: return
                        view?.balances = walletToken.balance
                        view?.ITokenAddress = walletToken.token.address
                        view?.tvType?.text = walletToken.token.name
                        view?.name = walletToken.token.name
                        view?.tokenIcons = walletToken.token.icon
                        // Token.getByNetworkId falls back to Token.OPTIMISM. tokenTables is what
                        // the scan handler and getWallet use when no token is specified.
                        view?.tokenTables = Token.getByNetworkId(walletToken.token.networkId, Token.OPTIMISM)
                        // Queries the balance again, replacing the value just copied from the list
                        // entry, and then re-checks the gas estimate for the new token.
                        balance()
                        checkCanEstimateGasLimit()

                    }
                }
                dialog!!.show((view?.getContext() as AppCompatActivity).supportFragmentManager, "select")
            }
        }

        // Checks run in this order: empty address, address format, self-transfer, empty amount,
        // amount above token balance, user gas setting, and finally whether the main token covers
        // the fee. Each failure shows a toast, and the flow stops before confirmTransfer.
        view?.btnConfirm?.setOnClickListener {
            if (TextUtils.isEmpty(view?.editAccount?.text)) {
                ToastHelper.getInstance().show(R.string.transfer_txt_adress)
            } else if (!Pattern.matches(BaseChain.ETH.accountRegex, view?.editAccount?.text.toString().trim())) {
                ToastHelper.getInstance().show(AppUtils.getContext().getString(R.string.transfer_err_format_token, Token.ETH.name))
            } else if (view?.walletInformation?.accountName == view?.editAccount?.text.toString().trim()) {
                ToastHelper.getInstance().show(R.string.wallet_self_to_self_transfer_alert)
            } else {
                // Text that cannot be parsed becomes zero. The empty-text case is reported
                // separately just below.
                val money = try {
                    BigDecimal(view?.editedMoney?.text.toString().trim())
                } catch (e: Exception) {
                    BigDecimal("0")
                }
                if (TextUtils.isEmpty(view?.editedMoney?.text)) {
                    ToastHelper.getInstance().show(R.string.transfer_txt_money)
                } else if (BigDecimal(view?.balances!!).compareTo(money) == -1) {
                    ToastHelper.getInstance().show(R.string.account_txt_insufficient)
                } else {
                    // The click stops here when checkUserGasSetting returns true.
                    if (checkUserGasSetting()) {
                        return@setOnClickListener
                    }
                    val gasBean = pickUpTransferGasBean()
                    // Fee in main-token units. A missing or unparseable value counts as zero.
                    val gaslimit = gasBean.gasEth.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val mainBalance = (mainBalance).toBigDecimalOrNull() ?: BigDecimal.ZERO
                    var amount: String
                    if (view?.name == Token.OPTIMISM.name) {
                        // For the main token, the fee is paid from the same balance. Example:
                        // balance 1.0, amount 0.99, fee 0.02. The remainder 0.01 is below the fee,
                        // so the amount becomes 0.98. With balance 0.01 and fee 0.02 the result is
                        // -0.01, so a toast is shown and the transfer stops.
                        if ((mainBalance.subtract(money)).compareTo(gaslimit) == -1) {
                            val canTransferMoney = mainBalance.subtract(gaslimit)

                            if (canTransferMoney < BigDecimal.ZERO) {
                                ToastHelper.getInstance().show(AppUtils.getContext().getString(R.string.dialog_txt_balance_insufficient_chain,Token.OPTIMISM.name))
                                return@setOnClickListener
                            }
                            amount = canTransferMoney.stripTrailingZeros().toPlainString()
                        } else {
                            amount = money.stripTrailingZeros().toPlainString()
                        }
                    } else {
                        // For any other token, only the main-token balance must cover the fee, and
                        // the entered amount is sent unchanged.
                        if (BigDecimal(this.mainBalance) < gaslimit) {
                            ToastHelper.getInstance().show(AppUtils.getContext().getString(R.string.dialog_txt_balance_insufficient_chain,Token.OPTIMISM.name))
                            return@setOnClickListener
                        }
                        amount = money.stripTrailingZeros().toPlainString()
                    }
                    // Custom data is checked again here because it may have changed since the last
                    // focus change.
                    val nftData = getCustomDataResult()
                    if (!nftData.first) {
                        ToastHelper.getInstance().show(nftData.second)
                        return@setOnClickListener
                    }
                    confirmTransfer(gasBean, amount, nftData.second)
                }
            }
        }
        // Starts the asynchronous load that fills the wallet, tokens, balances and bundle extras
        // into the listeners set above.
        getWallet()

    }

    /**
     * amount may be the fee-adjusted value, while money is the raw text of the amount field. The
     * fee travels both as the gasEth string under miner and as the serialized GasFee.
     */
    fun confirmTransfer(gasBean: GasFee, amount: String, customData: String?) {
        ARouter.getInstance().build("/main/activity/confirm/transfe")
                .withString("amount", amount)
                .withString("transferName", view?.editAccount?.text.toString().trim())
                .withString("money", view?.editedMoney?.text.toString())
                .withString("turnOut", view?.walletInformation?.accountName)
                .withString("tokenName", view?.name)
                .withString("tokenAddress", view?.ITokenAddress)
                .withString("miner", gasBean.gasEth)
                .withString("tokenIcon", view?.tokenIcons)
                .withString("customData", customData)
                .withSerializable("gas", gasBean)
                .navigation(view as AppCompatActivity)
    }

    /**
     * Codes 34 and 35 are handled the same way: they take an address and an optional memo. Code 37
     * carries scanner output. JSON with protocol "ScanProtocol" for this chain fills token,
     * address and amount, while any other text is accepted only if it matches the address format.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 34) {
            val address = data?.getStringExtra("data")
            val memo = data?.getStringExtra("memo")
            isflage = false
            if (memo != null) {
                view?.editRemarks?.setText(memo)
            }
            view?.editAccount?.setText(address)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            val address = data?.getStringExtra("data")
            val memo = data?.getStringExtra("memo")
            isflage = false
            if (memo != null) {
                view?.editRemarks?.setText(memo)
            }
            view?.editAccount?.setText(address)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 37) {
            // The field is cleared first, so a rejected or wrong-chain scan leaves no old address
            // behind.
            view?.editAccount?.setText("")
            val result = data?.getStringExtra("result") ?: ""
            try {
                var json = JSONObject(result)
                val protocol = json.optString("protocol")
                if (protocol == "ScanProtocol") {
                    val optString = json.optString("blockchain")
                    // The chain comes from the wallet's network. When that network is null,
                    // Optimism's chain name is used for the comparison.
                    if (TextUtils.equals(optString, view?.walletInformation?.network?.chainName ?: Network.OPTIMISM.chainName)) {
                        isflage=false
                        // When the symbol or contract is empty, the token falls back to the network
                        // default in tokenTables.
                        if (TextUtils.equals(json.optString("symbol"), "") || TextUtils.equals(json.optString("contract"), "")) {
                            view?.name = view?.tokenTables!!.name
                            view?.ITokenAddress = view?.tokenTables!!.address
                        } else {
                            view?.name = json.optString("symbol")
                            view?.ITokenAddress = json.optString("contract")
                        }
                        view?.walletInformation?.network?.chainId
                        view?.editAccount?.setText(json.optString("address"))
                        view?.editAccount?.setSelection(view?.editAccount?.length()!!)
                        // getString throws when there is no amount key, which gives "0". Only a
                        // positive amount is written, and mflage is set first so the amount
                        // watcher does not clamp it.
                        var amount = try {
                            json.getString("amount")
                        } catch (e: Exception) {
                            "0"
                        }
                        if (amount.toBigDecimalOrNull()?.compareTo(BigDecimal("0")) == 1) {
                            mflage = true
                            view?.editedMoney?.setText(json.optString("amount"))
                            view?.editedMoney?.setSelection(view?.editedMoney?.length()!!)
                        }
                        // A non-blank symbol also updates the token label. The contract address
                        // stays as set by the branch above.
                        val symbol = json.optString("symbol")
                        if (symbol.isNotBlank()){
                            view?.name = json.optString("symbol")
                            view?.tvType?.text = view?.name
                        }
                        // Refreshes the balance for whichever token the scan selected.
                        balance();
                    } else {
                        ToastHelper.getInstance().show(R.string.err_switch_wellt, ToastHelper.ToastType.NONE,1) { }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the block above lands here, including JSONObject rejecting
                // plain text. Such text is used as the recipient only when it matches the address
                // pattern.
                if (!Pattern.matches(BaseChain.ETH.accountRegex, result)) {
                    ToastHelper.getInstance().show(R.string.can_not_finded_transfer_address)
                    return
                }
                isflage = false

                view?.editAccount?.setText(result)
                view?.editAccount?.setSelection(view?.editAccount?.length()!!)

            }

        }
    }

    /**
     * Emits the current wallet, found by nowWalletId with its network and RPC URL resolved. It
     * emits once and never completes. A missing wallet makes the !! throw, and the error is only
     * logged. On the main thread it sets gas, the token defaults and the bundle extras, then
     * starts balance, checkPending and the text watchers.
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        Flowable
                .create(FlowableOnSubscribe<WalletTable> {
                    val walletInformation = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
                    walletInformation?.queryNetwork()
                    walletInformation?.network?.queryRpcUrl()
                    it.onNext(walletInformation!!)

                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState ?: return@filter false
                    currentState != Lifecycle.State.DESTROYED
                }
                .subscribe({
                    view?.setWallet(it)
                    initGasSettingWith(it.networkId)
                    val byNetworkId = Token.getByNetworkId(it.networkId, Token.OPTIMISM)
                    view?.tokenTables = byNetworkId
                    view?.name = byNetworkId.name
                    view?.tvType?.text = byNetworkId.name
                    getWalletTokenList()
                    // getString returns null for a missing extra and the catch returns an empty
                    // string. TextUtils.isEmpty treats both as empty below.
                    val transferType = try {
                        view?.getBundle()?.getString("token_Name")

                    } catch (e: Exception) {
                        ""
                    }
                    val tokenAddrerss = try {
                        view?.getBundle()?.getString("token_Address")

                    } catch (e: Exception) {
                        ""
                    }

                    val money = try {
                        view?.getBundle()?.getString("transfer_money")

                    } catch (e: Exception) {
                        ""
                    }
                    val address = try {
                        view?.getBundle()?.getString("to_Address")

                    } catch (e: Exception) {
                        ""
                    }
                    // If either the name or the address extra is missing, the network's default
                    // token is used, so the pair always comes from one source.
                    if (TextUtils.isEmpty(transferType) || TextUtils.isEmpty(tokenAddrerss)) {
                        view?.name = view?.tokenTables!!.name
                        view?.ITokenAddress = view?.tokenTables!!.address
                    } else {
                        view?.name = transferType!!
                        view?.ITokenAddress = tokenAddrerss!!
                        view?.tvType?.text = transferType!!
                    }
                    balance()
                    checkPending(it)
                    // The address is set before the account watcher is attached, so the prefilled
                    // value does not fire that watcher.
                    view?.editAccount?.setText(address)
                    addEditAccountChangedListener()
                    view?.editAccount?.hint = (AppUtils.getContext().getString(R.string.transfer_txt_receiving_address))
                    // A prefilled amount is applied only when it is positive. Because the amount
                    // watcher is attached after this, a prefill is never clamped to the balance.
                    if (!money.isNullOrEmpty() && BigDecimal(money).compareTo(BigDecimal("0")) == 1) {
                        view?.editedMoney?.setText(AmountFormatUtil.format(money, Token.OPTIMISM.precision))
                        view?.editedMoney?.setSelection(view?.editedMoney?.length()!!)
                    }
                    addEditedMoneyChangedListener()
                }, {
                    it.printStackTrace()
                    Log.e("test", it.toString())
                }
                )
    }

    /**
     * Loads the wallet tokens flagged as selected, resolving each one's wallet, token, networks
     * and RPC URLs on the IO thread. On the main thread, an entry whose name equals view.name and
     * whose token address equals view.address is copied into the view and triggers balance and gas
     * setup. The list then goes to setTakenList. The disposable is registered with addDisposable.
     */
    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        Flowable
                .create(FlowableOnSubscribe<List<WalletTokenTable>> {
                    val walletToken = DBHelper.instance.walletTokenDao().getByWalletIdWithSelect(DBHelper.instance.nowWalletId, true)
                    walletToken.forEach {
                        it.queryWallet().queryNetwork().queryRpcUrl()
                        it.queryToken().queryNetwork().queryRpcUrl()
                    }
                    it.onNext(walletToken)
                    it.onComplete()

                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (list.isNotEmpty()) {
                        for (j in 0 until list.size) {
                            val tokenName = list[j].token.name
                            if (TextUtils.equals(tokenName, view?.name)) {
                                if (TextUtils.equals(view?.address, list[j].token.address)) {
                                    view?.ITokenAddress = list[j].token.address
                                    view?.tvType?.text = (list[j].token.name)
                                    view?.name = list[j].token.name
                                    view?.balances = list[j].balance
                                    view?.tokenIcons = list[j].token.icon
                                    view?.tokenTables = Token.getByNetworkId(list[j].token.networkId, Token.OPTIMISM)
                                    this.balance()
                                    // The gas token is the list entry whose id matches
                                    // Token.OPTIMISM, or the constant itself when the wallet does
                                    // not hold it.
                                    val mainGasToken = list.find { it.tokenId == Token.OPTIMISM.id }?.token ?: Token.OPTIMISM
                                    initGasInfoWith(mainGasToken, list[j].token)
                                    // The custom data settings are shown only when the matched
                                    // token is the main token.
                                    view?.ethAdvancedSettingsLayout?.visibility = if (Token.isMainToken(list[j].token)) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }
                    DialogManager.getInstance().dismissByTag("test")
                    view?.setTakenList(list)
                }, {
                    it.printStackTrace()
                    Log.e("test", it.toString())

                })
                .let { addDisposable(it) }
    }

    /**
     * After each non-blank change, an amount above balances is replaced by balances and the cursor
     * moves to the end. Example: with a balance of "2", typing "3" becomes "2". The setText call
     * fires the watcher again, but the amount now equals the balance, so it stops. Text such as
     * "." does not parse and is left alone.
     */
    private fun addEditedMoneyChangedListener() {

        view?.editedMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    if (mflage) {
                        mflage = false
                    } else {
                        val money = view?.editedMoney?.text.toString().trim().toBigDecimalOrNull() ?: return
                        if (money.compareTo(BigDecimal(view?.balances!!)) == 1) {
                            view?.editedMoney?.setText(view?.balances)
                            view?.editedMoney?.setSelection(view?.editedMoney?.text.toString().length)
                        }
                    }
                }
            }
        })
    }

    private fun addEditAccountChangedListener() {
        view?.editAccount?.addTextChangedListener(TransferPresenterAddEditAccountChangedListener(this))
    }
    /**
     * Splits on a single space. "1.5 OP" gives ("1.5", "OP"). Text with no space makes strings[1]
     * throw, which gives ("0", "").
     */
    fun getBlance(data:String):Pair<String,String> {
        return try {
            val strings = data.split(" ")
            Pair(strings[0] , strings[1])
        } catch (e:Exception) {
            Pair("0" , "")
        }


    }

    /**
     * Builds a Web3j client for the wallet's RPC URL and reads the account nonce at the latest and
     * the pending block. If either response reports an error, nothing is emitted and the view is
     * not updated. Network exceptions go to the error handler and are only printed.
     */
    private fun checkPending(walletTable: WalletTable) {
        Observable
                .create(ObservableOnSubscribe<Int> {

                    val from = walletTable.accountName
                    val rpcUrl = walletTable.network.rpcUrl
                    val web3j = Web3j.build(HttpService(rpcUrl?.toUrl()))
                    val ethGetTransactionCount = web3j.ethGetTransactionCount(from, DefaultBlockParameterName.LATEST).send()
                    val ethGetPendingTransactionCount = web3j.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send()

                    if (!ethGetTransactionCount.hasError() && !ethGetPendingTransactionCount.hasError()) {
                        val ethTxCount = ethGetTransactionCount.transactionCount
                        val ethPendingTxCount = ethGetPendingTransactionCount.transactionCount
                        // Example: a latest count of 5 and a pending count of 7 gives 2 waiting
                        // transactions. Equal counts give 0.
                        if (ethPendingTxCount > ethTxCount) {
                            it.onNext(ethPendingTxCount.subtract(ethTxCount).toInt()
                            )
                        } else {
                            it.onNext(0)
                        }
                    }
                    it.onComplete()
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showHasPendingTransaction(it)
                }, {
                    it.printStackTrace()

                })
                .also {
                    addDisposable(it)
                }
    }
}
