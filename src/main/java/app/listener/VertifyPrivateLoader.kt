package app.listener

import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.VertifyPrivateActivity

class VertifyPrivateLoader(
    private val activity: VertifyPrivateActivity
) {
    fun load() {
        val companion = DBHelper.Companion
        if (DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId) != null
        ) {
            // the lookup result is only checked; nothing further is done with it
        }
    }
}
