/*
 * Frees in-memory caches when the system asks the app to trim memory. At moderate level or above
 * it clears Glide's memory cache and TimedCache; lower levels are only logged.
 */
package app

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.cache.TimedCache
import app.util.AppUtils
import app.util.Logger2
import com.bumptech.glide.Glide

class MemoryTrimCallbacks : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {
        Logger2.log("WalletApplication", "======onTrimMemory=======$level")
        // Stronger trim levels have higher values, so TRIM_MEMORY_COMPLETE (80) passes this test
        // while TRIM_MEMORY_UI_HIDDEN (20) does not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            Glide.get(AppUtils.getApp()).clearMemory()
            TimedCache.clear()
        }
    }

}
