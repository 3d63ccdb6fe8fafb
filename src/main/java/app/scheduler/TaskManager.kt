package app.scheduler

import java.util.logging.Logger

/**
 * Runs TimedTasks; holds the logger their scheduling lines go to.
 */
object TaskManager {
    @JvmField
    val scheduledLogger: Logger = Logger.getLogger(TaskManager::class.java.name)
}
