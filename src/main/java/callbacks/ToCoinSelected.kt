/*
 * Handles a picked target coin: stores it as toCoin, then calls selectToCoin with it.
 */
package callbacks

import com.soldedex.iso.netcore.model.VelleRaCoin
import io.solvotec.application.velleRa.VelleRaHomeActivity

class ToCoinSelected(private val activity: VelleRaHomeActivity) : (VelleRaCoin) -> Unit {
    override fun invoke(it: VelleRaCoin) {
        activity.toCoin = it
        activity.selectToCoin(it)
    }
}
