/*
 * Re-enables the btnVelleRa button and reloads the balance; VelleRaObserver passes it as the
 * success dialog's onConfirm.
 */
package callbacks

import io.solvotec.application.velleRa.VelleRaHomeActivity

class HideLoadingAndRefresh(private val activity: VelleRaHomeActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.btnVelleRa.isEnabled = true
        activity.loadBalance()
    }
}
