package app.wallet.flash

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.app.AlertDialog
import app.image.DecimalInputFilter
import app.result.Either
import app.eos.EosActionBuilder
import app.eos.EosTransactionBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import com.soldedex.iso.dbcore.R
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom

/**
 * Amount arithmetic and formatting shared by the wallet screens, plus the small helpers the
 * flows call beside them (request nonces and keys, the OCR output file, the USDT intercept
 * dialog). Numbers may come in as BigDecimal, any Number or a numeric string; null, blank or
 * unparsable text counts as zero.
 */
object AmountFormatUtil {

    private const val DIVIDE_SCALE = 10
    private const val KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private val random = SecureRandom()

    private fun toBig(value: Any?): BigDecimal = when (value) {
        null -> BigDecimal.ZERO
        is BigDecimal -> value
        is Double -> BigDecimal.valueOf(value)
        is Float -> BigDecimal.valueOf(value.toDouble())
        is Number -> BigDecimal(value.toString())
        else -> value.toString().trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    /** a compared with b: -1, 0 or 1. */
    @JvmStatic
    fun compare(a: Any?, b: Any?): Int = toBig(a).compareTo(toBig(b))

    @JvmStatic
    fun compareAmount(a: Any?, b: Any?): Int = compare(a, b)

    @JvmStatic
    fun multiply(a: Any?, b: Any?): BigDecimal = toBig(a).multiply(toBig(b))

    @JvmStatic
    fun multiply(a: Any?, b: Any?, c: Any?): BigDecimal = multiply(a, b).multiply(toBig(c))

    /** a / b with [DIVIDE_SCALE] digits; a zero divisor gives zero. */
    @JvmStatic
    fun divide(a: Any?, b: Any?): BigDecimal {
        val divisor = toBig(b)
        if (divisor.signum() == 0) return BigDecimal.ZERO
        return toBig(a).divide(divisor, DIVIDE_SCALE, RoundingMode.HALF_UP)
    }

    /** a / b cut (not rounded) to scale digits; a zero divisor gives zero. */
    @JvmStatic
    fun divide(a: Any?, b: Any?, scale: Int): BigDecimal {
        val divisor = toBig(b)
        if (divisor.signum() == 0) return BigDecimal.ZERO.setScale(scale)
        return toBig(a).divide(divisor, scale, RoundingMode.DOWN)
    }

    @JvmStatic
    fun div(a: Any?, b: Any?): BigDecimal = divide(a, b)

    /** A raw amount in smallest units over unit, to scale digits: (1500000, 10^6, 6) is 1.500000. */
    @JvmStatic
    fun divideAmount(a: Any?, unit: Any?, scale: Int): BigDecimal = divide(a, unit, scale)

    @JvmStatic
    fun toAmount(a: Any?, unit: Any?, scale: Int): BigDecimal = divide(a, unit, scale)

    @JvmStatic
    fun sub(a: Any?, b: Any?): BigDecimal = toBig(a).subtract(toBig(b))

    @JvmStatic
    fun subtract(a: Any?, b: Any?): BigDecimal = sub(a, b)

    /** The value cut to scale digits. */
    @JvmStatic
    fun toScaledDecimal(value: Any?, scale: Int): BigDecimal = toBig(value).setScale(scale, RoundingMode.DOWN)

    @JvmStatic
    fun toDecimal(value: Any?, scale: Int): BigDecimal = toScaledDecimal(value, scale)

    @JvmStatic
    fun toBigDecimal(value: Any?, scale: Int): BigDecimal = toScaledDecimal(value, scale)

    /** Typed text as an amount cut to precision digits; blank or bad text is zero. */
    @JvmStatic
    fun parseAmount(text: String?, precision: Int): BigDecimal = toScaledDecimal(text, precision)

    /** A money value with two digits, rounded half up: 12.345 is "12.35". */
    @JvmStatic
    fun format(value: Double): String = toBig(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun format(value: Double, scale: Int): BigDecimal = toScaledDecimal(value, scale)

    /** An amount text cut to scale digits, trailing zeros dropped: ("1.23456", 4) is "1.2345". */
    @JvmStatic
    fun format(value: String?, scale: Int): String = scaleDownWithStripTrailingZerosStr(value, scale)

    @JvmStatic
    fun formatPrice(value: Any?): String = toBig(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** An amount in plain notation without trailing zeros: 2.50 is "2.5". */
    @JvmStatic
    fun formatAmount(value: Any?): String = stripTrailingZerosStr(value)

    /** An amount with exactly digits decimals, cut: (1.5, 4) is "1.5000". */
    @JvmStatic
    fun formatAmount(value: Any?, digits: Int): String = toScaledDecimal(value, digits).toPlainString()

    @JvmStatic
    fun stripTrailingZerosStr(value: Any?): String {
        val big = toBig(value)
        return if (big.signum() == 0) "0" else big.stripTrailingZeros().toPlainString()
    }

    @JvmStatic
    fun scaleDownWithStripTrailingZerosStr(value: Any?, scale: Int): String =
        stripTrailingZerosStr(toScaledDecimal(value, scale))

    @JvmStatic
    fun scaleDownWithoutStripTrailingZerosStr(value: Any?, scale: Int): String =
        toScaledDecimal(value, scale).toPlainString()

    /** part as a whole percent of total, 0 when total is not positive: (236, 336) is 70. */
    @JvmStatic
    fun calcProgress(part: Long, total: Long): Int = if (total <= 0) 0 else (part * 100 / total).toInt()

    @JvmStatic
    fun calculateProgress(part: Int, total: Int): Int = calcProgress(part.toLong(), total.toLong())

    /** Limits the field to precision decimals and integerDigits whole digits. */
    @JvmStatic
    fun setPrecision(editText: EditText?, precision: Int, integerDigits: Int) {
        editText?.filters = arrayOf(DecimalInputFilter(precision, integerDigits))
    }

    /** Runs block with the value of a successful result; a failure does nothing. */
    @JvmStatic
    fun <R> onSuccess(result: Either<*, R>, block: (R) -> Unit) {
        if (result is Either.Right) block(result.b)
    }

    private fun randomText(length: Int): String {
        val sb = StringBuilder(length)
        repeat(length) { sb.append(KEY_CHARS[random.nextInt(KEY_CHARS.length)]) }
        return sb.toString()
    }

    /** A fresh nonce for a signed request. */
    @JvmStatic
    fun randomValue(): String = randomText(16)

    /** A fresh 16-character AES-128 key, sent to the server RSA-encrypted. */
    @JvmStatic
    fun aesKey(): String = randomText(16)

    @JvmStatic
    fun getAesKey(): String = aesKey()

    /** Where the ID card camera writes its picture. */
    @JvmStatic
    fun getOutputFile(context: Context): File = File(context.filesDir, "pic.jpg")

    /**
     * Tells the user that count USDT (Omni) wallets block the screen they asked for; the router
     * interrupts the jump after this.
     */
    @JvmStatic
    fun showInterceptDialog(activity: Activity, count: Int) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.usdt_intercept_tip, count))
            .setPositiveButton(R.string.usdt_intercept_ok, null)
            .show()
    }

    /** False while the screen is going away, so touches on a closing screen are dropped. */
    @JvmStatic
    fun verify(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /**
     * The signed JSON of an EOS transfer of "amount symbol" (token contract) from wallet to the part
     * of toAndMemo before "#", with the part after it as memo, signed with the wallet's "active" key
     * (else its first usable one) unlocked by password; the proxy pay order carries it
     * (proxy.ProxyOrderSubmitter). Throws when the wallet has no usable key.
     */
    @JvmStatic
    fun createTransferData(wallet: WalletTable, amount: String, contract: String, symbol: String, password: String, toAndMemo: String): String {
        wallet.queryNetwork().queryRpcUrl()
        wallet.queryWalletData()
        val keys = wallet.walletData.filter { it.permission != "unknown" && it.permission != "invalid" }
        val key = keys.firstOrNull { it.permission == "active" } ?: keys.first()
        val privateKey = EosPrivateKey(CryptHelper.decrypt(key.data, password))
        val to = toAndMemo.substringBefore("#")
        val params = hashMapOf("quantity" to "$amount $symbol", "memo" to toAndMemo.substringAfter("#", ""), "authorization" to key.permission, "contract" to contract)
        return (EosActionBuilder(wallet.network.rpcUrl!!.toUrl(), privateKey).buildTransfer(wallet.accountName, to, params) as EosTransactionBuilder).buildSignedJson()
    }
}

/** This amount with exactly precision decimals, cut: 1.5.formatAmount(4) is "1.5000". */
fun Double.formatAmount(precision: Int): String = AmountFormatUtil.formatAmount(this, precision)

/** This amount in plain notation without trailing zeros. */
fun Double.formatAmount(): String = AmountFormatUtil.formatAmount(this)

/** The amount text with exactly precision decimals, or null when it is not a number. */
fun String?.formatAmount(precision: Int): String? =
    this?.trim()?.toBigDecimalOrNull()?.let { AmountFormatUtil.formatAmount(it, precision) }

fun Double.formatWithPrecision(precision: Int): String = AmountFormatUtil.formatAmount(this, precision)

fun formatPrice(price: Double): String = AmountFormatUtil.formatPrice(price)
