package executor

import java.util.concurrent.ScheduledExecutorService

/** Ends a scheduled executor (camera.core.impl.l_2's default kind): no new task starts, queued ones still run. */
object ExecutorUtils {
    @JvmStatic
    fun shutdown(executor: ScheduledExecutorService) = executor.shutdown()
}
