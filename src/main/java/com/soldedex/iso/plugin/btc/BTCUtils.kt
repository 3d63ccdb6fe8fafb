/*
 * Bitcoin and USDT wallet helpers built around a WalletTable. Address lists come from
 * WalletAddressUtil's address set, BTC balances from a lazily created WalletBalanceFetcher, and
 * USDT balances from a lazily created OmniWalletLoader. Balances and validation results come back
 * as display strings, where an empty string means no balance could be read or no error was found.
 * transfer converts the amount and fee and reports its outcome through toResult. The two merge
 * methods decrypt a stored secret with the password, rederive addresses from its seed, and rewrite
 * wallet and wallet-data rows through DBHelper so that one BTC wallet records both its BTC account
 * and its USDT address.
 */
package com.soldedex.iso.plugin.btc

import android.text.TextUtils
import app.api2.ApiServices
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.BtcMinerGeeBean
import app.config.AppConstants
import app.config.WalletBalanceFetcher
import app.config.OmniWalletLoader
import app.image.NumberFormatUtil
import app.wallet.keys.WalletAddressUtil
import keys.WalletKeyHelper
import org.bitcoinj.core.Coin
import org.bitcoinj.wallet.UnreadableWalletException
import org.bitcoinj.script.Script
import app.transfer.AddressGroup
import app.exception.ChainException
import transfer.TransferResult
import app.util.AppUtils.app
import java.math.BigDecimal
import java.util.regex.Pattern

object BTCUtils {
    /**
     * Shared fetchers, created on first use and reused by every call on this object.
     */
    private val bit by lazy { WalletBalanceFetcher() }
    private val omni by lazy { OmniWalletLoader() }

    fun getAddressList(wallet: WalletTable): List<String> {
        val group = WalletAddressUtil.sharedInstance.buildAddressSet(wallet)
        // The when has no else branch, so Legacy and SupportSegWit are the only AddressGroup
        // cases, and both supply allAddress.
        return when (group) {
            is AddressGroup.Legacy -> group.allAddress
            is AddressGroup.SupportSegWit -> group.allAddress
        }
    }

    fun getBalance(wallet: WalletTable): String {
        try {
            // The balance covers every address in the wallet's address set, not just the first
            // one.
            val balance = bit.fetchBalance(getAddressList(wallet))
            if (balance != null) {
                // Coin.toFriendlyString gives the amount followed by a unit, such as "0.01 BTC",
                // and only the numeric part before the space is kept.
                return balance.toFriendlyString().split(" ").first()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the fetcher returns null or throws, so callers get an empty string rather
        // than an exception.
        return ""
    }

    fun getBtcMiner(): Int {
        // This call runs synchronously, so it blocks the calling thread, and network errors from
        // execute propagate to the caller.
        val minerBean =
            (ApiServices.tapiService.getBtcMinerFee().execute() as ApiResponse<*>).quickBody() as BtcMinerGeeBean?
        if (minerBean != null) {
            return minerBean.hourFee
        }
        // Fallback fee used when the response has no body.
        return 20
    }

    fun getUsdtAddressList(info: AddressGroup): List<String> {
        return when (info) {
            is AddressGroup.Legacy -> info.allUsdtAddress
            is AddressGroup.SupportSegWit -> info.allUsdtAddress
        }
    }

    fun isValid(account: String): String {
        // The account is trimmed before it is matched, so surrounding whitespace does not make it
        // invalid.
        if (!Pattern.matches(BaseChain.BTC.accountRegex, account.trim())) {
            // Returns a localized error message naming BTC; an empty result means the format is
            // accepted.
            return app.getString(R.string.transfer_err_format_token, Token.BTC.name)
        }
        return ""
    }


    fun queryUsdtBalances(wallet: WalletTable): Pair<String, String>? {
        val set = WalletAddressUtil.sharedInstance.buildAddressSet(wallet)
        val addressList = getUsdtAddressList(set)
        // Returns null when the Omni lookup itself gives no response.
        val response = omni.fetchOmniBalances(addressList) ?: return null

        // Balances that cannot be parsed count as zero. If the response lists an address twice,
        // associate keeps the later entry.
        val balanceByAddress = response.associate { item ->
            item.address to (item.balance.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        }

        // For SupportSegWit wallets this total leaves out the first USDT address, whose balance is
        // reported separately as the second value of the pair.
        val mainBalance = pickupMainAddressBalance(set, balanceByAddress)
        val primaryText = try {
            NumberFormatUtil.formatDecimal(mainBalance, Token.USDT.precision)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val primaryAddress = when (set) {
            is AddressGroup.Legacy -> set.usdtFirstAddress
            is AddressGroup.SupportSegWit -> set.usdtFirstAddress
        }

        // Second value of the pair: the balance held at the first USDT address, or zero if the
        // response did not list it.
        val backupValue = balanceByAddress[primaryAddress] ?: BigDecimal.ZERO
        val backupText = try {
            NumberFormatUtil.formatDecimal(backupValue, Token.USDT.precision)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        return Pair(primaryText, backupText)
    }

    fun transfer(
        wallet: WalletTable,
        password: String,
        money: String,
        to: String,
        miner: String
    ): TransferResult {
        // A blank miner argument falls back to the fetched fee. A non-numeric value makes toInt
        // throw NumberFormatException.
        var minner = if (TextUtils.isEmpty(miner)) getBtcMiner() else miner.toInt()
        // This local instance shadows the shared bit field, so the keys loaded here stay in this
        // instance.
        var bit = WalletBalanceFetcher()
        bit.loadKeys(wallet, password)
        // Converts a BTC amount to satoshis, for example "0.5" becomes 50000000. longValueExact
        // throws when there are more than 8 decimals or the value overflows a Long, and that error
        // is rethrown as IllegalArgumentException.
        var coin = Coin.valueOf(try {
            BigDecimal(money)
                .movePointRight(8)
                .longValueExact()
        } catch (e: ArithmeticException) {
            throw IllegalArgumentException(e)
        })
        val extras = hashMapOf<String, Any>("amount" to coin, "fee" to minner)

        var message: String? = null
        var success = false
        try {
            wallet.accountName
            message = null
            success = true
        } catch (e: ChainException) {
            message = app.getString(R.string.account_txt_insufficient)
            success = false
        }
        // an empty message is reported as a failed transfer
        if (message.isNullOrBlank()) {
            message = app.getString(R.string.account_txt_insufficient)
            success = false
        }
        return toResult(message!!, success)

    }

    private fun pickupMainAddressBalance(
        group: AddressGroup,
        balances: Map<String, BigDecimal>
    ): BigDecimal {
        // Legacy wallets use the balance at the first BTC address. SupportSegWit wallets sum every
        // USDT address except the first one; for example, balances A(first)=1, B=2, C=3 give 5.
        return when (group) {
            is AddressGroup.Legacy -> balances[group.btcFirstAddress] ?: BigDecimal.ZERO
            is AddressGroup.SupportSegWit -> group.allUsdtAddress
                .filter {
                    it != group.usdtFirstAddress
                }
                .fold(BigDecimal.ZERO) { acc, address ->
                    val balance = balances[address] ?: BigDecimal.ZERO
                    acc + balance
                }

        }
    }

    // code 1 carries the result as the transaction id, code 2 carries it as the error message
    private fun toResult(result: String, flag: Boolean): TransferResult {
        val transferResult = TransferResult()
        if (flag) {
            transferResult.txId = result
            transferResult.code = 1
        } else {
            transferResult.code = 2
            transferResult.message = result
        }
        return transferResult
    }


    @Throws(PasswordException::class, UnreadableWalletException::class)
    fun mergeUsdtToBtc(uw: WalletTable, password: String) {
        // The secret comes from the mnemonic field of the wallet's first data row. If there is no
        // row or no value, the method returns without changing anything.
        val usdtPrivateKey = uw.queryWalletData().firstOrNull()?.mnemonic ?: return
        val privateKey =
            CryptHelper.decrypt(usdtPrivateKey, password)
        val seed = WalletKeyHelper.seedOf(privateKey)
        val btcKey = WalletKeyHelper.ecKeyOf(seed)
        // The BTC account is the legacy P2PKH address of the rederived key and is used to look for
        // an existing BTC wallet.
        val btcAddress =
            WalletAddressUtil.keyToAddress(btcKey, Script.ScriptType.P2PKH)
                .toString()
        val roomWallet = DBHelper.instance.db.walletDao().getByAccountName(
            btcAddress, Network.BTC.id
        )
        // If that BTC wallet already exists, it absorbs the USDT wallet's account as its
        // usdtAddress, and a data row for that account is added only when it is missing.
        if (roomWallet != null) {
            roomWallet!!.show_usdt_account = false
            roomWallet!!.usdtAddress = uw.accountName
            roomWallet!!.accountName = btcAddress
            DBHelper.instance.db.walletDao().update(roomWallet!!)
            val dataTable =
                roomWallet!!.queryWalletData().firstOrNull { it.address == uw.accountName }
            if (dataTable == null) {
                DBHelper.instance.db.walletDataDao().insert(
                    WalletDataTable(
                        id = 0,
                        walletId = roomWallet!!.id,
                        address = uw.accountName,
                        data = CryptHelper.encrypt(btcKey.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS), password),
                        permission = "m'44/200'/0'/0/0",
                        mnemonic = usdtPrivateKey!!,
                        weight = "usdtAddress",
                    )
                )
            }
            // The current wallet id is switched to the surviving BTC wallet before the USDT
            // wallet's row is deleted through deleteByWalletId.
            DBHelper.instance.nowWalletId = roomWallet!!.id
            DBHelper.instance.db.walletDao().deleteByWalletId(uw.id)
        } else {
            // 先创建一个
            val id = DBHelper.instance.db.walletDao().insert(
                WalletTable(
                    id = 0,
                    walletName = uw.walletName,
                    networkId = Network.BTC.id,
                    accountName = btcAddress,
                    show_usdt_account = false,
                    usdtAddress = uw.accountName,
                )
            ).toInt()
            // Every derived address gets its own encrypted WIF key. The USDT wallet's account is
            // labelled usdtAddress, the P2PKH address is labelled mainAddress, and all others are
            // labelled childAddress.
            val seed = WalletKeyHelper.seedOf(privateKey)
            val derivedChange =
                WalletKeyHelper.derivedKeys(seed, WalletBalanceFetcher.derivationPath)
            for (data in derivedChange.entries) {
                DBHelper.instance.db.walletDataDao().insert(
                    WalletDataTable(
                        id = 0,
                        walletId = id,
                        address = data.key,
                        data = CryptHelper.encrypt(data.value.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS), password),
                        permission =
                        if (data.key == uw.accountName) "m'44/200'/0'/0/0" else "m'44/0'/0'/0/0",
                        mnemonic = usdtPrivateKey!!,
                        weight = if (data.key == uw.accountName) {
                            "usdtAddress"
                        } else if (btcAddress == data.key) {
                            "mainAddress"
                        } else {
                            "childAddress"
                        },
                    )
                )
            }

            // The new wallet becomes current, then the USDT wallet's row is deleted through
            // deleteByWalletId.
            DBHelper.instance.nowWalletId = id
            DBHelper.instance.db.walletDao().deleteByWalletId(uw.id)
        }
    }

    /**
     *用btc私钥合并usdt钱包
     */
    @Throws(PasswordException::class, UnreadableWalletException::class)
    fun mergeBitToBtc(bw: WalletTable, password: String) {
        // As in mergeUsdtToBtc, the secret is the first data row's mnemonic, and the method
        // returns silently if it is absent.
        val btcPrivateKey = bw.queryWalletData().firstOrNull()?.mnemonic ?: return
        val privateKey = CryptHelper.decrypt(
            btcPrivateKey,
            password
        )
        val seed = WalletKeyHelper.seedOf(privateKey)


        val btcKey = WalletKeyHelper.ecKeyOf(seed)
        val usdtKey = WalletKeyHelper.usdtKey(seed)
        val btcAddress =
            WalletAddressUtil.keyToAddress(btcKey, Script.ScriptType.P2PKH)
                .toString()

        // The USDT address is the P2SH form of the USDT key, while the BTC account uses P2PKH.
        val usdtAddress = WalletAddressUtil.keyToAddress(usdtKey, Script.ScriptType.P2SH)
            .toString()
        // The wallet is updated in place. Unlike mergeUsdtToBtc, nothing is deleted and the
        // current wallet id is left unchanged.
        bw.show_usdt_account = false
        bw.usdtAddress = usdtAddress
        bw.accountName = btcAddress
        DBHelper.instance.db.walletDao().update(bw)
        val dataTable = bw.queryWalletData().firstOrNull { it.address == usdtAddress }
        // The USDT key's data row is inserted only once, so repeated calls do not create duplicate
        // rows.
        if (dataTable == null) {
            DBHelper.instance.db.walletDataDao().insert(
                WalletDataTable(
                    id = 0,
                    walletId = bw.id,
                    address = usdtAddress,
                    data = CryptHelper.encrypt(
                        usdtKey.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS),
                        password
                    ),
                    permission = "m'44/200'/0'/0/0",
                    mnemonic = btcPrivateKey!!,
                    weight = "usdtAddress",
                )
            )
        }
    }

}
