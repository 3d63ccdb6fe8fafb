/*
 * Base for named scheduled tasks, whose execute returns a Long, with nextTime starting at -1.
 */
package app.scheduler

abstract class TimedTask(val name: String, val daemon: Boolean) {
    var nextTime: Long = -1
    var owner: LogEntry? = null
    abstract fun execute(): Long
    override fun toString(): String {
        return name
    }
}
