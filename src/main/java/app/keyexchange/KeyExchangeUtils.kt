/*
 * Static helpers, all exposed to Java through @JvmStatic: screen launches for picture and video
 * previews, a client–server key exchange, Rx-style request counting on AtomicLong, RLP encoding,
 * number and text conversion, duration formatting, and wallet name and icon lookup by network. The
 * key exchange runs through fetchExchangeKey. It reuses the ExchangeKeyBean cached in
 * PreferenceStore until five minutes before it expires. Otherwise it clears the cache, generates
 * an RSA pair, sends an AES-wrapped request, and stores and broadcasts the decrypted reply;
 * emitExchangeKey hands that result to an ObservableEmitter. addRequested, addRequestedCancelable
 * and produced read and update one AtomicLong with compare-and-set loops, and the first two cap
 * sums through addCap.
 */
package app.keyexchange

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.util.ActivityStack
import app.util.AesUtil
import app.util.Base64Codec
import app.util.CryptoUtils
import app.util.GsonUtils
import app.util.AppUtils as UtilAppUtils
import app.coroutine.FailureResult
import app.coroutine.ResultUtils
import app.scheduler.LogEntry
import app.scheduler.TaskManager
import app.scheduler.TimedTask
import app.wallet.flash.AmountFormatUtil
import app.hex.HexChars
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ExchangeKey
import com.soldedex.iso.netcore.bean.ExchangeKeyBean
import io.reactivex.ObservableEmitter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity
import com.luck.picture.lib.PictureVideoPlayActivity
import app.prefs.PreferenceStore
import encoding.CompositeValue
import encoding.Encodable
import encoding.IntegerValue
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import javax.crypto.Cipher
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.scope.Continuation2
import org.json.JSONObject
import io.reactivex.plugins.RxJavaPlugins
import app.api2.ApiServiceHolder
import app.api.BackendRedirectInterceptor

/**
 * Keeps no mutable fields of its own; the cached exchange key and the user token are read from and
 * written to PreferenceStore under the keys declared here.
 */
object KeyExchangeUtils {
    /**
     * Preference key where fetchExchangeKey stores the bean JSON and clearExchangeKey writes an
     * empty string.
     */
    private const val PREF_KEY_EXCHANGE_JSON = "key_exchange"
    /**
     * Preference key read by hasUserToken and isUserTokenBlank; nothing in this object writes it.
     */
    private const val KEY_USER_TOKEN = "key_user_token"
    /**
     * LiveEventBus channel that gets the new bean JSON after a successful exchange and an empty
     * string from clearExchangeKey.
     */
    private const val OBSERVE_EXCHANGE = "observe_exchange"
    /**
     * Log tag passed to logVerbose by fetchExchangeKey.
     */
    private const val TAG = "ChangeKeyManager"
    /**
     * Default server public key text given to CryptoUtils.parsePublicKey, used only when the
     * system property named by BackendRedirectInterceptor.KEY_PROPERTY is not set.
     */
    private const val SERVER_RSA_PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhd/UFTV8D/jA8RsHRPePYMbe35ATUL5OnWSJ9QiYe7JoVH4mYbsZvqshKLcmfcsO4ng+KRDFJJPVLQWaT9xrAEvVGr8uw9FvCDhy9yOeJTqlBsWqKv+yCmC9GcLPdo0Vd/oM72knC4918RXGk50mVyB/9EFzK4cvHFbNxk8hk85PZgXUrUFrxVhBkxl5pUYwTPT588rPw9++kF2IIrocjLvqp7Yc2SjiK30zGsSjttp73BWpbp/Cso0B9GwfQD5PRGtdvIh/gOp3KjCmxBZwmG4pDm06KXLmoHbrsE/gnCXfoFzwpnZkfyfF0bV/fHK9gJuNdyrA0x5m78zPpUqbMQIDAQAB"

    /**
     * Opens one of the two preview activities, chosen by wechatStyle, with bundle as its extras;
     * does nothing while ActivityStack.isBusy() is true.
     */
    @JvmStatic
    fun startPicturePreview(context: Context, wechatStyle: Boolean, bundle: Bundle, requestCode: Int) {
        if (!ActivityStack.isBusy()) {
            val intent = Intent()
            intent.setClass(context, if (wechatStyle) PictureSelectorPreviewWeChatStyleActivity::class.java else PicturePreviewActivity::class.java)
            intent.putExtras(bundle)
            // A non-Activity context cannot start for a result, so the intent gets
            // FLAG_ACTIVITY_NEW_TASK and requestCode is ignored on this path.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                (context as Activity).startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Opens PictureVideoPlayActivity with bundle as extras, under the same busy check and context
     * rules as startPicturePreview.
     */
    @JvmStatic
    fun startVideoPreview(context: Context, bundle: Bundle) {
        if (!ActivityStack.isBusy()) {
            val intent = Intent()
            intent.setClass(context, PictureVideoPlayActivity::class.java)
            intent.putExtras(bundle)
            // From an Activity the player starts for a result with the fixed request code 166;
            // from any other context no result comes back.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                (context as Activity).startActivityForResult(intent, 166)
            }
        }
    }

    /**
     * Runs [block] with [scope] as its continuation and returns its result directly,
     * or [COROUTINE_SUSPENDED] if it suspended or is still waiting for children.
     */
    @JvmStatic
    fun runWithContinuation(scope: Continuation2, receiver: Any?, block: Function2<*, *, *>): Any? {
        // A throw from block is captured as a FailureResult, so it reaches the scope through
        // tryResume like any other value instead of escaping past it.
        val result = try {
            @Suppress("UNCHECKED_CAST")
            (block as Function2<Any?, Continuation2, Any?>).invoke(receiver, scope)
        } catch (t: Throwable) {
            FailureResult(t)
        }
        // block itself suspended; the scope will be resumed later, so the caller must suspend as
        // well.
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // Hands the immediate result to the scope; the state it returns decides whether to
        // suspend, throw or return.
        val state = scope.tryResume(result)
        if (state === ResultUtils.UNDECIDED) {
            return COROUTINE_SUSPENDED
        }
        // A failure is rethrown to the caller, whether block threw it or the scope produced it.
        if (state is FailureResult) {
            throw state.exception
        }
        // All other states go through ResultUtils.unbox before being returned.
        return ResultUtils.unbox(state)
    }

    /** Emits the exchange key (cached or fetched now), or an error when there is none. */
    @JvmStatic
    fun emitExchangeKey(it: ObservableEmitter<ExchangeKeyBean>) {
        // Runs synchronously on the emitting thread, including any network call that
        // fetchExchangeKey makes.
        val keyBean = fetchExchangeKey()
        if (keyBean != null) {
            it.onNext(keyBean)
        } else {
            it.onError(Throwable("network error"))
        }
        // onComplete is issued on both branches, after the value and after the error.
        it.onComplete()
    }

    /**
     * Returns a usable ExchangeKeyBean and blocks on a network call when the cache is missing or
     * close to expiry. Returns null when the server reply carries no data.
     */
    @JvmStatic
    fun fetchExchangeKey(): ExchangeKeyBean? {
        val value = PreferenceStore.get(PREF_KEY_EXCHANGE_JSON, "") as String
        val exchangeKeyBean = GsonUtils.parse(value, ExchangeKeyBean::class.java)
        if (exchangeKeyBean != null) {
            UtilAppUtils.logVerbose("currentTimeMillis=" + System.currentTimeMillis(), TAG)
            // The cached key is reused only while it has more than 300000 ms (five minutes) left:
            // with expireTime ten minutes ahead it is returned, and with four minutes ahead a new
            // exchange starts.
            if (exchangeKeyBean.expireTime > System.currentTimeMillis() + 5 * 60 * 1000) {
                UtilAppUtils.logVerbose("get exchangeKeyBean from cache", TAG)
                return exchangeKeyBean
            }
        }
        // Clearing first tells OBSERVE_EXCHANGE listeners the key is gone, and a failed exchange
        // leaves no stale key behind.
        clearExchangeKey()
        // aesKey encrypts attachToken and is itself RSA-wrapped into secretKey, so the server can
        // recover it and read attachToken.
        val aesKey = AmountFormatUtil.getAesKey()
        val keyPair = try {
            // A fresh 2048-bit RSA pair is made for each exchange. Its public half goes to the
            // server; its private half decrypts the reply's secretKey and is stored in the bean.
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
            keyPairGenerator.initialize(2048)
            keyPairGenerator.genKeyPair()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
        val publicKey = String(Base64Codec.encode(keyPair!!.public.encoded))
        // attachToken carries the client public key and the device UUID, encrypted under aesKey.
        val attachToken = AesUtil.encrypt("publicKey=" + publicKey + "&UUID=" + UtilAppUtils.getDeviceUuid(), aesKey)
        // The server key comes from the system property named by
        // BackendRedirectInterceptor.KEY_PROPERTY, falling back to SERVER_RSA_PUBLIC_KEY.
        val secretKey = String(Base64Codec.encode(CryptoUtils.rsaEncrypt(aesKey.toByteArray(Charsets.UTF_8), CryptoUtils.parsePublicKey(System.getProperty(BackendRedirectInterceptor.KEY_PROPERTY, SERVER_RSA_PUBLIC_KEY)))))
        @Suppress("UNCHECKED_CAST")
        val response = ApiServiceHolder.getApiService().exchangeCryptKey(attachToken, secretKey).execute() as ApiResponse<BaseRes<ExchangeKey>>
        val quickBody = response.quickBody()
        val body = quickBody?.data
        if (body != null) {
            // The reply's secretKey is decrypted with the client private key, giving the AES key
            // text for the reply body.
            val secretKeyDecrypt = String(CryptoUtils.rsaDecrypt(Base64Codec.decodeToBytes(body.secretKey), keyPair.private), Charsets.UTF_8)
            val jsonStr = body.body
            // The body is decoded from Base64 and decrypted with AES/ECB/PKCS5Padding under the
            // key that AesUtil.getKey derives from that text.
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            val key1 = AesUtil.getKey(secretKeyDecrypt)
            cipher.init(Cipher.DECRYPT_MODE, key1)
            val bodyDecrypt = String(cipher.doFinal(Base64Codec.decode(jsonStr.toCharArray())), charset("utf-8"))
            // optString and optLong give empty text or 0 for absent fields, so a missing field
            // never throws here.
            val serverPublicKey = JSONObject(bodyDecrypt).optString("serverPublicKey")
            val clientPrivateKey = String(Base64Codec.encode(keyPair.private.encoded))
            val requestSessionId = JSONObject(bodyDecrypt).optString("requestSessionId")
            // The server's expireTime is a duration in ms made absolute by adding the current
            // time: 3600000 gives an expiry one hour from now. A value of 300000 or less fails the
            // cache check on the very next call.
            val expireTime = System.currentTimeMillis() + JSONObject(bodyDecrypt).optLong("expireTime")
            val bean = ExchangeKeyBean(expireTime, requestSessionId, serverPublicKey, clientPrivateKey)
            val encode: String = GsonUtils.toJson(bean)
            // The same JSON string is both persisted and posted to OBSERVE_EXCHANGE listeners.
            PreferenceStore.put(PREF_KEY_EXCHANGE_JSON, encode)
            LiveEventBus.get(OBSERVE_EXCHANGE, String::class.java).post(encode)
            UtilAppUtils.logVerbose("get exchangeKeyBean from server", TAG)
            return bean
        } else {
            UtilAppUtils.logVerbose("get exchangeKeyBean error", TAG)
        }
        return null
    }

    @JvmStatic
    fun toHexByte(b: Byte): String {
        // Looks up the high and low nibbles in HexChars.digits. For 0x3C that is digits[3] then
        // digits[12]. For a negative byte, shr 4 keeps sign bits but and 15 drops them, so 0xF0
        // (-16) gives digits[15] then digits[0].
        return "" + HexChars.digits[b.toInt() shr 4 and 15] + HexChars.digits[b.toInt() and 15]
    }

    /**
     * Converts the trimmed toString of obj to Int, yielding 0 for null or for any text that does
     * not parse, including overflow.
     */
    @JvmStatic
    fun toIntSafe(obj: Any?): Int {
        var code = 0
        if (obj != null) {
            try {
                val codeStr = obj.toString().trim { it <= ' ' }
                // Text with a dot is cut at its last dot, dropping the fraction without rounding:
                // "12.9" gives 12 and "-3.5" gives -3. "1.2.3" keeps "1.2", which fails to parse
                // and leaves 0.
                code = if (codeStr.contains(".")) {
                    val start = 0
                    val end = codeStr.lastIndexOf(".")
                    codeStr.substring(start, end).toInt()
                } else {
                    codeStr.toInt()
                }
            } catch (e: Exception) {
            }
        }
        return code
    }

    /**
     * Long counterpart of toIntSafe, with the same trimming, dot cutting and 0 fallback;
     * "9000000000.7" gives 9000000000.
     */
    @JvmStatic
    fun toLongSafe(obj: Any?): Long {
        var code = 0L
        if (obj != null) {
            try {
                val codeStr = obj.toString().trim { it <= ' ' }
                code = if (codeStr.contains(".")) {
                    val start = 0
                    val end = codeStr.lastIndexOf(".")
                    codeStr.substring(start, end).toLong()
                } else {
                    codeStr.toLong()
                }
            } catch (e: Exception) {
            }
        }
        return code
    }

    /**
     * Logs at FINE through TaskManager.scheduledLogger: the entry prefix, then logLine
     * left-aligned and padded to 22 characters, then the task name.
     */
    @JvmStatic
    fun logFineEntry(task: TimedTask, logEntry: LogEntry, logLine: String) {
        val logger = TaskManager.scheduledLogger
        logger.fine(logEntry.prefix + " " + String.format("%-22s", logLine) + ": " + task.name)
    }

    /** Adds [n] to the requested amount, capped at [Long.MAX_VALUE]; returns the previous value. */
    @JvmStatic
    fun addRequested(requested: AtomicLong, n: Long): Long {
        var current: Long
        // Compare-and-set loop that retries until no other thread changed the value between the
        // read and the write. With current 5 and n 3 it stores 8 and returns 5.
        do {
            current = requested.get()
            // Long.MAX_VALUE means unbounded and is never changed.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
        } while (!requested.compareAndSet(current, addCap(current, n)))
        return current
    }

    /** Like [addRequested], but leaves a cancelled ([Long.MIN_VALUE]) amount untouched. */
    @JvmStatic
    fun addRequestedCancelable(requested: AtomicLong, n: Long): Long {
        var current: Long
        do {
            current = requested.get()
            // Long.MIN_VALUE marks cancellation and is returned as it is, so a caller can tell a
            // cancelled count from a live one by the return value.
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
        } while (!requested.compareAndSet(current, addCap(current, n)))
        return current
    }

    /**
     * Throws unless offset and byteCount are non-negative, offset is at most size, and byteCount
     * fits in what remains. OR-ing the two values is negative exactly when either one is, and size
     * - offset avoids overflowing offset + byteCount. Size 10, offset 8, byteCount 3 throws.
     */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /**
     * Forgets the cached exchange key and posts an empty string to OBSERVE_EXCHANGE;
     * fetchExchangeKey calls it before every network exchange.
     */
    @JvmStatic
    fun clearExchangeKey() {
        PreferenceStore.put(PREF_KEY_EXCHANGE_JSON, "")
        LiveEventBus.get(OBSERVE_EXCHANGE, String::class.java).post("")
    }

    /** RLP-encodes a byte value or, recursively, a list of values. */
    @JvmStatic
    fun encode(value: Encodable): ByteArray {
        // An IntegerValue is encoded as an RLP string of its bytes, using offset 128.
        if (value is IntegerValue) {
            return encodeWithPrefix(value.value, 128)
        }
        // Anything that is not an IntegerValue is cast to CompositeValue, so any other Encodable
        // type throws ClassCastException.
        val values = (value as CompositeValue).elements
        val encoded: ByteArray
        // An empty list encodes as the single byte 0xC0 (192 + 0).
        if (values.isEmpty()) {
            encoded = encodeWithPrefix(ByteArray(0), 192)
        } else {
            var result = ByteArray(0)
            // Children are encoded recursively and appended in order; the whole concatenation then
            // gets one list prefix.
            for (item in values) {
                val itemBytes = encode(item)
                val concatenated = result.copyOf(result.size + itemBytes.size)
                System.arraycopy(itemBytes, 0, concatenated, result.size, itemBytes.size)
                result = concatenated
            }
            encoded = encodeWithPrefix(result, 192)
        }
        return encoded
    }

    /** Prepends the RLP length prefix based on [offset] (128 for strings, 192 for lists). */
    @JvmStatic
    fun encodeWithPrefix(bytes: ByteArray, offset: Int): ByteArray {
        // In string mode, a single byte from 0 to 127 is its own encoding with no prefix: [0x05]
        // stays [0x05], while [0x80] becomes [0x81, 0x80]. Lists never take this branch.
        if (bytes.size == 1 && offset == 128 && bytes[0] >= 0 && bytes[0] <= 127) {
            return bytes
        }
        // Up to 55 bytes take one prefix byte, offset plus length: a 3-byte string gets 0x83 and a
        // 3-byte list gets 0xC3.
        if (bytes.size <= 55) {
            val result = ByteArray(bytes.size + 1)
            result[0] = (offset + bytes.size).toByte()
            System.arraycopy(bytes, 0, result, 1, bytes.size)
            return result
        }
        // Longer payloads get offset + 55 + the number of length bytes, then the big-endian
        // length. A 300-byte (0x012C) string gives 0xB9 0x01 0x2C followed by the data.
        val length = bytes.size
        val fullLength = byteArrayOf(
            (length shr 24 and 0xff).toByte(),
            (length shr 16 and 0xff).toByte(),
            (length shr 8 and 0xff).toByte(),
            (length and 0xff).toByte()
        )
        // Strip leading zero bytes from the big-endian length
        var lengthBytes = ByteArray(0)
        // length is over 55 here, so at least one byte is non-zero and lengthBytes is never left
        // empty.
        for (i in 0 until 4) {
            if (fullLength[i].toInt() != 0) {
                lengthBytes = fullLength.copyOfRange(i, 4)
                break
            }
        }
        val result = ByteArray(bytes.size + lengthBytes.size + 1)
        result[0] = (offset + 55 + lengthBytes.size).toByte()
        System.arraycopy(lengthBytes, 0, result, 1, lengthBytes.size)
        System.arraycopy(bytes, 0, result, lengthBytes.size + 1, bytes.size)
        return result
    }

    /**
     * Formats nanoseconds as s, ms or µs, rounded half away from zero and right-aligned to six
     * characters; second values carry a trailing space so the units line up.
     */
    @JvmStatic
    fun formatDuration(ns: Long): String {
        // Thresholds sit at 999500 and 999500000 ns, so a value that rounds to 1000 of a smaller
        // unit moves up one unit: 999499 ns gives "999 µs" and 999500 ns gives "  1 ms". Negative
        // values subtract the half unit, so -1500 ns gives "-2 µs".
        val s = when {
            ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
            ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
            ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
            ns < 999_500 -> "${(ns + 500) / 1000} \u00b5s"
            ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        return String.format("%6s", s)
    }

    /**
     * Returns the battery level from BATTERY_PROPERTY_CAPACITY, or 0 if the lookup throws.
     */
    @JvmStatic
    fun getBatteryCapacity(): Int {
        return try {
            (UtilAppUtils.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Picks a localized default wallet name by the network's base chain, then by the specific
     * network for EOS- and ETH-based chains. A null or unknown networkId, or an unlisted base
     * chain, gives R.string.unknown.
     */
    @JvmStatic
    fun getWalletDefaultName(networkId: Int?): String {
        val networkTable = Network.getByNetWorkId(networkId)
        val baseChainId = networkTable?.baseChainId
        return when (baseChainId) {
            BaseChain.EOS.id -> when (networkId) {
                Network.EOS.id -> UtilAppUtils.getApp().getString(R.string.eos_wallet_default_name)
                Network.WAX.id -> UtilAppUtils.getApp().getString(R.string.wax_wallet_default_name)
                Network.SOLLAZA.id -> UtilAppUtils.getApp().getString(R.string.sollaza_wallet_default_name)
                else -> UtilAppUtils.getApp().getString(R.string.eos_wallet_default_name)
            }
            // An ETH-based network without its own string falls back to its chainName;
            // networkTable is non-null there because its baseChainId matched.
            BaseChain.ETH.id -> when (networkId) {
                Network.ETH.id -> UtilAppUtils.getApp().getString(R.string.eth_wallet_default_name)
                Network.BSC.id -> UtilAppUtils.getApp().getString(R.string.bsc_wallet_default_name)
                Network.HECO.id -> UtilAppUtils.getApp().getString(R.string.heco_wallet_default_name)
                Network.OKEX.id -> UtilAppUtils.getApp().getString(R.string.okex_wallet_default_name)
                Network.POLYGON.id -> UtilAppUtils.getApp().getString(R.string.polygon_wallet_default_name)
                Network.OPTIMISM.id -> UtilAppUtils.getApp().getString(R.string.optimism_wallet_default_name)
                else -> networkTable!!.chainName
            }
            BaseChain.BTC.id -> UtilAppUtils.getApp().getString(R.string.btc_wallet_default_name)
            BaseChain.TRON.id -> UtilAppUtils.getApp().getString(R.string.tron_wallet_default_name)
            BaseChain.IOST.id -> UtilAppUtils.getApp().getString(R.string.iost_wallet_default_name)
            else -> UtilAppUtils.getApp().getString(R.string.unknown)
        }
    }

    /**
     * Returns a fixed integer resource id, chosen by base chain and then by network, as in
     * getWalletDefaultName. Unknown networks get the final else value, and unlisted EOS networks
     * share the EOS value.
     */
    @JvmStatic
    fun getWalletIconRes(networkId: Int?): Int {
        val networkTable = Network.getByNetWorkId(networkId)
        val baseChainId = networkTable?.baseChainId
        return when (baseChainId) {
            BaseChain.EOS.id -> when (networkId) {
                Network.EOS.id -> 2131230961
                Network.WAX.id -> 2131230985
                Network.SOLLAZA.id -> 2131230965
                else -> 2131230961
            }
            BaseChain.ETH.id -> when (networkId) {
                Network.ETH.id -> 2131230963
                Network.BSC.id -> 2131230957
                Network.HECO.id -> 2131230967
                Network.OKEX.id -> 2131230973
                Network.POLYGON.id -> 2131230977
                Network.OPTIMISM.id -> 2131230975
                else -> 2131230953
            }
            BaseChain.BTC.id -> 2131230959
            BaseChain.TRON.id -> 2131230979
            BaseChain.IOST.id -> 2131230969
            else -> 2131230981
        }
    }

    /**
     * Same selection as getWalletIconRes, with its own set of fixed ids.
     */
    @JvmStatic
    fun getWalletIconResLarge(networkId: Int?): Int {
        val networkTable = Network.getByNetWorkId(networkId)
        val baseChainId = networkTable?.baseChainId
        return when (baseChainId) {
            BaseChain.EOS.id -> when (networkId) {
                Network.EOS.id -> 2131230960
                Network.WAX.id -> 2131230984
                Network.SOLLAZA.id -> 2131230964
                else -> 2131230960
            }
            BaseChain.ETH.id -> when (networkId) {
                Network.ETH.id -> 2131230962
                Network.BSC.id -> 2131230956
                Network.HECO.id -> 2131230966
                Network.OKEX.id -> 2131230972
                Network.POLYGON.id -> 2131230976
                Network.OPTIMISM.id -> 2131230974
                else -> 2131230952
            }
            BaseChain.BTC.id -> 2131230958
            BaseChain.TRON.id -> 2131230978
            BaseChain.IOST.id -> 2131230968
            else -> 2131230980
        }
    }

    /**
     * Same selection as getWalletIconRes, with a third set of fixed ids.
     */
    @JvmStatic
    fun getWalletIconResSmall(networkId: Int?): Int {
        val networkTable = Network.getByNetWorkId(networkId)
        val baseChainId = networkTable?.baseChainId
        return when (baseChainId) {
            BaseChain.EOS.id -> when (networkId) {
                Network.EOS.id -> 2131230999
                Network.WAX.id -> 2131231011
                Network.SOLLAZA.id -> 2131231001
                else -> 2131230999
            }
            BaseChain.ETH.id -> when (networkId) {
                Network.ETH.id -> 2131231000
                Network.BSC.id -> 2131230996
                Network.HECO.id -> 2131231002
                Network.OKEX.id -> 2131231005
                Network.POLYGON.id -> 2131231007
                Network.OPTIMISM.id -> 2131231006
                else -> 2131230994
            }
            BaseChain.BTC.id -> 2131230997
            BaseChain.TRON.id -> 2131231008
            BaseChain.IOST.id -> 2131231003
            else -> 2131231009
        }
    }

    /**
     * True when the stored user token has any non-whitespace character; isUserTokenBlank returns
     * exactly the opposite.
     */
    @JvmStatic
    fun hasUserToken(): Boolean {
        return !(PreferenceStore.get(KEY_USER_TOKEN, "") as String).isBlank()
    }

    /**
     * A missing token (default empty) and a whitespace-only token both count as blank.
     */
    @JvmStatic
    fun isUserTokenBlank(): Boolean {
        return (PreferenceStore.get(KEY_USER_TOKEN, "") as String).isBlank()
    }

    /**
     * Reads the platform dimen navigation_bar_height by name and returns 0 when that resource does
     * not exist. The value says nothing about whether a bar is shown; hasNavigationBar checks
     * that.
     */
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = UtilAppUtils.getApp().resources
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (identifier != 0) resources.getDimensionPixelSize(identifier) else 0
    }

    /**
     * Looks among the decor view's direct children for a visible one named
     * navigationBarBackground. If found, the bar counts as present unless
     * SYSTEM_UI_FLAG_HIDE_NAVIGATION is set.
     */
    @JvmStatic
    fun hasNavigationBar(window: Window): Boolean {
        val decorView = window.decorView as ViewGroup
        val childCount = decorView.childCount
        var found = false
        for (i in 0 until childCount) {
            val child = decorView.getChildAt(i)
            val id = child.id
            // Views without an id are skipped before getResourceEntryName, which throws for an id
            // it cannot resolve.
            if (id != View.NO_ID
                && "navigationBarBackground" == UtilAppUtils.getApp().resources.getResourceEntryName(id)
                && child.visibility == View.VISIBLE
            ) {
                found = true
                break
            }
        }
        return if (found) (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 else false
    }

    /** Subtracts [n] produced items from the requested amount, reporting overproduction. */
    @JvmStatic
    fun produced(requested: AtomicLong, n: Long): Long {
        var current: Long
        var update: Long
        do {
            current = requested.get()
            // An unbounded count is never reduced.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            // Returns the new value, unlike addRequested, which returns the previous one.
            // Requested 10 with n 4 stores and returns 6; requested 2 with n 5 reports the error
            // to RxJavaPlugins and clamps to 0.
            update = current - n
            if (update < 0L) {
                RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                update = 0L
            }
        } while (!requested.compareAndSet(current, update))
        return update
    }

    /** Scores a password by length, letter case mix, digits and other characters. */
    @JvmStatic
    fun passwordStrength(pw: String): Int {
        // Empty text scores 0 and anything under 8 characters scores 5, before any character
        // checks.
        if (pw.isEmpty()) {
            return 0
        }
        if (pw.length < 8) {
            return 5
        }
        // Counting runs over the trimmed text; the case checks below compare against the untrimmed
        // length.
        val trimmedLength = pw.trim().length
        var upperCount = 0
        var lowerCount = 0
        var digitCount = 0
        for (i in 0 until trimmedLength) {
            val c = pw.trim()[i]
            if (Pattern.matches("[A-Z]", c.toString())) {
                upperCount++
            }
            if (Pattern.matches("[a-z]", c.toString())) {
                lowerCount++
            }
            if (Pattern.matches("[0-9]", c.toString())) {
                digitCount++
            }
        }
        // Gives 10 when every character is upper case or every one is lower case, and 20 when both
        // cases appear. Otherwise the score is 0, as for "password1", whose letters are all one
        // case but share the text with a digit.
        val letterScore = if (upperCount != pw.length && lowerCount != pw.length) {
            if (upperCount > 0 && lowerCount > 0) 20 else 0
        } else {
            10
        }
        // Three or more digits give 20; one or two give 10.
        val digitScore = if (digitCount >= 3) 20 else if (digitCount > 0) 10 else 0
        val counted = upperCount + lowerCount + digitCount
        // Characters that are neither ASCII letters nor digits count as symbols: two or more give
        // 25, exactly one gives 10.
        val symbolScore = if (pw.trim().length - counted > 1) {
            25
        } else if (pw.trim().length - counted == 1) {
            10
        } else {
            0
        }
        val bonus = if (letterScore > 10 && digitScore > 0 && symbolScore > 0) {
            5
        } else if (letterScore > 0 && digitScore > 0 && symbolScore > 0) {
            3
        } else if (letterScore > 0 && digitScore > 0) {
            2
        } else {
            0
        }
        // Every password of eight or more characters starts from a base of 25. "Passw0rd!" has 1
        // upper, 6 lower, 1 digit and 1 symbol, giving 20 + 10 + 10 + 5 + 25 = 70; the highest
        // possible score is 95.
        return letterScore + digitScore + symbolScore + bonus + 25
    }

    /**
     * Returns obj.toString(), or an empty string when obj is null (the NullPointerException from
     * !! is caught) or when toString throws.
     */
    @JvmStatic
    fun toStringSafe(obj: Any?): String {
        var result = ""
        try {
            result = obj!!.toString()
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Builds count '0' characters by replacing the NUL chars of a fresh array; count 0 gives an
     * empty string and a negative count throws.
     */
    @JvmStatic
    fun zeros(count: Int): String {
        return String(CharArray(count)).replace("\u0000", '0'.toString())
    }

    /**
     * Copies size bytes from startIndex into a new array; a range past the end of source throws
     * ArrayIndexOutOfBoundsException from the access itself.
     */
    @JvmStatic
    fun copyBytes(source: ByteArray, startIndex: Int, size: Int): ByteArray {
        val tmp = ByteArray(size)
        for (i in 0 until size) {
            tmp[i] = source[i + startIndex]
        }
        return tmp
    }

    /** Adds two non-negative values, returning [Long.MAX_VALUE] on overflow. */
    @JvmStatic
    fun addCap(a: Long, b: Long): Long {
        // A sum of two non-negative longs that overflows wraps to a negative number, which is how
        // the cap is detected: Long.MAX_VALUE - 1 plus 5 gives Long.MAX_VALUE.
        val sum = a + b
        return if (sum < 0L) Long.MAX_VALUE else sum
    }

    /**
     * Compares byteCount bytes pairwise from each offset and stops at the first mismatch;
     * byteCount 0 returns true.
     */
    @JvmStatic
    fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) return false
        }
        return true
    }

    /**
     * Throws IllegalArgumentException for zero or negative parallelism.
     */
    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }

    /**
     * Only null and length 0 count; whitespace-only text is not empty.
     */
    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean {
        return text == null || text.length == 0
    }

    /**
     * Reverses the byte order: 0x12345678 becomes 0x78563412. The top byte is moved with ushr, so
     * its sign bit does not spread.
     */
    @JvmStatic
    fun reverseBytes(value: Int): Int {
        return ((value and 0xff) shl 24) or
            (((value and 0xff000000.toInt()) ushr 24) or
                ((value and 0xff0000) ushr 8) or
                ((value and 0xff00) shl 8))
    }

    /** Smallest power of two that is not less than [value]. */
    @JvmStatic
    fun nextPowerOfTwo(value: Int): Int {
        // numberOfLeadingZeros(value - 1) yields the bit width of value - 1, and 1 shifted by that
        // width is the answer: 5 gives 8, 8 gives 8, and 1 gives 1.
        return 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))
    }
}
