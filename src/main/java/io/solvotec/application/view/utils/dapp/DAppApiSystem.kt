/*
 * Answers system-namespace DApp queries synchronously, each sending code 10000 and one data field
 * straight back through the bridge.
 */
package io.solvotec.application.view.utils.dapp

import app.util.CurrencySettings
import app.util.DeviceInfo
import io.solvotec.dappsdk.DAppApi
import io.solvotec.dappsdk.DAppBridge
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import io.solvotec.dappsdk.annotation.Namespace
import io.solvotec.dappsdk.standard.IDAppApiSystem
import app.prefs.PreferenceStore

@Namespace("system")
class DAppApiSystem(bridge: DAppBridge) : DAppApi(bridge), IDAppApiSystem {
    override fun onDestroy() {}

    override fun getLanguageSetting(request: Request?) {
        val response = Response(10000, "success")
        // Only Chinese maps to zh; every other language setting reports en.
        if (CurrencySettings.getCurrentLanguage() == CurrencySettings.Language.CHINESE) {
            response.putData("languageSetting", "zh")
        } else {
            response.putData("languageSetting", "en")
        }
        bridge.callback(request, response)
    }

    override fun getSdkInfo(request: Request?) {
        val response = Response(10000, "success")
        // Reports a fixed string, independent of the app version that getWalletVersion returns.
        response.putData("version", "1.0.6")
        bridge.callback(request, response)
    }

    override fun getSymbol(request: Request?) {
        val response = Response(10000, "success")
        // Falls back to CNY when the preference holds no value; the cast assumes any stored value
        // is a String.
        val symbol = PreferenceStore.get(
            "com.soldedex.iso.data.legal",
            "CNY"
        ) as String
        response.putData("symbol", symbol)
        bridge.callback(request, response)
    }

    fun getWalletVersion(request: Request?) {
        val response = Response(10000, "success")
        // Unlike getSdkInfo, this version is read from the device or app at call time.
        response.putData("version", DeviceInfo.getVersionName())
        bridge.callback(request, response)
    }
}
