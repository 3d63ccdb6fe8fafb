/*
 * Handles clicks on list items. Each listener holds a target, the clicked item's position and an
 * integer kind that picks the handler. Most kinds use the position to look up an entry in one of
 * the target's lists and then copy, navigate with its id, or post its name on an event bus. A
 * position outside the list's range throws when the click happens.
 */
package app.clicks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.soldedex.iso.dbcore.R
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog3.ToastHelper
import io.solvotec.application.view.activity.AddressDetailsActivity
import io.solvotec.application.view.activity.CreateAccountActivity
import io.solvotec.application.view.activity.RpcSettingActivity
import io.solvotec.application.view.activity.TokenSearchActivity
import io.solvotec.application.view.activity.TransferActivity
import router.Router
import wallet.AssetsFragment

/**
 * Click listener for list items; [actionId] selects the handler and [position] the clicked item of [target].
 */
class IndexedClickListener(val target: Any, val position: Int, val actionId: Int) : View.OnClickListener {

    /**
     * Takes the position before the activity and always builds kind 2, which is the
     * CreateAccountActivity handler.
     */
    constructor(position: Int, activity: CreateAccountActivity) : this(activity, position, 2)

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (target as com.google.android.exoplayer2.ui.StyledPlayerControlView.PlaybackSpeedAdapter).let {
                // Choosing the entry equal to it.selectedIndex skips the call, but the dialog is dismissed
                // either way.
                if (position != it.selectedIndex) {
                    // The position is used as an index into the adapter's playbackSpeeds to choose
                    // the speed to apply.
                    it.controlView.setPlaybackSpeed(it.playbackSpeeds[position])
                }
                it.controlView.settingsWindow.dismiss()
            }
            1 -> (target as AddressDetailsActivity).let {
                val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, "${it.contactAddresses[position].address}"))
                ToastHelper.getInstance().show(R.string.copy_success, ToastHelper.ToastType.SUCCESS)
            }
            2 -> (target as CreateAccountActivity).let {
                // The position itself is sent as chainId, so the order of the list decides which
                // id the generator screen receives. The activity and 35 are passed to navigation
                // along with it.
                Router.getInstance().build("/main/activity/keypair/generator")
                    .withInt("chainId", position).navigation(it, 35)
            }
            3 -> (target as RpcSettingActivity).let {
                // Unlike kind 2, this sends the id stored on the entry at the position, not the
                // position itself. Kinds 4 and the else branch work the same way.
                Router.getInstance().build("/main/activity/setting/rpc/edit").withInt("networkId", it.networkList[position].id).navigation()
            }
            4 -> (target as TokenSearchActivity).let {
                Router.getInstance().build("/main/activity/transfer/record").withInt("walletTokenId", it.moreList[position].id).navigation()
            }
            5 -> (target as TransferActivity).let {
                // Posts the account name of the history entry at the position under the "isflage"
                // key. settHistoryRefresh() is called again on each click to get the list.
                LiveEventBus
                    .get("isflage", String::class.java)
                    .post(it.settHistoryRefresh()[position].accountName)
            }
            else -> (target as AssetsFragment).let {
                // If the tracker reports -1 as not valid, the tracker is reset and the click ends
                // there without navigating.
                if (!it.itemTracker.isValid(-1)) {
                    it.itemTracker.reset()
                    return
                }
                Router.getInstance().build("/main/activity/transfer/record").withInt("walletTokenId", it.tokenList[position].tokenId).navigation()
            }
        }
    }
}
