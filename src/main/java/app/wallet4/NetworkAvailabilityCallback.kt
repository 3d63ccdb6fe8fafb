/*
 * Reloads the find screen's data three seconds after a network becomes available, but only when no
 * state exists yet or its banner list is empty.
 */
package app.wallet4

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetworkAvailabilityCallback(private val viewModel: FindViewModel) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        viewModel.viewModelScope.launch {
            delay(3_000)
            // Reload when nothing was loaded yet or the banner list came back empty
            viewModel.state?.let {
                // A null banner list makes this condition false, so no reload happens in that
                // case.
                if (it.banners?.isEmpty() == true) {
                    viewModel.loadFindData()
                }
            } ?: viewModel.loadFindData()
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
    }
}
