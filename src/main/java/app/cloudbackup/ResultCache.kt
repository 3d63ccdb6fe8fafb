package app.cloudbackup

import app.cloud.backup.CloudResponseHandler
import java.util.concurrent.ConcurrentHashMap

/**
 * The response handler of each cloud-backup command, keyed by the command bytes'
 * contentToString() (for example "[1, 2]"); filled by CommandDispatcher.
 */
object ResultCache {
    val cache = ConcurrentHashMap<String, CloudResponseHandler>()
}
