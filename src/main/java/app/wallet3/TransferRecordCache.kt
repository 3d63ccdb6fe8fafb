package app.wallet3

import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.TransferRecord
import io.reactivex.Observable
import java.util.HashMap
import java.util.Optional

object TransferRecordCache {

    /**
     * This is a plain HashMap, so concurrent callers need outside synchronization.
     */
    @JvmField
    val recordCache = HashMap<String, Observable<Any?>>()

    @JvmField
    var service: Observable<*>? = null

    /** The record of a trade-refresh answer (BaseRes<TransferRecord>), or null while the backend has none. */
    @JvmStatic
    fun parseResponse(response: ApiResponse<*>): TransferRecord? =
        (response.quickBody() as BaseRes<*>?)?.takeIf { it.isSuccess }?.data as TransferRecord?
}
