/*
 * Publishes each emitted value as LOADING when flag is 0, or as SUCCESS for any other flag, and
 * skips values equal to the current result.
 */
package app.api

import androidx.lifecycle.Observer

class StatusObserver (
    val owner: NetworkBoundResource<Any, Any>,
    val flag: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        if (flag == 0) {
            owner.setResultIfChanged(Resource(ResultStatus.LOADING, it))
        } else {
            owner.setResultIfChanged(Resource(ResultStatus.SUCCESS, it))
        }
    }
}
