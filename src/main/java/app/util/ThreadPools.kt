package app.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's shared background pool: [AppUtils.execute] and the work handed to [threadPoolLargeService] run here.
 */
object ThreadPools {

    val poolDelegate: ExecutorService by lazy { Executors.newCachedThreadPool() }
}

val threadPoolLargeService: ExecutorService
    get() = ThreadPools.poolDelegate
