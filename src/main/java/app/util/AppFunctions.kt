package app.util

import android.content.Context
import androidx.annotation.ColorRes

// Top-level forms of the AppUtils helpers, for the files that import them by name.

fun logVerbose(msg: Any?, tag: String) = AppUtils.log(msg, tag)

fun String.loge(tag: String) = Logger2.log(tag, this)

fun toJsonString(obj: Any?): String = AppUtils.toJsonString(obj)

suspend fun runOnDispatcher(body: () -> Unit) = AppUtils.runOnDispatcher(body)

fun runOnMain(body: () -> Unit) = AppUtils.runOnUiThread(body)

fun getColorCompat(context: Context, @ColorRes id: Int): Int = with(AppUtils) { context.getColorCompat(id) }

/** "1.5 EOS" gives ("1.5", "EOS"); see AppUtils.splitPair. */
fun String.splitAmount(symbol: String) = with(AppUtils) { splitPair(symbol) }

fun String?.splitAmountOrEmpty() = with(AppUtils) { (this@splitAmountOrEmpty ?: "").splitPairDefault() }

fun spToPx(sp: Float): Int = AppUtils.spToPx(AppUtils.app, sp)

fun Context.spToPx(sp: Float): Int = AppUtils.spToPx(this, sp)
