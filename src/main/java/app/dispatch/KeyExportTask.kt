/*
 * Produces one exported key string for a wallet and emits it on an RxJava Observable, or, through
 * invoke, forwards to an analytics listener. The export constructor fills the untyped slots with a
 * wallet data row, a password and a SeniorManagePresenter. The other constructor reuses the same
 * slots for an event time and two position infos. In subscribe, mode 1 yields the decrypted
 * private key, and mode 2 yields keystore JSON whose format depends on the presenter wallet's base
 * chain.
 */
package app.dispatch

import com.google.gson.Gson
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.crypt.CryptUtil
import com.soldedex.iso.dbcore.crypt.Sha512
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.eos.presenter.bean.KeyStoreBean
import app.util.AppUtils as Config
import app.dispatch.PlayerAnalyticsListener
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.raw.Writer
import org.json.JSONObject
import app.wallet4.SeniorManagePresenter

class KeyExportTask private constructor(
    @JvmField val mode: Int,
    @JvmField val data: Any,
    @JvmField val password: Any,
    @JvmField val presenter: Any
) :
    com.google.android.exoplayer2.util.ListenerSet.Event<PlayerAnalyticsListener>,
    io.reactivex.ObservableOnSubscribe<String> {

    constructor(mode: Int, data: WalletDataTable, password: String, presenter: SeniorManagePresenter) :
        this(mode, data as Any, password as Any, presenter as Any)

    /**
     * Reorders its arguments: data gets source, password gets first and presenter gets second, so
     * subscribe's casts fail on an object built this way.
     */
    constructor(source: PlayerAnalyticsListener.EventTime, mode: Int, first: com.google.android.exoplayer2.Player.PositionInfo, second: com.google.android.exoplayer2.Player.PositionInfo) :
        this(mode, source, first, second)

    override fun invoke(listener: PlayerAnalyticsListener) {
        // Calls G0 and then K0, and reads no stored field.
        listener.G0()
        listener.K0()
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
        // This stays empty for any other mode, and for a mode-2 chain other than ETH or EOS.
        var priKey = ""
        when (mode) {
            1 -> { // private key
                val walletDb = data as WalletDataTable
                priKey = CryptHelper.decrypt(walletDb.data, password as String)
                // For ETH the key's integer is padded to 32 bytes and rewritten as 0x-prefixed
                // hex, so a key with leading zero bytes still gives 64 hex digits.
                if ((presenter as SeniorManagePresenter).walletTable.network.baseChainId == BaseChain.ETH.id) {
                    val credentials: org.web3j.crypto.Credentials = org.web3j.crypto.Credentials.create(priKey)
                    val key = credentials.ecKeyPair.privateKey
                    val keystore = org.web3j.utils.Numeric.toBytesPadded(key, 32)
                    priKey = org.web3j.utils.Numeric.toHexString(keystore, 0, keystore.size, true)
                }
            }
            2 -> { // keystore
                val walletDb = data as WalletDataTable
                val baseChainId = (presenter as SeniorManagePresenter).walletTable.network.baseChainId
                if (baseChainId == BaseChain.ETH.id) { // eth keystore
                    priKey = CryptHelper.decrypt(walletDb.data, password as String)
                    // The hex key gets a 0x prefix if it lacks one, becomes a key pair, and is
                    // encrypted with the export password into a standard web3j wallet file.
                    val keystore: org.web3j.crypto.WalletFile = org.web3j.crypto.Wallet.createStandard(
                        password,
                        org.web3j.crypto.ECKeyPair.create(org.web3j.utils.Numeric.toBigInt(org.web3j.utils.Numeric.prependHexPrefix(priKey)).toByteArray())
                    )
                    priKey = Config.gson.toJson(keystore)
                    // Reparsed as a JSONObject only so that a field can be added before it is
                    // turned back into text.
                    val priKeyObj = priKey.run { JSONObject(this) }
                    // The added walletName field is filled with the wallet's own name.
                    priKeyObj.put("walletName", (presenter as SeniorManagePresenter).walletTable.walletName)
                    priKey = priKeyObj.toString()
                } else if (baseChainId == BaseChain.EOS.id) { // eos
                    val privateKey = EosPrivateKey(CryptHelper.decrypt(walletDb.data, password as String))
                    val private = privateKey.toString()
                    var public = privateKey.publicKey.toString()
                    // Only SOLLAZA wallets get this rewrite of the public key string.
                    if ((presenter as SeniorManagePresenter).walletTable.network.chainName == Network.SOLLAZA.chainName) {
                        public = public.replace("EOS", "FO")
                    }
                    // The plain payload is a Sha512 block built from a 64-byte array, then the
                    // uint 1, then the public and private key strings.
                    val writer1 = Writer(1024)
                    writer1.apply {
                        putBytes(Sha512(ByteArray(64)).bytes)
                        putUint(1)
                        putString(public)
                        putString(private)
                    }
                    val content = writer1.toBytes()
                    // Both AES inputs come from the password's SHA-512 digest: bytes 0 to 31 go in
                    // as the first argument and bytes 32 to 47 as the third.
                    val act = CryptHelper.getSha512FromString(password)
                    val seniorParm1 = act.bytes.copyOf(32)
                    val seniorParm2 = act.bytes.copyOfRange(32, 48)
                    val encrypt1 = CryptUtil.aesEncrypt(seniorParm1, content, seniorParm2)
                    val hexStringBuffer = StringBuilder()
                    encrypt1.let {
                        hexStringBuffer.apply {
                            var i = 0
                            val len = it.size
                            while (i < len) {
                                // Masking maps signed bytes to 0..255, and the zero pad keeps two
                                // digits per byte: -1 gives ff and 10 gives 0a.
                                val b3 = it[i].toInt() and 0xFF
                                if (b3 < 0x10) this.append("0")
                                this.append(Integer.toHexString(b3))
                                i++
                            }
                        }
                    }
                    val keyStoreBean = KeyStoreBean(
                        key = walletDb.address,
                        cipher_keys = hexStringBuffer.toString(),
                        walletName = (presenter as SeniorManagePresenter).walletTable.walletName,
                        type = (presenter as SeniorManagePresenter).walletTable.network.chainName
                    )
                    priKey = Gson().toJson(keyStoreBean)
                }
            }
        }
        // One value, then completion. Nothing is caught here, so exceptions from decryption or
        // parsing leave subscribe.
        emitter.onNext(priKey)
        emitter.onComplete()
    }
}
