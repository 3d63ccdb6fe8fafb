/*
 * Gathers app-wide helpers around the one Application held in app: accessors, unit conversion,
 * JSON through a shared Gson, logging, date formatting, reflective field copying, click throttling
 * and thread hops. Most helpers that need a context read app, so app must be assigned before any
 * of them runs. Many members are aliases that forward to one implementation. For example,
 * toJsonString, toJsonStr, toJson and stringify all reach GsonUtils.toJson, and three
 * click-listener names all reach setThrottledClickListener.
 */
package app.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppUtils {
  /**
   * With complex map key serialization on, a map whose keys are objects is written as an array of
   * key/value pairs instead of using each key's toString.
   */
  val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()

  /**
   * Must be assigned before first use; reading it earlier throws
   * UninitializedPropertyAccessException. Every accessor below returns this same instance.
   */
  @get:JvmName("app")
  lateinit var app: Application

  fun getApp(): Application = app

  fun getApplication(): Application = app

  fun getContext(): Context = app

  val application: Application
    @JvmName("application") get() = app

  val context: Context
    @JvmName("context") get() = app

  val appContext: Context
    get() = app.applicationContext

  val json: Gson
    get() = gson

  /**
   * Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
   * 0.5 = 28.
   */
  fun dpToPx(dp: Float): Int = (dp * app.resources.displayMetrics.density + 0.5f).toInt()

  val languageTag
    /**
     * Only a current language whose enum name is exactly CHINESE gives zh-CN; every other language
     * falls back to en-US.
     */
    @JvmName("languageTag") get() = if (TextUtils.equals(CurrencySettings.getCurrentLanguage().name, "CHINESE")) {
      "zh-CN"
    } else {
      "en-US"
    }

  /**
   * Any parse error is printed and turned into null, so callers cannot tell a failed parse from
   * JSON that was literally null.
   */
  fun <T> String.fromJson(typeOfT: Type): T? = try {
    gson.fromJson<T>(this, typeOfT)
  } catch (e: Exception) {
    e.printStackTrace()
    null
  }

  fun getLanguageTag(): String = languageTag

  fun getLanguage(): String = languageTag

  fun getCurrentLanguage(): CurrencySettings.Language = CurrencySettings.getCurrentLanguage()

  fun getDeviceUuid(): String = DeviceIdUtil.getDeviceUuid(app)

  @JvmName("fromJsonOf")
  fun fromJson(json: String, typeOfT: Type): Any? = json.fromJson<Any>(typeOfT)

  fun Any.logUtils() {
    // Inside this extension, the one-argument call resolves to the Any.logDebug extension below,
    // whose body is empty, so nothing is logged.
    logDebug("utils")
  }

  fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

  // No-op logging hooks
  fun Any.logVerbose(tag: String) {
  }

  fun Any.logDebug(tag: String) {
  }

  @JvmName("logUtilsOf")
  fun logUtils(obj: Any?) = log(obj, "utils")

  fun log(msg: Any?, tag: String) = Logger2.log(tag, msg.toString())

  @JvmName("logVerboseOf")
  fun logVerbose(msg: Any?, tag: String) = log(msg, tag)

  fun verbose(msg: Any?, tag: String) = log(msg, tag)

  @JvmName("logDebugOf")
  fun logDebug(msg: Any?, tag: String) = Logger2.logDebug(tag, msg.toString())

  fun logInfo(msg: Any?) = log(msg, "info")

  /**
   * Uses scaledDensity, so the result follows the user's font-size setting as well as the screen
   * density.
   */
  fun spToPx(context: Context, sp: Float): Int = (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

  fun getStatusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // An identifier of 0 means the platform has no such dimension, and the height is then reported
    // as 0.
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
  }

  fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Gives false when the service is missing or there is no active network, as well as when the
    // active network is not connected.
    return manager?.activeNetworkInfo?.isConnected == true
  }

  /**
   * A new SimpleDateFormat is built on each call because instances of that class are not safe to
   * share between threads.
   */
  fun formatDateTimeSeconds(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

  fun data2StrTime(millis: Long): String = formatDateTimeSeconds(millis)

  fun formatDateTimeMinutes(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))

  /**
   * "2021-05-01T08:30:00" gives its epoch millis in the default time zone; text that does not parse gives 0.
   */
  fun parseIsoDateTimeMillis(text: String?): Long = try {
    // Null text becomes an empty string, which fails to parse and so also gives 0.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(text ?: "")?.time ?: 0L
  } catch (e: Exception) {
    0L
  }

  /**
   * Copies each field of [from] into the field of the same name and type in [to]; other fields stay.
   */
  fun copyFields(from: Any, to: Any) {
    // Only fields declared on the runtime class of from are read, so inherited fields are not
    // copied; static fields are skipped on both sides.
    from.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
      try {
        // A target without a field of this name throws NoSuchFieldException, which the catch below
        // ignores, so that field is skipped.
        val target = to.javaClass.getDeclaredField(field.name)
        // The field types must be identical; a subtype or a boxed/primitive pair does not count as
        // a match.
        if (target.type == field.type && !Modifier.isStatic(target.modifiers)) {
          field.isAccessible = true
          target.isAccessible = true
          target.set(to, field.get(from))
        }
      } catch (e: NoSuchFieldException) {
      }
    }
  }

  /**
   * A click within 500 ms of the last handled one on the same view is dropped.
   */
  fun setThrottledClickListener(view: View, block: (View) -> Unit) {
    // Each listener captures its own last, so the 500 ms window applies per view. Starting at 0
    // lets the first click through.
    var last = 0L
    view.setOnClickListener {
      // Uses elapsedRealtime, so changes to the wall clock cannot open or close the window.
      val now = SystemClock.elapsedRealtime()
      if (now - last >= 500) {
        last = now
        block(it)
      }
    }
  }

  fun setOnDebouncedClickListener(view: View, block: (View) -> Unit) = setThrottledClickListener(view, block)

  fun setThrottleClick(view: View, block: (View) -> Unit) = setThrottledClickListener(view, block)

  fun runOnMain(body: () -> Unit) = runOnUiThread(body)

  fun execute(body: () -> Unit) = ThreadPools.poolDelegate.execute(body)

  suspend fun runOnDispatcher(body: () -> Unit) {
    // The caller suspends until body has finished on the main dispatcher.
    withContext(Dispatchers.Main) {
      body()
    }
  }

  fun runInThread(body: () -> Unit) {
    // touching the holder initializes ThreadPools before the thread starts
    ThreadPools.poolDelegate
    // Starts a separate raw thread for body; the pool is touched only for its initialization and
    // does not run body.
    Thread(body).start()
  }

  fun runOnUiThread(body: () -> Unit) {
    // The body is always posted to the queue, even when called on the main thread, so it runs
    // after the current message finishes.
    Handler(Looper.getMainLooper()).post(body)
  }

  inline fun <T1, T2, R> letBoth(data1: T1?, data2: T2?, block: (T1, T2) -> R?): R? {
    // Also gives null when block itself returns null.
    return if (data1 != null && data2 != null) block(data1, data2) else null
  }

  fun Any.toJsonString(): String = GsonUtils.toJson(this)

  @JvmName("toJsonStringOf")
  fun toJsonString(obj: Any?): String = GsonUtils.toJson(obj)

  fun toJsonStr(obj: Any?): String = toJsonString(obj)

  fun toJson(obj: Any?): String = toJsonString(obj)

  fun stringify(obj: Any?): String = toJsonString(obj)

  fun String.splitPair(symbol: String) = try {
    // Splits on single spaces: "12.5 ABC" gives ("12.5", "ABC"), and any further tokens are
    // ignored.
    val str = split(" ")
    // Text without a space has no second element, so indexing throws and the pair becomes ("0",
    // symbol).
    str[0] to str[1]
  } catch (e: Throwable) {
    "0" to symbol
  }

  fun String.splitPairDefault() = splitPair("")

  fun splitQuantity(quantity: String, symbol: String) = quantity.splitPair(symbol)

  fun splitBalance(balance: String) = balance.splitPairDefault()
}
