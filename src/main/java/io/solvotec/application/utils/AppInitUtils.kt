/*
 * Runs startup and resume network refreshes on a background thread and caches the results in
 * PreferenceStore. On ON_CREATE it runs four independent steps, each in its own try-catch so one
 * failure does not stop the rest: refresh the saved user token, fetch the USD to CNY rate, fetch
 * the advert and decide whether to preload it, and fetch the chain error dictionary. The token and
 * rate are also posted on LiveEventBus. On ON_RESUME it fetches the channel audit status and
 * stores it per channel id. Every request uses blocking execute(), so this work must stay off the
 * main thread.
 */
package io.solvotec.application.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api2.ApiServiceHolder
import app.api2.VelleRaServices
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.AdvertisementBean
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.jeremyliao.liveeventbus.LiveEventBus
import app.feature.PreloadAdvertisementAction
import app.prefs.PreferenceStore
import app.util.AppUtils
import app.util.DeviceInfo
import app.util.GsonUtils
import util.getAppChannelId

class AppInitUtils : LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtils.runInThread {
            // Refresh the token of the saved user
            try {
                // A refresh is attempted only when a user token JSON is saved; with nothing saved
                // the request is skipped entirely.
                val userTokenStr = PreferenceStore.get("key_user_token", "")
                if (userTokenStr.isEmpty().not()) {
                    val tokenResponse = ApiServiceHolder.getApiService().refreshToken().execute()
                    val tokenStr = tokenResponse.quickBody()?.data
                    if (!tokenStr.isNullOrEmpty()) {
                        // The new token string replaces only the token field of the saved bean, so
                        // its other fields are kept. It is then stored alone under key_token and
                        // as full JSON under key_user_token, and that full JSON is posted on
                        // login_state.
                        val token = Gson().fromJson(userTokenStr, UserTokenBean::class.java)
                        token.token = tokenStr
                        PreferenceStore.put("key_token", tokenStr)
                        val tokenString = GsonUtils.toJson(token)
                        PreferenceStore.put("key_user_token", tokenString)
                        LiveEventBus.get("login_state", String::class.java)
                            .post(tokenString)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                val response =
                    ApiServiceHolder.getApiService().exchangeCoin("USD", "CNY")
                        .execute()
                val exchangeCoin = response.quickBody()?.data
                // A null or empty rate leaves the stored value and observers untouched.
                if (!exchangeCoin.isNullOrEmpty()) {
                    PreferenceStore.put("wss.mycloud.user.avatar", exchangeCoin)
                    LiveEventBus.get("observeCoinExchange", String::class.java)
                        .post(exchangeCoin)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                val response =
                    VelleRaServices.getVelleRaCasApi().getAdvertisement(AppUtils.getLanguageTag()).execute()
                // The body is cast down to a list and its first element is taken as the advert. A
                // null body, null data or an empty list all give null. An element of another type
                // throws ClassCastException, which the catch below swallows.
                val advert =
                    ((response.quickBody() as BaseRes<*>?)?.data as List<*>?)?.firstOrNull() as AdvertisementBean?
                if (advert == null) {
                    PreferenceStore.put("app_advert", "")
                } else {
                    // Preload when nothing is cached yet or the cached advert differs
                    var preAdvertiser = false
                    // An unparseable cached value (parse returning null) also counts as "nothing
                    // cached" and triggers a preload.
                    PreferenceStore.get<String?>("app_advert", null)?.let {
                        GsonUtils.parse(
                            it,
                            AdvertisementBean::class.java
                        )?.apply {
                            if (resourceHash != advert.resourceHash) {
                                // The time query is appended only when the hash changed, so the
                                // preloaded and cached URLs differ from the earlier ones. These
                                // altered URLs are what gets saved below.
                                advert.resourcePath = "${advert.resourcePath}?time=${System.currentTimeMillis()}"
                                advert.background = "${advert.background}?time=${System.currentTimeMillis()}"
                                preAdvertiser = true
                            }
                        } ?: kotlin.run {
                            preAdvertiser = true
                        }
                    } ?: kotlin.run {
                        preAdvertiser = true
                    }
                    if (preAdvertiser)
                        // The preload action runs on the UI thread while this method continues on
                        // the worker thread.
                        AppUtils.runOnUiThread(PreloadAdvertisementAction(advert))
                    // The advert is re-saved even when unchanged, so the next launch compares
                    // against the latest hash.
                    PreferenceStore.put("app_advert", GsonUtils.toJson(advert))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                val response = ApiServiceHolder.getApiService().getChainErrorDicts().execute()
                // The list is stored as JSON only when data is present and serialisation returns a
                // value; otherwise the previous dictionary stays.
                val dictList = response.quickBody()?.data as List<*>?
                if (dictList != null) {
                    AppUtils.toJsonString(dictList)?.let {
                        PreferenceStore.put("chain_error_dictlist_key", it)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Runs on every resume, so the audit flag is re-fetched each time the app returns to the
        // foreground.
        AppUtils.runInThread {
            try {
                val majorVersion = DeviceInfo.getMajorVersion()
                val response = ApiServiceHolder.getApiService().getChannelStatus(
                    getAppChannelId(),
                    majorVersion,
                    if (majorVersion.startsWith("R")) 2 else 1,
                    2
                ).execute()
                val status = response.quickBody()?.data
                val auditPass = status?.auditResult
                // A missing audit result leaves the previously stored flag for this channel
                // unchanged.
                if (auditPass != null)
                    PreferenceStore.put(
                        "audit_pass_chanel_" + getAppChannelId(),
                        auditPass
                    )
            } catch (t: Throwable) {
                // JsonSyntaxException is swallowed without printing.
                if (t !is JsonSyntaxException)
                    t.printStackTrace()
            }
        }
    }
}
