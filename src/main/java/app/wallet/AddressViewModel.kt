/*
 * Exposes two LiveData pipelines that yield Resource<AppCacheTable>, plus an Rx subject that
 * relays boolean results. Setting a value on either trigger LiveData builds a fresh source over
 * the shared addressRepository; the string value itself is never passed to that source.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.soldedex.iso.dbcore.table.record.AppCacheTable
import app.api.Resource
import app.tron.BaseViewModel
import app.runner.Router
import app.tools.AddressFetchSource
import app.tools.AddressCacheSource
import io.reactivex.subjects.PublishSubject

class AddressViewModel(application: Application) : BaseViewModel(application) {

    //for cache
    val keyword: MutableLiveData<String> = MutableLiveData()
    val addressKeyword:MutableLiveData<String> = MutableLiveData()
    //仓库
    val addressRepository = Router()
    /**
     * Each new addressKeyword value drops the previous source and builds a new AddressFetchSource,
     * so setting the same string again still starts a new fetch.
     */
    val addressResult: LiveData<Resource<AppCacheTable>> = addressKeyword.switchMap {
        AddressFetchSource(addressRepository).liveData
    }
    /**
     * Same rebuild-on-every-value rule as addressResult, but it builds an AddressCacheSource.
     */
    val cachedResult: LiveData<Resource<AppCacheTable>> = keyword.switchMap {
        AddressCacheSource(addressRepository).liveData
    }
    /**
     * A PublishSubject delivers only values sent after a subscriber attaches, so calls to publish
     * made before subscribing are lost.
     */
    var resultSubject: PublishSubject<Boolean> = PublishSubject.create()
    fun publish(b:Boolean) {
        resultSubject.onNext(b)
    }

}
