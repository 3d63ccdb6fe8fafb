/*
 * Handles a NetworkBoundResource's network answer by detaching both the call and the database
 * source. On success it saves the body on an IO thread and attaches a fresh database query whose
 * values publish SUCCESS. On error it reattaches the old database source, whose values publish
 * ERROR with the response message.
 */
package app.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.soldedex.iso.netcore.api3.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// onChanged apiCall -> removeSource db & call
class ResponseObserver(
    val owner: NetworkBoundResource<Any, Any>,
    val apiSource: LiveData<*>,
    val dbSource: LiveData<*>
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        val response = it as ApiResponse<*>
        owner.result.removeSource(apiSource)
        // dbSource must be detached before it is re-added below with a different observer, or
        // MediatorLiveData.addSource throws. Any other ApiResponse subtype leaves result with no
        // sources and its last value.
        owner.result.removeSource(dbSource)
        if (response is ApiSuccess<*>) {
            GlobalScope.launch(Dispatchers.IO) {
                // A null body skips saving, but the database is still reloaded and published as
                // SUCCESS.
                response.body?.let { owner.saveCallResult(it) }
                withContext(Dispatchers.Main) {
                    // Read newest db data and feedback to UI.
                    // Re-initializing the source, we won't receive any further updates from the previous LiveData.
                    // Read newest data from db again
                    val newData = owner.loadFromDb()
                    owner.result.addSource(
                        newData
                    ) { newUpdate ->
                        owner.setResultIfChanged(
                            Resource(
                                ResultStatus.SUCCESS,
                                newUpdate,
                                null
                            )
                        )
                    }
                }
            }
        } else if (response is ApiError<*>) {
            // On reattach, the database's current value is delivered again, so the UI gets ERROR
            // together with the cached data.
            owner.result.addSource(
                dbSource
            ) { newData ->
                owner.setResultIfChanged(
                    Resource(
                        ResultStatus.ERROR,
                        newData,
                        response.message
                    )
                )
            }
        }
    }
}
