/*
 * Shows a pair of rounded text buttons. The export button uses the shared
 * ClickHandler.openMainActivity listener, and the transfer button posts ACTION_CLOSE_BINDING_TOAST
 * on RxBus through send2. Window animation is always on, and initView does nothing.
 */
package app.dialog3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.activity.BaseDialog
import app.binding.RoundTextPairBinding
import com.soldedex.iso.plugin.eos.presenter.ClickHandler

class TwoButtonDialog(context: Context) : BaseDialog(context) {

    override fun createView(): View {
        val binding = RoundTextPairBinding.inflate(LayoutInflater.from(context), null, false)
        binding.gotoExportText.setOnClickListener(ClickHandler.openMainActivity)
        binding.gotoTransferText.setOnClickListener {
            RxBus.default.send2(Event(EventAction.ACTION_CLOSE_BINDING_TOAST))
        }
        return binding.root
    }


    override fun initView() {

    }

    override fun useWindowAnimation(): Boolean {
        return true
    }


}
