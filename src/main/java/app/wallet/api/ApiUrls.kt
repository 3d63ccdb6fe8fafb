package app.wallet.api

import app.prefs.PreferenceStore

object ApiUrls {

    @JvmField
    var baseUrl = if (PreferenceStore.get("app_runtime_state", false)) "https://api-test.wallet.example/" else "https://api.wallet.example/"

    val secondaryApiUrl = "http://api.secondary.example"
    @JvmField
    var walletApiUrl = "${baseUrl}wallet/api/"
    val casApiUrl = "${baseUrl}cas/api/"
    /** Base of the tracker service (TrackerApi); its calls name full addresses. */
    val fowalletUrl = "https://tracker.graph.example/"

}
