/*
 * Resets both stored API error counters to zero whenever the system reports that a network is
 * available.
 */
package app.wallet.api

import android.net.ConnectivityManager
import android.net.Network
import app.prefs.PreferenceStore

class NetworkAvailableCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        PreferenceStore.put("api_error_count", 0)
        PreferenceStore.put("api_error_dialog", 0)
    }
}
