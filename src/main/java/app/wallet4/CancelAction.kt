/*
 * When invoked, dismisses the backup session's dialog, or does nothing if none is set.
 */
package app.wallet4

class CancelAction(private val owner: BackupSession) : () -> Unit {
    override fun invoke() {
        owner.dialog?.dismiss()
    }
}
