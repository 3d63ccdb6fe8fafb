/*
 * Wraps an Android Dialog built with the LoadingDialog style, which cannot be cancelled by the
 * user; show() installs a freshly created content view each time before displaying it.
 */
package app.activity

import android.app.Dialog
import android.content.Context
import android.view.View
import com.soldedex.iso.dbcore.R

abstract class BaseDialog(var context: Context?) {
    lateinit var view: View
    var dialog: Dialog? = null

    abstract fun useWindowAnimation(): Boolean
    abstract fun initView()
    abstract fun createView(): View

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        dialog?.setContentView(createView())
        dialog?.show()
        if (useWindowAnimation()) {
            dialog?.window?.setWindowAnimations(R.style.Animation_AppCompat_Dialog)
        }
    }

    /**
     * This runs during base construction, so initView executes before any subclass property
     * initializers, and context must be non-null here or the !! throws.
     */
    init {
        val dialog = Dialog(context!!, R.style.LoadingDialog)
        this.dialog = dialog
        initView()
        dialog.setCancelable(false)
    }
}
