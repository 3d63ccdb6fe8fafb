/*
 * Turns a wallet's stored records, extended keys, mnemonics and WIF private keys into Bitcoin
 * addresses of three script types (P2PKH, P2SH-wrapped segwit and native P2WPKH), plus a P2PKH
 * address on the 44H/200H account used for USDT. The 4-byte header of an extended key selects its
 * script type through getScriptTypeFromPrefix. decodeDeterministicKey and serializeExtendedKey
 * read and write the 78-byte body, and keyToAddress maps a key plus script type to an address.
 * Watch-only derivation goes through createWalletFromExtendKey, which builds a new bitcoinj
 * watching Wallet on every call, so repeated calls on one key give the same addresses. Mnemonic
 * paths go through a DeterministicKeyChain built from the seed, and every network-dependent step
 * reads AppConstants.NETWORK_PARAMETERS.
 */
package app.wallet.keys

import app.config.AppConstants
import app.transfer.AddressGroup
import app.transfer.BtcImportAddressInfo
import app.transfer.DerivationAddressInfo
import app.util2.CoreUtils
import org.bitcoinj.core.Base58
import org.bitcoinj.core.Address as BtcAddress
import org.bitcoinj.core.DumpedPrivateKey
import org.bitcoinj.core.LegacyAddress
import org.bitcoinj.core.SegwitAddress
import org.bitcoinj.core.Utils
import org.bitcoinj.script.Script.ScriptType as OutputScriptType
import org.bitcoinj.script.ScriptBuilder
import org.bitcoinj.script.ScriptPattern
import com.google.gson.internal.ObjectConstructor
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.chain.bitcoin.usecase.BtcExtendKey
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.google.common.base.Preconditions
import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.Objects
import walletimport.MnemonicMaker
import walletimport.WatchSource
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.NetworkParameters
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.HDPath
import org.bitcoinj.crypto.HDUtils
import org.bitcoinj.crypto.LazyECPoint
import org.bitcoinj.wallet.KeyChain
import org.bitcoinj.wallet.Wallet
import org.bitcoinj.wallet.DeterministicKeyChain
import org.bitcoinj.wallet.DeterministicSeed

/**
 * 钱包地址创建工具类
 */
class WalletAddressUtil : ObjectConstructor<Any> {

    /**
     * 汇总所有地址信息
     */
    fun buildAddressSet(nowWallet: WalletTable): AddressGroup {
        // Each row's weight names its address type, address holds its first address, and
        // extendPubKey holds its account extended key, which may be blank.
        val walletData = nowWallet.queryWalletData()

        // In the segwit branch these stay empty when no row of that type exists; the legacy branch
        // only overwrites usdtAddress.
        var legacyAddress  = ""
        var nestedSegwitAddress  = ""
        var nativeSegwitAddress  = ""
        var usdtAddress = ""

        if (nowWallet.isSupportBtcSegWit()) {
            // indexByAddressType keeps only the first row of each type, so duplicate rows don't
            // change the first addresses, though each duplicate still contributes to the lists
            // below.
            val extendedKeyMap = indexByAddressType(walletData)
            val legacyEntry = extendedKeyMap[BtcAddressType.LegacyAddress]
            val nestedSegwitEntry = extendedKeyMap[BtcAddressType.NestedSegWitAddress]
            val nativeSegwitEntry = extendedKeyMap[BtcAddressType.NativeSegWitAddress]
            val usdtEntry = extendedKeyMap[BtcAddressType.UsdtAddress]
            legacyAddress = legacyEntry?.address ?: ""
            nestedSegwitAddress = nestedSegwitEntry?.address ?: ""
            nativeSegwitAddress = nativeSegwitEntry?.address ?: ""
            usdtAddress = usdtEntry?.address ?: ""

            // 生成所有地址
            val addressList = mutableListOf<String>()
            // This list becomes allUsdtAddress. It gets the receive addresses of the legacy and
            // nested accounts, the USDT row and any row without an extended key, but no change
            // addresses and no native segwit receive addresses.
            val observelist = mutableListOf<String>()
            walletData.forEach { t ->
                if (t.extendPubKey.isBlank()) {
                    // 没有扩展公钥，直接使用地址
                    addressList += t.address
                    observelist += t.address
                    return@forEach
                }

                // Weight must equal an enum constant name exactly; any other weight becomes
                // UnknownAddress.
                val type = BtcAddressType.values().firstOrNull { it.name == t.weight } ?: BtcAddressType.UnknownAddress
                when (type) {
                    BtcAddressType.UnknownAddress -> {
                        // An unknown row with an extended key adds only its stored address and is
                        // not watched.
                        addressList += t.address
                    }

                    BtcAddressType.UsdtAddress -> {
                        // The USDT row keeps its single stored address even when it has an
                        // extended key; no further USDT addresses are derived.
                        observelist += t.address
                        addressList += t.address
                    }

                    else -> {
                        // 生成这个账户的收款地址
                        val allReceiveAddresses = sharedInstance.generateAddresses(
                            t.extendPubKey,
                            KeyChain.KeyPurpose.RECEIVE_FUNDS,
                            20,
                        )
                        // 生成找零地址
                        val allChangeAddresses = sharedInstance.generateAddresses(
                            t.extendPubKey,
                            KeyChain.KeyPurpose.CHANGE,
                            5,
                        )
                        // Example: legacy, nested and native segwit rows with extended keys plus a
                        // USDT row give 3 × (20 + 5) + 1 = 76 entries in addressList and 20 + 20 +
                        // 1 = 41 in observelist. An extended key that fails to parse yields two
                        // empty lists, so that row adds nothing, not even its stored address.
                        addressList += allReceiveAddresses
                        addressList += allChangeAddresses
                        // 原生 segwit 的收款地址不加入观察列表
                        if (type != BtcAddressType.NativeSegWitAddress) {
                            observelist += allReceiveAddresses
                        }
                    }
                }
            }
            return AddressGroup.SupportSegWit(
                btcLegacyFirstAddress = legacyAddress,
                btcNestedFirstAddress = nestedSegwitAddress,
                btcNativeFirstAddress = nativeSegwitAddress,
                usdtFirstAddress = usdtAddress,
                allAddress = addressList,
                allUsdtAddress = observelist
            )
        } else {
            // 默认地址
            val mainAddressData = walletData.find { it.weight == "mainAddress" && it.permission == "m'44/0'/0'/0/0" }?.address
                ?: nowWallet.accountName
            // USDT 地址
            usdtAddress = nowWallet.usdtAddress
            // Legacy wallets: the main address is the row with weight "mainAddress" at path
            // m'44/0'/0'/0/0, or the account name when no such row exists; every row's address
            // goes into allAddress, and only the main and USDT addresses are watched.
            return AddressGroup.Legacy(
                btcFirstAddress = mainAddressData,
                usdtFirstAddress = usdtAddress,
                allAddress = walletData.map { it.address },
                allUsdtAddress = listOf(mainAddressData, usdtAddress)
            )
        }
    }



    /**
     * defaultInstance and sharedInstance are separate objects, but the class has no fields, so
     * they give the same results.
     */
    companion object WalletKeyFactoryCompanion {

        val defaultInstance = WalletAddressUtil()

        val sharedInstance = WalletAddressUtil()

        /**
         * 将 extendedKey 转成普通地址
         */
        fun extendKeyToAddress(extendKey: String): BtcAddress? {
            // Returns the watching wallet's current receive address, or null when the header is
            // unknown, the string is too short or malformed, or the checksum fails; each such
            // error is printed and swallowed. getScriptTypeFromPrefix skips the checksum, so it is
            // verified only by decodeChecked.
            val scriptType = try {
                getScriptTypeFromPrefix(extendKey)
            } catch (error : Throwable) {
                error.printStackTrace()
                return null
            }
            if (scriptType != OutputScriptType.P2PKH && scriptType != OutputScriptType.P2SH && scriptType != OutputScriptType.P2WPKH) {
                // 只支持这三种类型的公钥派生地址
                return null
            }
            val wallet = try {
                val extendedBytes = Base58.decodeChecked(extendKey)
                val key = decodeDeterministicKey(AppConstants.NETWORK_PARAMETERS, extendedBytes)
                // Same key preparation as createWalletFromExtendKey; the two must stay in step if
                // either changes.
                key.apply { creationTimeSeconds = 1369267200L }
                Wallet.fromWatchingKey(AppConstants.NETWORK_PARAMETERS, key, scriptType)
            } catch (error: Throwable) {
                error.printStackTrace()
                return null
            }
            // 取当前收款密钥，没有则新建并记录
            val purpose = KeyChain.KeyPurpose.RECEIVE_FUNDS
            // An exception from issuing the key is not caught here and leaves this function,
            // unlike parse failures, which return null.
            val tobe_Issued = wallet.currentKey(purpose)
            return keyToAddress(tobe_Issued, scriptType)
        }
        
        /**
         * 从扩展密钥创建钱包实例
         */
        fun createWalletFromExtendKey(extendKey: String): Wallet? {
            // Same parsing steps as extendKeyToAddress, but returns the wallet itself, or null on
            // any failure. decodeDeterministicKey accepts private headers too, and then the key
            // carries a private part.
            val scriptType = try {
                getScriptTypeFromPrefix(extendKey)
            } catch (error : Throwable) {
                error.printStackTrace()
                return null
            }
            if (scriptType != OutputScriptType.P2PKH && scriptType != OutputScriptType.P2SH && scriptType != OutputScriptType.P2WPKH) {
                // 只支持这三种类型的公钥派生地址
                return null
            }
            return try {
                val extendedBytes = Base58.decodeChecked(extendKey)
                val key = decodeDeterministicKey(AppConstants.NETWORK_PARAMETERS, extendedBytes)
                key.apply { creationTimeSeconds = 1369267200L }
                Wallet.fromWatchingKey(AppConstants.NETWORK_PARAMETERS, key, scriptType)
            } catch (error: Throwable) {
                error.printStackTrace()
                null
            }
        }

        /**
         * 根据扩展密钥列出地址（比特币，USDT）
         */
        fun listAddressesWithPath(
            extendKey: String,
            purpose: KeyChain.KeyPurpose = KeyChain.KeyPurpose.RECEIVE_FUNDS,
            few: Int = 20,
            usdt: Boolean = false,
        ): List<Pair<String, String>> {
            // Returns (address, path) pairs for `few` fresh keys of the given purpose, or an empty
            // list when the key can't be parsed.
            val wallet = createWalletFromExtendKey(extendKey) ?: return emptyList()
            // The same header was already parsed successfully inside createWalletFromExtendKey.
            val script = getScriptTypeFromPrefix(extendKey)
            // The usdt flag changes only the recorded parent path; addresses still use the script
            // type from the key's header.
            val parentPath: List<ChildNumber> = if (usdt) {
                HDPath.parsePath("M/44H/200H/0H")
            } else {
                when (script) {
                    OutputScriptType.P2PKH -> {
                        HDPath.parsePath("M/44H/0H/0H")
                    }

                    OutputScriptType.P2SH -> {
                        HDPath.parsePath("M/49H/0H/0H")
                    }

                    OutputScriptType.P2WPKH -> {
                        HDPath.parsePath("M/84H/0H/0H")
                    }
                    else -> emptyList()
                }
            }

            if (parentPath.isEmpty()) {
                return emptyList()
            }

            val results = ArrayList<Pair<String, String>>()
            wallet.freshKeys(purpose, few).forEach { key ->
                val childPath = key.path
                // The decoded account key has a one-level path, so a derived key's path is that
                // level, then chain, then index. Dropping the first element and prefixing
                // parentPath rebuilds the full path: the third receive key of a P2WPKH key becomes
                // M/84H/0H/0H/0/2. The key's own account index is replaced by the fixed parent
                // path.
                val tailPath = childPath.drop(1)
                val fullPath = HDPath.M(parentPath + tailPath).toString()
                results.add(
                    keyToAddress(key, script).toString() to fullPath
                )
            }
            return results
        }

        /**
         * 序列化扩展密钥
         */
        fun serializeExtendedKey(key: DeterministicKey, script: OutputScriptType): String {
            // Writes the 78-byte BIP32 layout: 4-byte header, depth byte, 4-byte parent
            // fingerprint, 4-byte child number, 32-byte chain code and 33-byte public key (4 + 1 +
            // 4 + 4 + 32 + 33 = 78). Only the public key and a public header are written, so the
            // result is a public extended key even when the key has a private part.
            val params = AppConstants.NETWORK_PARAMETERS
            val ser = ByteBuffer.allocate(78)
            if (script == OutputScriptType.P2PKH) {
                ser.putInt(params.bip32HeaderP2PKHpub)
            } else if (script == OutputScriptType.P2SH) {
                // P2SH 扩展公钥头
                ser.putInt(77429938)
            } else if (script == OutputScriptType.P2WPKH) {
                ser.putInt(params.bip32HeaderP2WPKHpub)
            } else {
                // Any other script type throws IllegalStateException carrying the type's name.
                error(script.toString())
            }
            ser.put(key.depth.toByte())
            ser.putInt(key.parentFingerprint)
            ser.putInt(key.childNumber.i())
            ser.put(key.chainCode)
            ser.put(key.pubKey)
            // Checks the total length before the checksum is computed.
            Preconditions.checkState(ser.position() == 78)
            val bytes: ByteArray = ser.array()
            // Base58Check: the first 4 bytes of the double SHA-256 of the 78 bytes are appended,
            // giving 82 bytes to encode.
            val extendedbuffer = ByteArray(bytes.size+4)
            System.arraycopy(bytes, 0, extendedbuffer, 0, bytes.size)
            val hash = Sha256Hash.hashTwice(bytes,0,bytes.size)
            System.arraycopy(hash, 0, extendedbuffer, bytes.size, 4)
            return Base58.encode(extendedbuffer)
        }


        /**
         * 反序列化扩展密钥
         */
        @Throws(IllegalArgumentException::class)
        fun decodeDeterministicKey(params: NetworkParameters, bytes: ByteArray): DeterministicKey {
            // Expects exactly the 78 bytes that serializeExtendedKey writes, with the checksum
            // already stripped as Base58.decodeChecked does. Fewer bytes raise
            // BufferUnderflowException from the reads, not IllegalArgumentException; extra bytes
            // fail the final require.
            val buffer = ByteBuffer.wrap(bytes)

            val header = buffer.int
            // 77429938 / 77428856 为 P2SH 扩展公钥 / 私钥头
            val w_is_pub = header == params.bip32HeaderP2PKHpub || header == 77429938 || header == params.bip32HeaderP2WPKHpub
            val w_is_priv = header == params.bip32HeaderP2PKHpriv || header == 77428856 || header == params.bip32HeaderP2WPKHpriv
            // The public or private flag decides how the 33 key bytes are read below.
            require(w_is_pub || w_is_priv) { "Unknown header bytes: " }

            // Masked so the depth byte reads as unsigned, 0 to 255.
            val depth = buffer.get().toInt() and 0xFF
            // Read the 4 byte fingerprint
            val parentFingerprint = buffer.int
            // Read the 4 byte child number
            val childNumber = ChildNumber(buffer.int)
            // The encoding holds only the last child number, so the path has one level, or none at
            // depth 0; listAddressesWithPath rebuilds full paths itself.
            val path = if (depth >= 1) HDPath.M(childNumber) else HDPath.M()
            //Read the 32 byte chain code
            val chaincode = ByteArray(32)
            buffer.get(chaincode)
            // Read the next 33 bytes
            val key = ByteArray(33)
            buffer.get(key)
            require(!buffer.hasRemaining()) { CoreUtils.lenientFormat("Found unexpected data in key") }
            // Public keys are the 33 bytes of a compressed point, decoded lazily. Private keys are
            // a zero byte plus a 32-byte secret, read as a positive BigInteger. No parent key is
            // attached, only its fingerprint.
            return if (w_is_pub)
                DeterministicKey(path, chaincode, LazyECPoint(ECKey.CURVE.curve, key), null , depth, parentFingerprint)
            else
                DeterministicKey(path, chaincode, BigInteger(1, key), null , depth, parentFingerprint)
        }


        /**
         * 从助记词导出助记词路径的私钥
         */
        fun derivePrivateKeyWif(path: String, mnemonicCode: String): String {
            // Seeds with an empty passphrase, while importFromMnemonic takes one, so a
            // passphrase-protected import derives different keys than this function does.
            val seed = DeterministicSeed(mnemonicCode, null, "", 0L)
            val script = OutputScriptType.P2PKH
            val keyChain = DeterministicKeyChain.builder().seed(seed).outputScriptType(script).accountPath(DeterministicKeyChain.ACCOUNT_ZERO_PATH).build()
            // Converts m/44'/0'/0'/0/0 to M/44H/0H/0H/0/0 for HDPath; every lowercase m is
            // replaced, not just the first.
            val mPath = path.replace("m", "M").replace("'", "H")
            // create = true derives any levels the chain doesn't yet hold.
            val derivedKey = keyChain.getKeyByPath(HDPath.parsePath(mPath), true)
            val ecKey = ECKey.fromPrivate(derivedKey.privKey)
            return ecKey.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS)
        }

        /**
         * Reads the first 4 decoded bytes as a big-endian int, without checking the checksum. The
         * public and private headers of one kind map to the same script type. An unknown header
         * throws IllegalArgumentException with the first 4 characters; a string shorter than that,
         * or one decoding to under 4 bytes, throws a different exception. Callers catching
         * Throwable turn all of these into null.
         */
        private fun getScriptTypeFromPrefix(_key: String): OutputScriptType {
            val params = AppConstants.NETWORK_PARAMETERS
            val header : Int = ByteBuffer.wrap(Base58.decode(_key)).int
            return when(header) {
                params.bip32HeaderP2PKHpub, params.bip32HeaderP2PKHpriv -> {
                    OutputScriptType.P2PKH
                }
                77429938, 77428856 -> {
                    OutputScriptType.P2SH
                }
                params.bip32HeaderP2WPKHpub, params.bip32HeaderP2WPKHpriv -> {
                    OutputScriptType.P2WPKH
                }
                else -> {
                    throw IllegalArgumentException(_key.substring(0, 4))
                }
            }
        }

        /**
         * Uses only the public key or its hash, so public-only keys work; P2SH gives the nested
         * segwit form.
         */
        fun keyToAddress(
            ecKey: ECKey,
            script: OutputScriptType,
        ): BtcAddress {
            return when (script) {
                OutputScriptType.P2PKH -> {
                    LegacyAddress.fromPubKeyHash(AppConstants.NETWORK_PARAMETERS, ecKey.pubKeyHash)
                }
                OutputScriptType.P2SH -> {
                    // 以 0 + 公钥哈希为赎回脚本，取其脚本哈希地址
                    val redeemScript = ScriptBuilder()
                    // The redeem script OP_0 followed by the 20-byte key hash is the P2WPKH
                    // witness program. Its HASH160 is the script hash, and building the P2SH
                    // output script and extracting its hash gives back those same 20 bytes.
                    redeemScript.smallNum(0)
                    redeemScript.data(ecKey.pubKeyHash)
                    LegacyAddress.fromScriptHash(
                        AppConstants.NETWORK_PARAMETERS,
                        ScriptPattern.extractHashFromP2SH(
                            ScriptBuilder.createP2SHOutputScript(
                                Utils.sha256hash160(redeemScript.build().program)
                            )
                        )
                    )
                }
                OutputScriptType.P2WPKH -> {
                    SegwitAddress.fromKey(AppConstants.NETWORK_PARAMETERS, ecKey)
                }
                else -> {
                    // Any other script type throws with the type's name.
                    throw IllegalArgumentException(script.toString())
                }
            }
        }
    }

    /**
     * 批量生成地址
     */
    fun generateAddresses(
        extendKey: String,
        purpose: KeyChain.KeyPurpose,
        few: Int = 20,
    ): List<String> {
        // Each call builds a new watching wallet, so freshKeys starts from the chain's first keys
        // and repeated calls return the same addresses; with few = 20 that is indices 0 to 19.
        // Returns an empty list when the key can't be parsed.
        val wallet = createWalletFromExtendKey(extendKey) ?: return emptyList()
        val script: OutputScriptType = getScriptTypeFromPrefix(extendKey)
        val results = ArrayList<String>()
        wallet.freshKeys(purpose, few).forEach { key ->
            results.add(keyToAddress(key, script).toString())
        }
        return results
    }

    fun getChangeAddresses(nowWallet: WalletTable): List<String> {
        val isSupportBtcSegWit = nowWallet.isSupportBtcSegWit()
        // Only wallets with segwit support and privacyPolicy set get change addresses. Only the
        // native segwit account contributes them, 5 CHANGE addresses, and the list is empty when
        // that row is absent or its key fails to parse.
        if (isSupportBtcSegWit && nowWallet.privacyPolicy) {
            val changeAddressList = ArrayList<String>()
            val walletData = nowWallet.queryWalletData()
            val extendedKeyMap = indexByAddressType(walletData)

            extendedKeyMap[BtcAddressType.NativeSegWitAddress]?.let {
                changeAddressList.addAll(sharedInstance.generateAddresses(it.extendPubKey, KeyChain.KeyPurpose.CHANGE, 5))
            }

            return changeAddressList
        } else {
            return emptyList()
        }
    }

    // 辅助方法：将钱包数据按类型索引
    fun indexByAddressType(walletDataList: List<WalletDataTable>): Map<BtcAddressType, WalletDataTable?> {
        // Always holds all four keys. A value is null when no row's weight equals that constant's
        // name, and only the first matching row is kept.
        return mapOf(
            BtcAddressType.LegacyAddress to walletDataList.firstOrNull { it.weight == BtcAddressType.LegacyAddress.name },
            BtcAddressType.NestedSegWitAddress to walletDataList.firstOrNull { it.weight == BtcAddressType.NestedSegWitAddress.name },
            BtcAddressType.NativeSegWitAddress to walletDataList.firstOrNull { it.weight == BtcAddressType.NativeSegWitAddress.name },
            BtcAddressType.UsdtAddress to walletDataList.firstOrNull { it.weight == BtcAddressType.UsdtAddress.name }
        )
    }

    /**
     * 派生各类型的收款、找零及 USDT 地址，返回 地址 -> 密钥
     */
    fun deriveAllAddressKeys(keyChain: DeterministicKeyChain): HashMap<String, DeterministicKey> {
        // 20 receive and 5 change addresses for each of the three script types, plus one USDT
        // address: 3 × 20 + 3 × 5 + 1 = 76 entries when all addresses differ. A later putAll
        // overwrites an earlier entry for the same address. The hardened levels can only be
        // derived when the chain holds the private root.
        val map = HashMap<String, DeterministicKey>()
        map.putAll(deriveAddressKeys(keyChain, OutputScriptType.P2PKH, "M/44H/0H/0H/0/0", 20))
        map.putAll(deriveAddressKeys(keyChain, OutputScriptType.P2SH, "M/49H/0H/0H/0/0", 20))
        map.putAll(deriveAddressKeys(keyChain, OutputScriptType.P2WPKH, "M/84H/0H/0H/0/0", 20))
        map.putAll(deriveAddressKeys(keyChain, OutputScriptType.P2PKH, "M/44H/0H/0H/1/0", 5))
        map.putAll(deriveAddressKeys(keyChain, OutputScriptType.P2SH, "M/49H/0H/0H/1/0", 5))
        map.putAll(deriveAddressKeys(keyChain, OutputScriptType.P2WPKH, "M/84H/0H/0H/1/0", 5))
        // The USDT entry is P2PKH on the 44H/200H account, matching importFromMnemonic.
        map.putAll(deriveAddressKeys(keyChain, OutputScriptType.P2PKH, "M/44H/200H/0H/0/0", 1))
        return map
    }

    // 依次替换路径最后一级为 0..count-1，派生地址与密钥
    private fun deriveAddressKeys(
        keyChain: DeterministicKeyChain,
        outputScriptType: OutputScriptType,
        path: String,
        count: Int,
    ): Map<String, DeterministicKey> {
        // LinkedHashMap keeps the entries in derivation order; count 0 returns an empty map.
        val map = LinkedHashMap<String, DeterministicKey>()
        val childPath = HDPath.parsePath(path).toMutableList()
        val lastIndex = childPath.lastIndex
        for (index in 0 until count) {
            // Only the last path element is replaced, so the final index given is ignored:
            // "M/49H/0H/0H/1/0" with count 5 yields M/49H/0H/0H/1/0 through M/49H/0H/0H/1/4, all
            // non-hardened.
            childPath[lastIndex] = ChildNumber(index, false)
            val key = keyChain.getKeyByPath(childPath, true)
            // The address comes from a public-only copy of the key, while the map stores the full
            // DeterministicKey from the chain.
            val ecKey = ECKey.fromPublicOnly(key.pubKey)
            map[keyToAddress(ecKey, outputScriptType).toString()] = key
        }
        return map
    }

    /**
     * 从助记词生成各类型地址信息
     */
    fun importFromMnemonic(mnemonicCode: String, passphrase: String): BtcImportAddressInfo {
        // For each of four accounts this stores the public account-level extended key, the index-0
        // receive key as WIF and that key's address. All four come from one key chain, so they
        // share the seed and passphrase.
        val legacyScript = OutputScriptType.P2PKH
        // Seed creation time is 0. Each account's address comes from keyToAddress with its own
        // explicit script type.
        val keyChain = DeterministicKeyChain.builder().seed(DeterministicSeed(mnemonicCode, null, passphrase, 0L)).outputScriptType(legacyScript).accountPath(DeterministicKeyChain.ACCOUNT_ZERO_PATH).build()

        val legacyExtendKey = serializeExtendedKey(keyChain.getKeyByPath(HDUtils.parsePath("M/44H/0H/0H"), true), legacyScript)
        val legacyEcKey = ECKey.fromPrivate(keyChain.getKeyByPath(HDUtils.parsePath("M/44H/0H/0H/0/0"), true).privKey)
        val legacyPrivateKey = legacyEcKey.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS)
        val legacy = DerivationAddressInfo(
            BtcAddressType.LegacyAddress.name,
            "M/44H/0H/0H/0/0",
            keyToAddress(legacyEcKey, legacyScript).toString(),
            legacyPrivateKey,
            legacyExtendKey,
        )

        // Serialized with the P2SH header, so getScriptTypeFromPrefix maps it back to P2SH when it
        // is imported as a watch key.
        val nestedSegWitExtendKey = serializeExtendedKey(keyChain.getKeyByPath(HDUtils.parsePath("M/49H/0H/0H"), true), OutputScriptType.P2SH)
        val nestedSegWitEcKey = ECKey.fromPrivate(keyChain.getKeyByPath(HDUtils.parsePath("M/49H/0H/0H/0/0"), true).privKey)
        val nestedSegWitPrivateKey = nestedSegWitEcKey.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS)
        val nestedSegWit = DerivationAddressInfo(
            BtcAddressType.NestedSegWitAddress.name,
            "M/49H/0H/0H/0/0",
            keyToAddress(nestedSegWitEcKey, OutputScriptType.P2SH).toString(),
            nestedSegWitPrivateKey,
            nestedSegWitExtendKey,
        )

        val nativeSegWitExtendKey = serializeExtendedKey(keyChain.getKeyByPath(HDUtils.parsePath("M/84H/0H/0H"), true), OutputScriptType.P2WPKH)
        val nativeSegWitEcKey = ECKey.fromPrivate(keyChain.getKeyByPath(HDUtils.parsePath("M/84H/0H/0H/0/0"), true).privKey)
        val nativeSegWitPrivateKey = nativeSegWitEcKey.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS)
        val nativeSegWit = DerivationAddressInfo(
            BtcAddressType.NativeSegWitAddress.name,
            "M/84H/0H/0H/0/0",
            keyToAddress(nativeSegWitEcKey, OutputScriptType.P2WPKH).toString(),
            nativeSegWitPrivateKey,
            nativeSegWitExtendKey,
        )

        // The USDT account uses the P2PKH header, so reading it back yields legacy addresses.
        val usdtExtendKey = serializeExtendedKey(keyChain.getKeyByPath(HDUtils.parsePath("M/44H/200H/0H"), true), legacyScript)
        val usdtEcKey = ECKey.fromPrivate(keyChain.getKeyByPath(HDUtils.parsePath("M/44H/200H/0H/0/0"), true).privKey)
        val usdtPrivateKey = usdtEcKey.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS)
        val usdt = DerivationAddressInfo(
            BtcAddressType.UsdtAddress.name,
            "M/44H/200H/0H/0/0",
            keyToAddress(usdtEcKey, legacyScript).toString(),
            usdtPrivateKey,
            usdtExtendKey,
        )

        // Argument order is legacy, nested segwit, native segwit, USDT, the same as every other
        // BtcImportAddressInfo built in this class.
        return BtcImportAddressInfo(legacy, nestedSegWit, nativeSegWit, usdt)
    }

    /**
     * 根据导入来源（助记词、私钥、观察地址或扩展公钥）生成地址信息
     */
    fun importFromSource(source: MnemonicMaker?): BtcImportAddressInfo? {
        // Returns null for a null or unrecognised source and for any input that fails to parse;
        // mnemonic imports use an empty passphrase.
        return when (source) {
            is MnemonicMaker.MnemonicHandler -> importFromMnemonic(source.mnemonic, "")

            is MnemonicMaker.PrivateKeyHandler -> {
                val privateKey = source.privateKey
                // WIF decoding errors are printed and turned into null.
                val ecKey = try {
                    DumpedPrivateKey.fromBase58(AppConstants.NETWORK_PARAMETERS, privateKey).key
                } catch (error: Throwable) {
                    error.printStackTrace()
                    null
                }
                if (ecKey == null) {
                    null
                } else {
                    // One private key yields all three script-type addresses. The USDT slot is
                    // null, no path or extended key is stored, and the WIF string is kept as
                    // given.
                    val legacyAddress = keyToAddress(ecKey, OutputScriptType.P2PKH).toString()
                    val nestedSegWitAddress = keyToAddress(ecKey, OutputScriptType.P2SH).toString()
                    val nativeSegWitAddress = keyToAddress(ecKey, OutputScriptType.P2WPKH).toString()
                    BtcImportAddressInfo(
                        DerivationAddressInfo(
                            name = BtcAddressType.LegacyAddress.name,
                            address = legacyAddress,
                            privateKey = privateKey,
                        ),
                        DerivationAddressInfo(
                            name = BtcAddressType.NestedSegWitAddress.name,
                            address = nestedSegWitAddress,
                            privateKey = privateKey,
                        ),
                        DerivationAddressInfo(
                            name = BtcAddressType.NativeSegWitAddress.name,
                            address = nativeSegWitAddress,
                            privateKey = privateKey,
                        ),
                        null
                    )
                }
            }

            is MnemonicMaker.Watch -> {
                val target = source.source
                when (target) {
                    is WatchSource.Address -> {
                        // An address watch fills only the first slot, with just the address.
                        BtcImportAddressInfo(DerivationAddressInfo(address = target.address), null, null, null)
                    }

                    is WatchSource.ExtendKey -> {
                        // Each of the four extended keys must resolve to an address. A single
                        // failure makes importFromSource itself return null, not a partial result.
                        val extendKey = target.protocol.data as? BtcExtendKey ?: return null
                        val legacyAddress = extendKeyToAddress(extendKey.legacy)?.toString() ?: return null
                        val nestedSegWitAddress = extendKeyToAddress(extendKey.nestedSegWit)?.toString() ?: return null
                        val nativeSegWitAddress = extendKeyToAddress(extendKey.nativeSegWit)?.toString() ?: return null
                        val usdtAddress = extendKeyToAddress(extendKey.usdt)?.toString() ?: return null
                        // The paths are fixed index-0 strings, not read from the derived keys.
                        BtcImportAddressInfo(
                            DerivationAddressInfo(
                                name = BtcAddressType.LegacyAddress.name,
                                path = "M/44H/0H/0H/0/0",
                                address = legacyAddress,
                                extendPubKey = extendKey.legacy,
                            ),
                            DerivationAddressInfo(
                                name = BtcAddressType.NestedSegWitAddress.name,
                                path = "M/49H/0H/0H/0/0",
                                address = nestedSegWitAddress,
                                extendPubKey = extendKey.nestedSegWit,
                            ),
                            DerivationAddressInfo(
                                name = BtcAddressType.NativeSegWitAddress.name,
                                path = "M/84H/0H/0H/0/0",
                                address = nativeSegWitAddress,
                                extendPubKey = extendKey.nativeSegWit,
                            ),
                            DerivationAddressInfo(
                                name = BtcAddressType.UsdtAddress.name,
                                path = "M/44H/200H/0H/0/0",
                                address = usdtAddress,
                                extendPubKey = extendKey.usdt,
                            )
                        )
                    }

                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * Each call returns a new empty mutable ArrayList, whatever type is requested.
     */
    override fun construct(): Any {
        return ArrayList<Any>()
    }
}
