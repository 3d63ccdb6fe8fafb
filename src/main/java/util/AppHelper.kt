package util

import android.content.Context

/**
 * Holds the application context for code that runs outside a screen; WalletApplication creates the one
 * [instance] at start.
 */
class AppHelper(val context: Context) {

    companion object {
        @JvmStatic
        var instance: AppHelper? = null
    }
}
