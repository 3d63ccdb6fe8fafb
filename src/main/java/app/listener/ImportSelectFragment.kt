/*
 * Shows a toolbar screen of import choices whose visible rows depend on the chain id read from the
 * host activity's intent, and wires each row to its own click handler. The host context must
 * implement NewImportEventListener, or attaching fails. Row visibility is decided once in
 * onViewCreated, after the title is set from the activity.
 */
package app.listener

import android.content.Context
import android.os.Bundle
import android.view.View
import app.activity.BaseFragment
import config.AgreementConfig
import app.ui.binding.ToolbarBinding3
import app.util.updateAuditVisibility
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import io.solvotec.application.view.activity.NewImportSelectActivity

class ImportSelectFragment : BaseFragment() {
    companion object {
        const val DEFAULT_MODE = 0

    }
    /**
     * Starts as the BTC id but is replaced by the intent's chain_id extra, or by 0 when that extra
     * is missing, whenever the activity has an intent.
     */
    var chainId: Int = Network.BTC.id

    override val binding: ToolbarBinding3 by lazy {
        ToolbarBinding3.inflate(layoutInflater)
    }
    var listener: NewImportEventListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mListener = if (context is NewImportEventListener) {
            context
        } else {
            null
        }
        listener = mListener
        // The listener is set to null before the throw, so a failed attach leaves no stale
        // listener behind.
        if (mListener == null) {
            throw ClassCastException(
                "$context must implement NewImportEventListener"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = (activity as? NewImportSelectActivity)?.getChainTitle()
        activity?.intent?.let {
            chainId = it.getIntExtra("chain_id", 0)
        }
        if (chainId == Network.BTC.id || chainId == Network.USDT.id) {
            binding.thirdItem.visibility = View.GONE
        }
        // TRON and IOST hide both the third and fourth rows, while BTC and USDT hide only the
        // third.
        if (chainId == Network.TRON.id || chainId == Network.IOST.id) {
            binding.fourthItem.visibility = View.GONE
            binding.thirdItem.visibility = View.GONE
        }
        binding.secondItem.updateAuditVisibility()
        binding.firstItem.updateAuditVisibility()
        binding.backButton.setOnClickListener(ImportClickListener(0, this))
        binding.firstItem.setOnClickListener(ClickHandler.torraVelManageOpen)
        binding.secondItem.setOnClickListener(AgreementConfig.backupsClickListener)
        binding.fifthItem.setOnClickListener(ActivityClickListener2(this, 18))
        binding.fourthItem.setOnClickListener(ImportClickListener(1, this))
        binding.thirdItem.setOnClickListener(ClickDispatcher(this, 24))
        binding.sixthItem.setOnClickListener(ActivityClickListener(this, 19))
    }
}
