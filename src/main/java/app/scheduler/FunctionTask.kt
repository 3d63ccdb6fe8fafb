/*
 * Wraps a lambda as a daemon timed task that runs it and returns -1.
 */
package app.scheduler

class FunctionTask(private val action: () -> Unit, name: String) : TimedTask(name, true) {
    override fun execute(): Long {
        action()
        return -1
    }
}
