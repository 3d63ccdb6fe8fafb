/*
 * Click handler for the transfer details screen whose behaviour is fixed by mode at construction.
 * Mode 0 copies the formatted text of valueFour to the clipboard and shows a success toast. Any
 * other mode reacts only to the cellSix click: it builds an explorer URL from the activity's
 * network id and the text in valueFive. It then passes that URL with a route path to h_2.j, or
 * opens NetworkSwitchDialog when a custom network has no explorer.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.camera.core.impl.h_2
import app.dialog.NetworkSwitchDialog
import app.dialog3.ToastHelper
import app.util.TextFormatter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import io.solvotec.application.view.activity.EthTransferDetailsActivity
import java.util.Objects

class TxDetailsClickListener(val activity: EthTransferDetailsActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里。
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        TextFormatter.format(activity.binding.valueFour.text.toString())
                    )
                )
                ToastHelper.getInstance().showRes(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            else -> {
                Objects.requireNonNull(activity)
                // Clicks on any view other than the trace cell (cellSix) do nothing in this mode.
                if (v.id == R.id.cellSix) {
                    // An id that matches no network gives null here, so startr is null, no
                    // built-in host matches, and the default Etherscan URL is used.
                    val networks = Network.getByNetWorkId(activity.networkId)
                    val startr = if(networks == null) null else networks.id
                    val str: String

                    // These five networks have fixed explorer hosts, and their URLs carry no
                    // traces query.
                    if (startr == Network.BSC.id || startr == Network.HECO.id || startr == Network.OKEX.id || startr == Network.POLYGON.id || startr == Network.OPTIMISM.id) {
                        str = when (startr) {
                            Network.BSC.id -> {
                                "https://bscscan.com/tx/" + activity.binding.valueFive.text
                            }
                            Network.HECO.id -> {
                                "https://hecoinfo.com/tx/" + activity.binding.valueFive.text
                            }
                            Network.OKEX.id -> {
                                "https://www.oklink.com/okexchain/tx/" + activity.binding.valueFive.text
                            }
                            Network.POLYGON.id -> {
                                "https://www.polygonscan.com/tx/" + activity.binding.valueFive.text
                            }
                            Network.OPTIMISM.id -> {
                                "https://optimistic.etherscan.io/tx/" + activity.binding.valueFive.text
                            }
                            else -> {
                                ""
                            }
                        }
                    } else {
                        // A custom network uses its configured explorer base, for example
                        // "<explorer>/tx/<valueFive>?listView=traces"; a blank explorer yields an
                        // empty URL.
                        if(networks != null && networks.custom){
                            str = if(networks.explorer.isNotBlank()){
                                networks.explorer +"/tx/" + activity.binding.valueFive.text + "?listView=traces"
                            }else{
                                ""
                            }

                        }else{
                            // Every other known, non-custom network ends up here.
                            str = "https://cn.etherscan.com/tx/" + activity.binding.valueFive.text + "?listView=traces"
                        }
                    }
                    // Only a custom network with a blank URL opens the switch dialog; every other
                    // URL, built-in or custom, goes to the route.
                    if(networks!=null && networks.custom && str.isBlank()){
                        NetworkSwitchDialog(activity,activity.networkId).show()
                    }else{
                        h_2.j("/main/activity/dapp/api", "url", str)
                    }
                }
            }
        }
    }

}
