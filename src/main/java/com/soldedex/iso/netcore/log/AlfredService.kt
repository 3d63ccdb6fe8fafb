/*
 * Sends error-log records to a remote endpoint as JSON POST requests on the IntentService worker
 * thread. The companion's start queues one record as an intent extra when the flags allow it.
 * onCreate builds the HTTP client before onHandleIntent reads the record and calls uploadLog,
 * which reports the outcome as a Boolean and never throws.
 */
package com.soldedex.iso.netcore.log

import android.app.IntentService
import android.content.Intent
import android.util.Log
import app.util.AppUtils
import app.api.BackendRedirectInterceptor
import app.log.ErrorLogBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.PreferenceStore
import app.util2.CoreUtils
import java.util.concurrent.TimeUnit

class AlfredService : IntentService("AlfredService") {
    /**
     * start checks the flags on every call, but errorLogUrl is read once when the companion
     * initialises, so later changes to the stored state are not seen.
     */
    companion object {
        @JvmField
        var isDebugBuild = false

        @JvmField
        var isLogDisabled = true

        // The stored runtime state selects the test or the production endpoint
        @JvmField
        val errorLogUrl: String = if (PreferenceStore.get("app_runtime_state", false)) {
            "https://api-test.wallet.example/baseapi/api/log/errorLog"
        } else {
            "https://api.wallet.example/baseapi/api/log/errorLog"
        }

        /**
         * Queues only when isDebugBuild and isLogDisabled are both false, so with the default
         * values nothing is sent.
         */
        fun start(errorLog: ErrorLogBody) {
            if (!isDebugBuild && !isLogDisabled) {
                val intent = Intent(AppUtils.getApp(), AlfredService::class.java)
                intent.putExtra("log", errorLog)
                AppUtils.getApp().startService(intent)
            }
        }
    }
    lateinit var okHttpClient: OkHttpClient

    override fun onCreate() {
        super.onCreate()
        // Every timeout is 201000 ms, about 201 seconds, and each request passes through
        // BackendRedirectInterceptor.
        okHttpClient = OkHttpClient.Builder().connectTimeout(201000, TimeUnit.MILLISECONDS)
            .readTimeout(201000, TimeUnit.MILLISECONDS)
            .writeTimeout(201000, TimeUnit.MILLISECONDS)
            .addInterceptor(BackendRedirectInterceptor()).build()
    }

    override fun onHandleIntent(intent: Intent?) {
        // An intent with a true "db" flag takes the stored-log branch, and any other intent is
        // treated as a single record.
        if (intent?.getBooleanExtra("db", false) == true) {
            if (!CoreUtils.isNetworkConnected(AppUtils.getApp())) {
                return
            }
            // Nothing fills this list, so no stored logs are sent from here
            val logs = mutableListOf<ErrorLogBody>()
            for (log in logs) {
                uploadLog(log)
            }
        } else {
            // A null intent or a missing record does nothing, and an offline record is dropped,
            // not retried.
            intent?.getParcelableExtra<ErrorLogBody>("log")?.let { log ->
                if (CoreUtils.isNetworkConnected(AppUtils.getApp())) {
                    uploadLog(log)
                }
            }
        }
    }

    /**
     * Returns true only for a 2xx response. Any thrown error, such as a timeout, yields false, and
     * use closes the response in every case.
     */
    fun uploadLog(log: ErrorLogBody): Boolean {
        val str = AppUtils.gson.toJson(log)
        val body = str.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder().url(errorLogUrl).post(body).build()
        val call = okHttpClient.newCall(request)
        return try {
            call.execute().use { execute ->
            if (execute.isSuccessful) {
                Log.d("AlfredService", "success")
                true
            } else {
                Log.d("AlfredService", "fail")
                false
            }
            }
        } catch (th: Throwable) {
                Log.d("AlfredService", "error")
            th.printStackTrace()
            false
        }
    }
}
