package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog3.BaseEmitterDialog
import app.listener.ClickDispatcher2
import app.listener.ViewClickHandler
import app.ui.binding.RelativeTextBinding

class BottomActionDialog : BaseEmitterDialog<Int>() {

    lateinit var binding: RelativeTextBinding

    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RelativeTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press can dismiss the dialog, and isTouchOutsideCancelable also allows touches
        // outside.
        this.isCancelable = true
        // The button and the title both send code 14, each through a different dispatcher.
        binding.actionButton.setOnClickListener(ClickDispatcher2(this,14))
        binding.titleView.setOnClickListener(ViewClickHandler(this,14))

    }


    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int{
        return Gravity.BOTTOM
    }

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }
}
