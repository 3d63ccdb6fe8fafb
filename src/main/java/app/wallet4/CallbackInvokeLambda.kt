/*
 * Callback with no arguments that dismisses the presenter's loading dialog, and does nothing when
 * that dialog is null.
 */
package app.wallet4

class CallbackInvokeLambda(val owner: PowerManagePresenter) : Function0<Unit> {
    override fun invoke() {
        owner.loadingDialog?.dismiss()
    }

}
