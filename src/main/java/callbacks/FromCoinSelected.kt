/*
 * Handles a picked source coin: stores it on the activity as fromCoin, then calls selectFromCoin
 * with it.
 */
package callbacks

import com.soldedex.iso.netcore.model.VelleRaCoin
import io.solvotec.application.velleRa.VelleRaHomeActivity

class FromCoinSelected(private val activity: VelleRaHomeActivity) : (VelleRaCoin) -> Unit {
    override fun invoke(it: VelleRaCoin) {
        activity.fromCoin = it
        activity.selectFromCoin(it)
    }
}
