/*
 * Imports wallets from a backup list into the local database, and also serves as a shared RxJava
 * callback for other tasks. The constructor arguments sit in untyped fields and are cast to
 * whatever role the `kind` value needs. `subscribe` and `accept` branch on `kind`; `apply` ignores
 * `kind`. `apply` first filters the incoming wallets against stored keys and the given local
 * wallets. It then writes the survivors' wallet, token and key rows, re-encrypted under the local
 * password, and posts progress updates to the activity's UI thread before filtering, between
 * filtering and writing, and after writing.
 */
package com.soldedex.iso.plugin.tron.presenter

import android.content.Context
import com.soldedex.iso.chain.iost.crypto.Base58
import com.soldedex.iso.chain.iost.crypto.Ed25519
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable
import app.dispatch.WalletTaskHandler as PermissionAlertListener
import app.wallet.isValidMnemonic
import app.model.TronAccount
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.utils.dapp.DAppEOSPresenter
import io.solvotec.application.view.utils.dapp.ETHScatterJsInterface
import io.solvotec.dappsdk.Request
import app.dispatch3.UnfreezeBalanceObservable as ImportPermissionListener
import app.listener.ImportProgressRunnable
import app.dialog2.BaseDialog
import app.comparator.AccountPermissionChecker
import app.dialog3.ConfirmDialog
import java.util.LinkedList
import org.web3j.crypto.ECKeyPair

// Shared callback; `kind` selects which task the instance performs
class WalletImportCallback(private val target: Any?,
                           private val first: Any?,
                           private val second: Any?,
                           private val extra: Any?,
                           private val kind: Int) : io.reactivex.ObservableOnSubscribe<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * Takes `extra` before `second` but forwards them in the primary constructor's order, so
     * callers using this form list `extra` third.
     */
    constructor(target: Any?, first: String, extra: Any?, second: String, kind: Int) :
            this(target, first, second, extra, kind)

    /**
     * Builds the instance that `apply` uses: the activity is the target, the local password is
     * `first`, the backup password is `second` and the backup list is `extra`, with kind 1.
     */
    constructor(activity: TorraVelDataManageActivity, list: List<*>, localPassword: String, boxPassword: String) :
            this(activity, localPassword, boxPassword, list, 1)

    /**
     * Builds the kind 3 instance that `subscribe` uses, with the presenter as the target and the
     * request as `extra`.
     */
    constructor(first: String, presenter: DAppEOSPresenter, request: Request, second: String) :
            this(presenter, first, second, request, 3)

    /**
     * Kind 3 looks up the EOS DApp's wallet of the account `first` and key `second`; other kinds
     * sign a personal message (kind 0, the TRON import's record writer, stands as a lambda in
     * ImportTronAccountPresenter).
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        // The fields are `Any?`, so a field that doesn't hold the type its kind expects throws
        // ClassCastException here. The emitter casts are unchecked because of generic erasure.
        when (kind) {
            // The lookup receives the emitter directly and emits the matching wallet and
            // wallet-data pair itself.
            3 -> DAppEOSPresenter.lookupWalletForTransfer(first as String, target as DAppEOSPresenter, extra as Request, second as String, emitter as io.reactivex.ObservableEmitter<Pair<WalletTable, WalletDataTable>>)
            else -> ETHScatterJsInterface.signPersonalMessageWithPassword(target as WalletTable, first as String, extra as ETHScatterJsInterface, second as String, emitter as io.reactivex.ObservableEmitter<String>)
        }
    }

    /**
     * `o` is the list of wallets already stored locally, used to match incoming wallets by account
     * name and chain. The result is the filtered list wrapped in a Flowable. UI work goes through
     * `runOnUiThread`, so this method can be called off the UI thread.
     */
    override fun apply(o: Any): Any? {
        // These casts follow the field roles set by the constructor that takes the activity, the
        // list and the two passwords.
        val boxManage = target as TorraVelDataManageActivity
        val walletLists = extra as List<WalletTable>
        val password = first as String
        val mboxPassword = second as String
        val localWalletLists = o as List<WalletTable>
        // Posts the first UI update, carrying the whole incoming list, before any filtering
        // starts.
        boxManage.runOnUiThread(androidx.camera.core.impl.ActionRunnable(boxManage, walletLists, 11))

        // Holds only the wallets that survive filtering; the write loop below reads only this
        // list.
        val filteredWalletList = ArrayList<WalletTable>()

        // filter out duplicate wallet

        walletLists.forEach { walletTable ->
            val chain = Network.getByChainName(walletTable.network.chainName)

            // BTC and USDT wallets are deduplicated by their stored secret rather than by account
            // name. `return@forEach` then skips the account-name matching below.
            if (chain?.baseChainId == BaseChain.BTC.id || chain?.baseChainId == BaseChain.USDT.id) {
                // Decryption uses the SHA-512 of the backup password as its key. The plaintext is
                // either a mnemonic phrase or a raw secret.
                val secretKey = CryptHelper.decode(
                    walletTable.walletData[0].data,
                    CryptHelper.getSha512FromString(mboxPassword)
                )
                // A valid mnemonic is normalised through a bitcoinj key chain and re-encrypted
                // with the local password. Stored rows are looked up by that ciphertext, so only
                // rows that encrypt to the same string can match.
                val existingData: List<WalletDataTable> = if (secretKey.isValidMnemonic()) {
                    // Builds the seed from the mnemonic text with no seed bytes, an empty
                    // passphrase and a creation time of 0.
                    val seed = org.bitcoinj.wallet.DeterministicSeed(secretKey, null, "", 0L)
                    val networkParameters = org.bitcoinj.wallet.DeterministicKeyChain.DEFAULT_PASSPHRASE_FOR_MNEMONIC
                    var mnemonic: List<String>? = org.bitcoinj.wallet.DeterministicKeyChain.builder().seed(
                        seed).outputScriptType(
                        org.bitcoinj.script.Script.ScriptType.P2PKH).accountPath(
                        org.bitcoinj.wallet.DeterministicKeyChain.ACCOUNT_ZERO_PATH
                    ).build().mnemonicCode
                    // A null word list becomes empty, so the join below yields an empty phrase
                    // instead of throwing.
                    if (mnemonic == null) {
                        mnemonic = emptyList()
                    }
                    val encryptedMnemonic = CryptHelper.encrypt(mnemonic.joinToString(" "), password)
                    DBHelper.instance.db.walletDataDao().getByMnemonic(encryptedMnemonic).orEmpty()
                } else {
                    // A non-mnemonic secret is matched by its own ciphertext under the local
                    // password.
                    DBHelper.instance.db.walletDataDao().getByData(CryptHelper.encrypt(secretKey, password)).orEmpty()
                }
                // The wallet is imported only when none of the matching rows still belongs to a
                // wallet; orphaned rows are deleted along the way. Example: two matches, one
                // orphaned and one with a live wallet, delete the orphan's rows and skip the
                // import.
                if (existingData.isNotEmpty()) {
                    // drop stored keys whose wallet no longer exists
                    var hasWallet = false
                    for (dataTable in existingData) {
                        if (dataTable.queryWallet() != null) {
                            hasWallet = true
                            continue
                        }
                        // Deletes every data row with that wallet id, not just the matching row.
                        DBHelper.instance.walletDataDao().deleteByWalletId(dataTable.walletId)
                    }
                    if (!hasWallet) {
                        filteredWalletList.add(walletTable)
                    }
                } else {
                    // No stored copy of this secret, so the wallet is imported.
                    filteredWalletList.add(walletTable)
                }
                return@forEach
            }

            // 如果关联的钱包地址全部存在 则不导入
            localWalletLists.find {
                // A local wallet with the same account name on the same chain sends this entry to
                // the branch that keeps only new keys. Otherwise its keys are validated per chain.
                walletTable.accountName == it.accountName &&
                        walletTable.network.chainName == it.network.chainName
            }.let { existsTableWallet ->
                if (existsTableWallet == null) {

                    // 二次过滤
                    if (walletTable.walletData.isNotEmpty()) {
                        // A new wallet on any other chain, on an unknown chain, or with no key
                        // entries adds nothing, so it is dropped.
                        when (chain?.baseChainId) {
                            BaseChain.ETH.id -> {
                                // For ETH only the first key is checked. Its derived address is
                                // discarded; the only test is whether derivation throws.
                                var isVaild = true
                                var encryptKeyStr = walletTable.walletData[0].data
                                var secretKey = CryptHelper.decode(
                                    encryptKeyStr,
                                    CryptHelper.getSha512FromString(mboxPassword)
                                )

                                var pk = secretKey
                                try {
                                    org.web3j.utils.Numeric.prependHexPrefix(
                                        org.web3j.crypto.Keys.getAddress(
                                            ECKeyPair.create(
                                                org.web3j.utils.Numeric
                                                    .toBigInt(org.web3j.utils.Numeric.prependHexPrefix(pk))
                                                    .toByteArray()
                                            )
                                        )
                                    )
                                } catch (e: Exception) {
                                    isVaild = false
                                }

                                if (isVaild) {
                                    filteredWalletList.add(walletTable)
                                }
                            }
                            BaseChain.EOS.id -> {
                                // Keeps only the EOS entries whose key yields a public key of at
                                // least four characters. The wallet is dropped if no entry
                                // survives.
                                var mWalletDateList = LinkedList<WalletDataTable>()
                                for (item in walletTable.walletData) {
                                    var encryptKeyStr = item.data
                                    var secretKey = CryptHelper.decode(
                                        encryptKeyStr,
                                        CryptHelper.getSha512FromString(mboxPassword)
                                    )
                                    try {
                                        var pubKey =
                                            io.solvotec.jeos.crypto.ec.EosPrivateKey(secretKey).publicKey
                                                .toString()
                                        if (pubKey.isNotBlank()) {
                                            if (pubKey.length >= 4) {
                                                mWalletDateList.add(item)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                                if (!mWalletDateList.isEmpty()) {
                                    // Replaces the entries on the incoming object itself, so
                                    // `walletLists`, which the UI runnables also receive, reflects
                                    // the trimmed data.
                                    walletTable.walletData.clear()
                                    walletTable.walletData.addAll(mWalletDateList)
                                    filteredWalletList.add(walletTable)
                                }
                            }
                            BaseChain.TRON.id -> {
                                var mWalletDateList = LinkedList<WalletDataTable>()
                                for (item in walletTable.walletData) {
                                    var encryptKeyStr = item.data
                                    var secretKey = CryptHelper.decode(
                                        encryptKeyStr,
                                        CryptHelper.getSha512FromString(mboxPassword)
                                    )
                                    try {
                                        // Keeps an entry when a TronAccount built from its key
                                        // exposes a public key.
                                        var tronApi = TronAccount(secretKey)
                                        if (null != tronApi.publicKey) {
                                            mWalletDateList.add(item)
                                        }
                                    } catch (e: Exception) {
                                        var tronApi = TronAccount()
                                        if (null != tronApi.publicKey) {
                                            mWalletDateList.add(item)
                                        }
                                    }
                                }
                                if (!mWalletDateList.isEmpty()) {
                                    walletTable.walletData.clear()
                                    walletTable.walletData.addAll(mWalletDateList)
                                    filteredWalletList.add(walletTable)
                                }
                            }

                            BaseChain.IOST.id -> {
                                var mWalletDateList = LinkedList<WalletDataTable>()
                                for (item in walletTable.walletData) {
                                    var encryptKeyStr = item.data
                                    var secretKey = CryptHelper.decode(
                                        encryptKeyStr,
                                        CryptHelper.getSha512FromString(mboxPassword)
                                    )
                                    var pubkey: String? = null
                                    try {
                                        // The IOST secret is Base58-decoded into an Ed25519 key.
                                        // An entry is dropped if derivation throws or gives a
                                        // blank key.
                                        pubkey = Ed25519(Base58.decode(secretKey)).B58PubKey()
                                    } catch (e: Exception) {
                                    }
                                    if (!pubkey.isNullOrBlank()) {
                                        mWalletDateList.add(item)
                                    }
                                }
                                if (!mWalletDateList.isEmpty()) {
                                    walletTable.walletData.clear()
                                    walletTable.walletData.addAll(mWalletDateList)
                                    filteredWalletList.add(walletTable)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                } else {
                    // 过滤重复的私钥 将该账户未添加的私钥予以导入
                    var mWalletDateList = java.util.ArrayList<WalletDataTable>()
                    // Keeps only the incoming entries whose address the local wallet lacks.
                    // Example: incoming A and B with B stored locally leaves only A. `map` is used
                    // only for its side effect.
                    walletTable.walletData.map { table ->
                        existsTableWallet.walletData.find {
                            table.address == it.address
                        }.let { dataTable ->
                            if (dataTable == null) {
                                mWalletDateList.add(table)
                            }
                        }
                    }

                    // The wallet goes forward only if at least one new entry remains after
                    // trimming.
                    walletTable.walletData.clear()
                    walletTable.walletData.addAll(mWalletDateList)
                    if (walletTable.walletData.isNotEmpty()) {
                        filteredWalletList.add(walletTable)
                    }
                }
            }
        }

        // Posts the second UI update after filtering, before anything is written.
        boxManage.runOnUiThread(ImportProgressRunnable(boxManage, walletLists, 0))

        // Each ETH, EOS, TRON and IOST branch finds or inserts the wallet row by account name and
        // network, adds a token row and key rows, then sets the current wallet. The last one
        // written ends up current. BTC and USDT wallets are handed to the activity instead.
        filteredWalletList.forEachIndexed { _, walletTable ->
            val selectedNetwork = Network.getByChainName(walletTable.network.chainName)
            when (selectedNetwork?.baseChainId) {
                // Passes the wallet name, the local password, the BTC network id and the plaintext
                // secret to the activity's request.
                BaseChain.BTC.id -> {
                    boxManage.sendRequest(
                        walletTable.walletName, password,
                        Network.BTC.id,
                        CryptHelper.decode(
                            walletTable.walletData[0].data,
                            CryptHelper.getSha512FromString(mboxPassword)
                        )
                    )
                }

                // Passes the same arguments as the BTC branch, including the BTC network id.
                BaseChain.USDT.id -> {
                    boxManage.sendRequest(
                        walletTable.walletName, password,
                        Network.BTC.id,
                        CryptHelper.decode(
                            walletTable.walletData[0].data,
                            CryptHelper.getSha512FromString(mboxPassword)
                        )
                    )
                }
                BaseChain.ETH.id -> {
                    var walletName = walletTable.walletName
                    // `selectedNetwork` is non-null here because its base chain matched, so `!!`
                    // does not throw.
                    val network = selectedNetwork?.id!!
                    var enctyptKeyStr = walletTable.walletData[0].data
                    var privateKey = CryptHelper.decode(
                        enctyptKeyStr,
                        CryptHelper.getSha512FromString(mboxPassword)
                    )

                    // Derives the address from the hex key: prefixed hex, then BigInteger, then
                    // bytes, then EC key pair, then address with a 0x prefix. The result is both
                    // the account name and the key row's address.
                    val address = org.web3j.utils.Numeric.prependHexPrefix(
                        org.web3j.crypto.Keys.getAddress(
                            ECKeyPair.create(
                                org.web3j.utils.Numeric
                                    .toBigInt(org.web3j.utils.Numeric.prependHexPrefix(privateKey))
                                    .toByteArray()
                            )
                        )
                    )

                    // insert account
                    var walletId =
                        DBHelper.instance.db.walletDao().getByAccountName(address, network)?.id
                            ?: run {
                                // Runs only when no wallet has this address on this network. The
                                // row id returned by `insert` becomes the wallet id.
                                DBHelper.instance.walletDao().insert(
                                    WalletTable(
                                        walletName = walletName,
                                        id = 0, networkId = network,
                                        accountName = address
                                    )
                                ).toInt()
                            }

                    // The key is stored encrypted with the local password, not the backup
                    // password.
                    DBHelper.instance.walletDataDao().insert(
                        WalletDataTable(
                            walletId = walletId.toInt(),
                            address = address,
                            data = CryptHelper.encrypt(privateKey, password),
                            permission = "",
                            mnemonic = "", id = 0,
                            weight = ""
                        )
                    )

                    // `!!` throws if the network has no ETH token.
                    var ethToken = Token.getByNetworkId(network, Token.ETH)!!
                    // The token row is inserted whether the wallet row was found or just created.
                    DBHelper.instance.walletTokenDao().insert(
                        WalletTokenTable(
                            tokenId = ethToken.id,
                            walletId = walletId.toInt(),
                            balance = "0.0000", id = 0,
                            select = true
                        )
                    )

                    // Makes this wallet the current one.
                    DBHelper.instance.setNowWalletId(walletId.toInt())
                }
                BaseChain.EOS.id -> {
                    val network = selectedNetwork?.id!!
                    // EOS wallets are looked up by the imported account name rather than by a
                    // derived key.
                    var walletId = DBHelper.instance.walletDao()
                        .getByAccountName(walletTable.accountName, network)?.id ?: run {
                        DBHelper.instance.walletDao().insert(
                            WalletTable(
                                walletName = walletTable.walletName,
                                id = 0, networkId = network,
                                accountName = walletTable.accountName
                            )
                        ).toInt()
                    }
                    var ethToken = Token.getByNetworkId(network, Token.EOS)!!

                    DBHelper.instance.walletTokenDao().insert(
                        WalletTokenTable(
                            tokenId = ethToken.id,
                            walletId = walletId.toInt(),
                            balance = "0.0000", id = 0,
                            select = true
                        )
                    )

                    // Each remaining key is stored under its derived public key as the address,
                    // keeping the backup's permission and weight.
                    walletTable.walletData.map { dataTable ->
                        var enctyptKeyStr = dataTable.data
                        var privateKey = CryptHelper.decode(
                            enctyptKeyStr,
                            CryptHelper.getSha512FromString(mboxPassword)
                        )
                        // Keys from the new-account path already passed this same derivation
                        // during filtering. The call has no try, so an exception here leaves
                        // `apply`.
                        var pubKey =
                            io.solvotec.jeos.crypto.ec.EosPrivateKey(privateKey).publicKey
                                .toString()
                        // SOLLAZA keys take the FO prefix. `replace` rewrites every "EOS" in the
                        // string, so "EOS6abc" becomes "FO6abc".
                        if (network == Network.SOLLAZA.id) {
                            pubKey = pubKey.replace("EOS", "FO")
                        }
                        DBHelper.instance.walletDataDao().insert(
                            WalletDataTable(
                                walletId = walletId.toInt(),
                                address = pubKey,
                                data = CryptHelper.encrypt(privateKey, password),
                                permission = dataTable.permission,
                                mnemonic = null, id = 0,
                                weight = dataTable.weight.toString()
                            )
                        )
                    }
                    DBHelper.instance.setNowWalletId(walletId.toInt())
                }
                BaseChain.TRON.id -> {
                    var walletName = walletTable.walletName
                    // Always uses the TRON network id, whatever network the wallet named, with the
                    // imported account name as the address.
                    val baseChain = Network.TRON.id
                    val address = walletTable.accountName
                    var walletId =
                        DBHelper.instance.walletDao().getByAccountName(address, baseChain)?.id
                            ?: run {
                                DBHelper.instance.walletDao().insert(
                                    WalletTable(
                                        walletName = walletName,
                                        id = 0, networkId = baseChain,
                                        accountName = address
                                    )
                                ).toInt()
                            }

                    var tronToken = Token.getByNetworkId(baseChain, Token.TRON)!!

                    DBHelper.instance.walletTokenDao().insert(
                        WalletTokenTable(
                            tokenId = tronToken.id,
                            walletId = walletId.toInt(),
                            balance = "0.0000", id = 0,
                            select = true
                        )
                    )

                    walletTable.walletData.map { dataTable ->
                        var enctyptKeyStr = dataTable.data
                        var privateKey = CryptHelper.decode(
                            enctyptKeyStr,
                            CryptHelper.getSha512FromString(mboxPassword)
                        )
                        // A key whose TronAccount can't be built is logged and skipped. Stored
                        // rows take the address TronAccount reports.
                        var tronApi: TronAccount? = null
                        try {
                            tronApi = TronAccount(privateKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (tronApi?.publicKey != null) {
                            DBHelper.instance.walletDataDao().insert(
                                WalletDataTable(
                                    walletId = walletId.toInt(),
                                    address = tronApi.address,
                                    data = CryptHelper.encrypt(privateKey, password),
                                    permission = dataTable.permission,
                                    mnemonic = null, id = 0,
                                    weight = dataTable.weight.toString()
                                )
                            )
                        }
                    }
                    DBHelper.instance.setNowWalletId(walletId.toInt())
                }

                BaseChain.IOST.id -> {
                    var walletName = walletTable.walletName
                    // Always uses the IOST network id. The stored address is the Base58 public key
                    // derived from each key.
                    val baseChain = Network.IOST.id
                    val address = walletTable.accountName

                    var walletId =
                        DBHelper.instance.walletDao().getByAccountName(address, baseChain)?.id
                            ?: run {
                                DBHelper.instance.walletDao().insert(
                                    WalletTable(
                                        walletName = walletName,
                                        id = 0, networkId = baseChain,
                                        accountName = address
                                    )
                                ).toInt()
                            }

                    var iostToken = Token.getByNetworkId(baseChain, Token.IOST)!!

                    DBHelper.instance.walletTokenDao().insert(
                        WalletTokenTable(
                            tokenId = iostToken.id,
                            walletId = walletId.toInt(),
                            balance = "0.0000", id = 0,
                            select = true
                        )
                    )

                    walletTable.walletData.map { dataTable ->
                        var enctyptKeyStr = dataTable.data
                        var privateKey = CryptHelper.decode(
                            enctyptKeyStr,
                            CryptHelper.getSha512FromString(mboxPassword)
                        )

                        var pubkey: String? = null
                        try {
                            pubkey = Ed25519(Base58.decode(privateKey)).B58PubKey()
                        } catch (e: Exception) {
                        }

                        if (!pubkey.isNullOrBlank()) {
                            DBHelper.instance.walletDataDao().insert(
                                WalletDataTable(
                                    walletId = walletId.toInt(),
                                    address = pubkey!!,
                                    data = CryptHelper.encrypt(privateKey, password),
                                    permission = dataTable.permission,
                                    mnemonic = null, id = 0,
                                    weight = dataTable.weight.toString()
                                )
                            )
                        }
                    }
                    DBHelper.instance.setNowWalletId(walletId.toInt())
                }

            }
        }
        // Posts the final UI update after all writes finish.
        boxManage.runOnUiThread(androidx.camera.core.impl.DispatchRunnable(boxManage, walletLists, 7))
        // Wraps the filtered list in a one-item Flowable.
        return io.reactivex.Flowable.just(filteredWalletList)
    }

    /**
     * Kind 2 handles a permission check result: `res` is the stored warning record for the
     * account.
     */
    override fun accept(res: Any?) {
        when (kind) {
            2 -> {
                val checker = target as AccountPermissionChecker
                val wallet = first as WalletTable
                val waringType = second as AccountPermissionChecker.PermissionStatus
                val context = extra as Context
                val table = res as AccountPermissionWaringTable
                // Returns without a dialog when the alert state for this warning type is 1.
                if (waringType == AccountPermissionChecker.PermissionStatus.INVALID_WARING && table.invalidAlertState == 1) {
                    return
                }
                if (waringType == AccountPermissionChecker.PermissionStatus.NOT_ACTIVE_WARING && table.activeAlertState == 1) {
                    return
                }
                val title: String
                val content: String
                // Both warning types use the same title and content strings; any other status gets
                // empty text.
                when (waringType) {
                    AccountPermissionChecker.PermissionStatus.INVALID_WARING -> {
                        content = context.getString(R.string.wallet_not_import_active_permssion_alert_content)
                        title = context.getString(R.string.wallet_permission_changed_alert)
                    }
                    AccountPermissionChecker.PermissionStatus.NOT_ACTIVE_WARING -> {
                        content = context.getString(R.string.wallet_not_import_active_permssion_alert_content)
                        title = context.getString(R.string.wallet_permission_changed_alert)
                    }
                    else -> {
                        title = ""
                        content = ""
                    }
                }
                val importText = context.getString(R.string.wallet_import)
                val cancelText = context.getString(R.string.cancel)
                val noAgainText = context.getString(R.string.wallet_no_again_alert)
                // The import listener gets the wallet so it can act on it; the cancel listener
                // gets the record and warning type, with kind 11.
                val importListener = ImportPermissionListener(checker, table, waringType, wallet)
                val cancelListener = PermissionAlertListener(checker, table, waringType, 11)
                // Sets the dialog tag, cancel and import labels and listeners, false as the flag
                // argument and the no-again text as the last argument.
                val dialog: BaseDialog = ConfirmDialog(context, "alertActivePermissionDialog", title, content, cancelText, importText,
                    cancelListener, importListener, false, noAgainText)
                // The dialog is built in every case but shown only while the checker reports
                // active.
                if (checker.isActive) {
                    dialog.showInternal(false, true)
                }
            }
            // Kinds 5 and others (the Scatter account and transaction results) stand as lambdas in ScatterJsInterface.
        }
    }
}
