package analytics

import app.util.AppUtils
import com.baidu.mobstat.StatService

/** Counts the app's named events (a simple-wallet login, authorization, transfer ...) in the analytics SDK. */
class Tracker private constructor() {

    fun track(event: String) = StatService.onEvent(AppUtils.getApp(), event, event)

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
