package command

/**
 * Marks a cloud-backup response handler with the command it answers (two numbers, e.g. [2, 5]);
 * CommandDispatcher registers every handler it finds under them.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Command(val value: IntArray)
