/*
 * Starts a box write of synced wallet data: it reads a pair of wallet rows and bytes, shows
 * progress with the wallet count at 0%, then writes the bytes under the box name.
 */
package app.listener

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.uicore.widget.MyScrollView
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.reactivex.functions.Consumer

class TorraVelSyncConsumer2(
    val activity: TorraVelManageActivity
) : MyScrollView.ScrollViewListener, io.reactivex.functions.Consumer<Any> {
    override fun accept(obj: Any) {
        // Element types are unchecked at runtime, so only a non-Pair argument fails this cast.
        val pair = obj as Pair<List<WalletTable>, ByteArray>
        activity.uiHelper.setProgressDesc(
            activity.resources.getString(
                R.string.box_manage_txt_syn_password_how_wallet_progress_alert,
                pair.first.size
            ) + "(0%)"
        )
        TorraVelManageActivity.boxHelper.write(
            TorraVelManageActivity.boxName,
            pair.second,
            BoxUpdateCallback(activity, pair)
        )
    }
}
