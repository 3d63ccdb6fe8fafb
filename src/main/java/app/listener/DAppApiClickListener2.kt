/*
 * Handles two clicks on the DApp page. Action 0 builds a menu dialog from the page's current state
 * and sends the chosen item onward, and any other action reloads the page. The presenter is cast
 * to DAppApiPresenter on every read, so the activity must use that presenter type or the click
 * throws ClassCastException.
 */
package app.listener

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import app.dialog3.ActionMenuDialog
import io.reactivex.internal.functions.Functions as RxFunctions
import app.wallet4.DAppApiPresenter
import app.wallet4.ErrorDispatcher
import app.wallet4.EventRouter
import io.solvotec.application.view.activity.DAppApiActivity

class DAppApiClickListener2(val activity: DAppApiActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.apply {
                    // The menu URL is the coin app's path when a coin app with a non-null path is
                    // set, and otherwise the activity's own URL.
                    val path = (getPresenter() as DAppApiPresenter).coinApp?.path ?: getUrl()
                    // True only for the exact SCREEN_ORIENTATION_LANDSCAPE value, so sensor or
                    // reverse landscape counts as not landscape.
                    val isLandscape = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    val isFullScreen = fullScreen
                    // Collecting and switching account need a coin app, and the detail entry also
                    // needs that coin app to have an id.
                    val canCollect = (getPresenter() as DAppApiPresenter).coinApp != null
                    // Without dapp details the page counts as not collected.
                    val isCollect = dappDetail?.isCollection ?: false
                    val canDappDetail = (getPresenter() as DAppApiPresenter).coinApp?.id != null
                    val canChangedAccount = (getPresenter() as DAppApiPresenter).coinApp != null
                    val menuDialog = ActionMenuDialog()
                    val bundle = Bundle()
                    bundle.putString("url", path)
                    bundle.putBoolean("isLandscape", isLandscape)
                    bundle.putBoolean("isFullScreen", isFullScreen)
                    bundle.putBoolean("canCollect", canCollect)
                    bundle.putBoolean("isCollect", isCollect)
                    bundle.putBoolean("canDappDetail", canDappDetail)
                    bundle.putBoolean("canChangedAccount", canChangedAccount)
                    menuDialog.arguments = bundle
                    // The chosen menu item goes to EventRouter with action 12. Errors are printed
                    // (DAPP_API_ERROR).
                    menuDialog.showForResult(supportFragmentManager, "dappMenu")
                        .subscribe(
                            EventRouter(this, 12),
                            ErrorDispatcher.DAPP_API_ERROR,
                            RxFunctions.EMPTY_ACTION,
                            RxFunctions.emptyConsumer()
                        )
                }
            }
            else -> {
                // Every action other than 0 lands here, so an unexpected action number reloads the
                // page instead of failing.
                activity.reloadPage()
            }
        }
    }
}
