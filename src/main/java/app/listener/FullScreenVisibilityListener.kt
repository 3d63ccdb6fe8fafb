/*
 * Reacts to system UI changes: when the navigation bar reappears while the activity is in
 * full-screen mode, builds a {"params":{"fullScreen":...}} request and passes it to
 * changeFullScreen.
 */
package app.listener

import android.view.View
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.dappsdk.Request
import org.json.JSONObject

class FullScreenVisibilityListener(val activity: DAppApiActivity) : View.OnSystemUiVisibilityChangeListener{
    override fun onSystemUiVisibilityChange(visibility: Int) {
        // A zero bit means the navigation bar is showing again, for example after the user swipes
        // it in.
        if ((visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            //显示虚拟按键
            if (activity.fullScreen) {
                val params = JSONObject()
                // This branch runs only when fullScreen is true, so the value sent is always true.
                params.put("fullScreen", activity.fullScreen)
                val dAppRequest = JSONObject()
                dAppRequest.put("params", params)
                activity.changeFullScreen(Request(dAppRequest))
            }
        }
    }
}
