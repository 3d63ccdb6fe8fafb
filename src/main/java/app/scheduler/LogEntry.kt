package app.scheduler

/**
 * The queue a TimedTask belongs to, as its log lines name it.
 */
class LogEntry(val prefix: String)
