package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog3.BaseEmitterDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network

/**
 * Asks the user to confirm a DApp request (its params are shown as they came). Emits "0" for
 * cancel (also when the dialog goes away otherwise), "1" to sign this one, "2" to sign and not ask
 * again for this DApp. A watch wallet cannot sign, so only cancel is offered.
 */
class DAppConfirmDialog : BaseEmitterDialog<String>() {

    private var answered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val watcher = args.getBoolean("watcher")
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48); setBackgroundColor(android.graphics.Color.WHITE) }
        root.addView(TextView(context).apply { text = Network.getByNetWorkId(args.getInt("networkId"))?.chainName ?: "" })
        root.addView(TextView(context).apply { text = args.getString("params") })
        val remember = CheckBox(context).apply { setText(R.string.dapp_contract_app_auto_password_alert_content) }
        if (watcher) {
            root.addView(TextView(context).apply { setText(R.string.transfer_with_watcher_tips) })
        } else {
            root.addView(remember)
        }
        root.addView(Button(context).apply { setText(R.string.cancel); setOnClickListener { answer("0") } })
        if (!watcher) {
            root.addView(Button(context).apply {
                setText(R.string.confirm)
                setOnClickListener { answer(if (remember.isChecked) "2" else "1") }
            })
        }
        return root
    }

    private fun answer(mark: String) {
        answered = true
        emit(mark)
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        if (!answered) emit("0")
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: String, networkId: Int, watcher: Boolean) = DAppConfirmDialog().apply {
            arguments = Bundle().apply {
                putString("params", params)
                putInt("networkId", networkId)
                putBoolean("watcher", watcher)
            }
        }
    }
}
