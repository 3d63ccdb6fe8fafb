package app.util

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppUtils {
  val gson: Gson = com.google.gson.d().also { it.k = true }.a()

  /**
   * Must be assigned before dpToPx is called, or the lateinit access throws.
   */
  lateinit var app: Application

  /**
   * Adding 0.5 rounds to nearest: 10dp at density 2.75 is 27.5, giving 28.
   */
  fun dpToPx(dp: Float): Int = (dp * app.resources.displayMetrics.density + 0.5f).toInt()

  val languageTag
    get() = if (TextUtils.equals(CurrencySettings.getCurrentLanguage().name, "CHINESE")) {
      "zh-CN"
    } else {
      "en-US"
    }

  /**
   * Malformed JSON or a type mismatch is logged and yields null instead of throwing.
   */
  fun <T> String.fromJson(typeOfT: Type): T? = try {
    gson.fromJson<T>(this, typeOfT)
  } catch (e: Exception) {
    e.printStackTrace()
    null
  }

  fun Any.logUtils() {
    logDebug("utils")
  }

  fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

  // No-op logging hooks
  fun Any.logVerbose(tag: String) {
  }

  fun Any.logDebug(tag: String) {
  }

  suspend fun runOnDispatcher(body: () -> Unit) {
    withContext(Dispatchers.Main) {
      body()
    }
  }

  fun runInThread(body: () -> Unit) {
    // touching the holder initializes ThreadPools before the thread starts
    ThreadPools.poolDelegate
    Thread(androidx.camera.core.impl.i_2(body, 10)).start()
  }

  fun runOnUiThread(body: () -> Unit) {
    Handler(Looper.getMainLooper()).post(androidx.camera.core.impl.l_2(body, 16))
  }

  inline fun <T1, T2, R> letBoth(data1: T1?, data2: T2?, block: (T1, T2) -> R?): R? {
    return if (data1 != null && data2 != null) block(data1, data2) else null
  }

  fun Any.toJsonString(): String = GsonUtils.toJson(this)

  /**
   * "1.5 EOS" gives ("1.5", "EOS"); input with no space gives ("0", symbol).
   */
  fun String.splitPair(symbol: String) = try {
    val str = split(" ")
    str[0] to str[1]
  } catch (e: Throwable) {
    "0" to symbol
  }

  fun String.splitPairDefault() = splitPair("")
}
