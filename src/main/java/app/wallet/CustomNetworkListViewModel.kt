/*
 * Exposes the custom networks stored in the database as LiveData, which is created on the first
 * access of networks.
 */
package app.wallet

import android.app.Application
import app.tron.BaseViewModel
import com.soldedex.iso.dbcore.DBHelper

class CustomNetworkListViewModel(application: Application) : BaseViewModel(application) {

    val networks by lazy {
        DBHelper.instance.db.networkDao().getLiveDataByCustom(true)
    }
}
