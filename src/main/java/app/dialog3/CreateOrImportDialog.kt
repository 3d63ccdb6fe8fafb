/*
 * Offers to create or import a wallet for the given chain name and passes the choice to
 * OnSelectListener as an int. getView builds the buttons, and show2 then fits the window to the
 * bottom of the screen.
 */
package app.dialog3

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.binding.ButtonPanelBinding
import app.dialog2.BaseDialog
import app.util.updateAuditVisibility
import com.soldedex.iso.dbcore.R

class CreateOrImportDialog(context: Context, val chainName: String, val onSelectListener: OnSelectListener) :
    BaseDialog(context, "CreateOrImportDialog") {

    override fun getView(): View {
        val binding = ButtonPanelBinding.inflate(LayoutInflater.from(context),
            null, false)
        // Both button labels fill chainName into their format strings.
        binding.next.text = context.getString(R.string.dialog_create_wallet, chainName)
        binding.dismiss.text = context.getString(R.string.dialog_import_wallet, chainName)
        // Create reports 0, import reports 1; each then closes the dialog, as does the close button.
        binding.rlOne.setOnClickListener {
            onSelectListener.onSelect(0)
            dismiss()
        }
        binding.main.setOnClickListener {
            onSelectListener.onSelect(1)
            dismiss()
        }
        binding.action.setOnClickListener { dismiss() }
        // The create row and the divider line both go through updateAuditVisibility.
        updateAuditVisibility(binding.rlOne)
        updateAuditVisibility(binding.viewLine)
        return binding.root
    }

    override fun show2() {
        // The base show2 runs first so the window is set up. The window is then pinned to the
        // bottom, its padding cleared and its width set to the screen width in pixels.
        super.show2()
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0,  0, 0)
        val params: WindowManager.LayoutParams = window.attributes
        params.width = context.resources.displayMetrics.widthPixels
        window.attributes = params
        window.setWindowAnimations(2131952718)
    }

    override fun isCancelable(): Boolean = true

    interface OnSelectListener {
        fun onSelect(type: Int)
    }
}
