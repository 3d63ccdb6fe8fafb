package app.util

import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

/**
 * Text helpers of the screens: HTML strings to styled text, amounts whose decimals are drawn smaller,
 * addresses grouped by spaces, and the scheme-and-host part of a url.
 */
object TextFormatter {

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun toSpanned(html: String?): Spanned = fromHtml(html)

    @JvmStatic
    fun formatHtml(html: String?): Spanned = fromHtml(html)

    @JvmStatic
    fun format(html: String?): Spanned = fromHtml(html)

    /** A two-digit month read as a number, e.g. 3 for "03". */
    @JvmStatic
    fun format(value: Int): String = value.toString()

    /** The digits after the decimal point are drawn at [proportion] of the text size: "12.34" with 0.66 shrinks "34". */
    @JvmStatic
    fun format(amount: String?, proportion: Float): SpannableString {
        val text = amount ?: ""
        val span = SpannableString(text)
        val dot = text.indexOf('.')
        if (dot >= 0 && dot < text.length - 1) {
            span.setSpan(RelativeSizeSpan(proportion), dot + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    @JvmStatic
    fun formatAmount(amount: String?, proportion: Float) = format(amount, proportion)

    @JvmStatic
    fun formatMoney(amount: String?, proportion: Float) = format(amount, proportion)

    @JvmStatic
    fun spanText(amount: String?, proportion: Float) = format(amount, proportion)

    @JvmStatic
    fun applyTextSpan(amount: String?, proportion: Float) = format(amount, proportion)

    /** The text with its spaces taken out, e.g. an address shown in groups. */
    @JvmStatic
    fun toPlainText(text: String?): String = text?.replace(" ", "") ?: ""

    /** A space after every [group] characters: "abcdefgh" with 4 gives "abcd efgh". */
    @JvmStatic
    fun formatSpace(text: String?, group: Int): String {
        if (text.isNullOrEmpty() || group <= 0) return text ?: ""
        return text.chunked(group).joinToString(" ")
    }

    /** "https://a.example/x?y" gives "https://a.example". */
    @JvmStatic
    fun getProtolHost(url: String?): String {
        val uri = Uri.parse(url ?: "")
        return if (uri.scheme == null || uri.host == null) url ?: "" else "${uri.scheme}://${uri.host}"
    }

    @JvmStatic
    fun baseUrl(url: String?): String = getProtolHost(url)

    /** The rank shown for a row: 1 for the first. */
    @JvmStatic
    fun getPosTitle(context: Context?, position: Int): String = (position + 1).toString()

    @JvmStatic
    fun formatIndex(context: Context?, position: Int): String = getPosTitle(context, position)
}
