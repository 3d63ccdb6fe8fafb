/*
 * Handles taps on the agent details screen, and the mode fixed at construction picks the action.
 * Mode 0 closes the activity. Any other mode builds an explorer account URL from the wallet's
 * network and the shown account name.
 */
package app.listener

import android.view.View
import androidx.camera.core.impl.h_2
import com.soldedex.iso.dbcore.constant.Network
import io.solvotec.application.view.activity.AgentDetailsActivity

class AgentDetailsClickListener(val activity: AgentDetailsActivity, val mode : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                val network = activity.wallet?.networkId
                // If the wallet is null or its network is none of EOS, BOS or MEETONE, url stays
                // empty and is still passed on below.
                var url = ""
                if (network == Network.EOS.id) {
                    url = "https://www.eosx.io/account/" + activity.binding.accountText.text
                } else if (network == Network.BOS.id) {
                    url = "https://bos.eosx.io/account/" + activity.binding.accountText.text
                } else if (network == Network.MEETONE.id) {
                    url =
                        "https://meetone.eosx.io/account/" + activity.binding.accountText.text
                }
                h_2.j("/main/activity/dapp/api", "url", url)
            }
        }
    }
}
