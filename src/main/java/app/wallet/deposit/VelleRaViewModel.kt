/*
 * Holds exchange-history paging state: page counts pages loaded by VelleRaPageLoader and records
 * carries its results. Each value set on pageRequest starts a new queryAllTrades call whose
 * response appears on exchangePages, and switchMap drops the previous request's LiveData when a
 * new one arrives.
 */
package app.wallet.deposit

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api2.VelleRaServices
import app.exchange.VelleRaHistoryReq
import app.exchange.VelleRaOrder
import app.exchange.VelleRaPage
import app.viewmodel2.TaskViewModel
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.VelleRaBaseRes

open class VelleRaViewModel(application: Application) : TaskViewModel(application) {

    var page = 0
    val pageRequest: MutableLiveData<VelleRaHistoryReq> = MutableLiveData()
    val exchangePages: LiveData<ApiResponse<VelleRaBaseRes<VelleRaPage?>>> =
        pageRequest.switchMap {
            androidx.lifecycle.liveData { emit(VelleRaServices.getVelleRaApi().queryAllTrades(it).await()) }
        }
    val records = MutableLiveData<List<VelleRaOrder>>()
}
