package app.wallet3

import com.soldedex.iso.netcore.bean.TransferRecord
import gb.x_2
import sa.p_2
import java.util.HashMap
import java.util.Optional

object TransferRecordCache {

    /**
     * This is a plain HashMap, so concurrent callers need outside synchronization.
     */
    @JvmField
    val recordCache = HashMap<String, p_2<Optional<TransferRecord>>>()

    @JvmField
    var service: x_2? = null
}
