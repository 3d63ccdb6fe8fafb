package app.listener

import android.view.View
import app.popup.CollectPopup
import app.popup.PopupBuilder
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import io.solvotec.application.view.activity.DappDetailsActivity

/**
 * Binds the DApp details screen's comment popup (R.layout.item_leader_board). Kind 2 (the only one created,
 * by DappDetailsPopupListener): its delete row deletes the user's own comment and closes the popup
 * (ClickActionDispatcher kind 15, which closes it through a CollectPopup holding the window).
 */
class DappDetailsPopupViewListener(private val activity: DappDetailsActivity, private val kind: Int) : PopupBuilder.OnViewListener {
    override fun initViews(view: View, popup: PopupBuilder) {
        if (kind == 2) {
            val holder = CollectPopup(activity).apply { window = popup.popupWindow }
            view.findViewById<View>(R.id.delete_text).setOnClickListener(ClickActionDispatcher(activity, holder, 15))
        }
    }
}
