package app.wallet3

import com.soldedex.iso.netcore.bean.TransferRecord
import io.reactivex.Observable
import java.util.HashMap
import java.util.Optional

object TransferRecordCache {

    /**
     * This is a plain HashMap, so concurrent callers need outside synchronization.
     */
    @JvmField
    val recordCache = HashMap<String, Observable<Optional<TransferRecord>>>()

    @JvmField
    var service: Observable<*>? = null
}
