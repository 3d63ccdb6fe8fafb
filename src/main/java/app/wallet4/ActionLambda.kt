/*
 * Callback with no arguments that runs the owning presenter's exportAll each time it is invoked.
 */
package app.wallet4

class ActionLambda(val owner: SeniorManagePresenter) : Function0<Unit> {

    override fun invoke() {
        owner.exportAll()
    }

}
