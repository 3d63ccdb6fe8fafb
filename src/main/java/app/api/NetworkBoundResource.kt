package app.api

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soldedex.iso.netcore.api3.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor() {

    /**
     * This is the single output for observers, and every state change is published through this
     * mediator.
     */
    val result: MediatorLiveData<Resource<ResultType>> = MediatorLiveData()

    /**
     * Synchronously save response data to local database
     */
    @WorkerThread
    abstract fun saveCallResult(item: RequestType)

    @MainThread
    abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    abstract fun onDbValue(it:Any?)

    @MainThread
    abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    /**
     * Sets the result only when it differs from the current value.
     */
    @MainThread
    fun setResultIfChanged(r: Resource<ResultType>) {
        // Resource is a data class, so equality is structural: a value with the same status, data
        // and message is not re-emitted.
        if(result.value != r){
            result.value = r
        }
    }

    /**
     * The main entry point for network-bound resource in the whole framework.
     */
    init {
        // Runs on Main because setting the value and addSource must happen on the main thread.
        // LOADING is published before the db is read.
        GlobalScope.launch(Dispatchers.Main) {

            // Mark current state of resource as LOADING.
            result.value = Resource(
                ResultStatus.LOADING, null, null
            )

            // The first db value starts the network call (DispatchObserver's flag 0, written here).
            val db: LiveData<ResultType> = loadFromDb()

            // Add current source as a source of result to track its updates. Current source
            // here is data from local database and its updates will update result finally.
            @Suppress("UNCHECKED_CAST")
            val resource = this@NetworkBoundResource as NetworkBoundResource<Any, Any>
            result.addSource(db) { value ->
                // The db source is removed before createCall so this step runs once. It is then
                // re-added with a LOADING observer, while ResponseObserver handles the call's
                // response.
                result.removeSource(db)
                onDbValue(value)
                val call = createCall()
                result.addSource(db, StatusObserver(resource, 0))
                result.addSource(call, ResponseObserver(resource, call, db))
            }

        }
    }
}
