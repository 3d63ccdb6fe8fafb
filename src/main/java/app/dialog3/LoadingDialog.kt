/*
 * A loading indicator built on the dialog2 BaseDialog. getView inflates the layout and applies the
 * current message. show2 creates an AlertDialog around that view on first use and registers it
 * once with DialogManager. It then shows the dialog only while the context is valid. The dismiss
 * listener also clears onCancel and dialogFragment after calling them, so callers must set them
 * again before the next show.
 */
package app.dialog3

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.binding.RelativeRootBinding
import app.dialog2.BaseDialog
import app.dialog2.DialogManager
import app.image.ContextUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.uicore.widget.FontTextView

class LoadingDialog(context: Context?, tag: String?, message: String = "") : BaseDialog(context, tag) {

    private lateinit var messageView: FontTextView

    /** Run once when the dialog closes, then cleared. */
    var onDismiss: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var dialogFragment: DismissCallback? = null

    fun interface DismissCallback {
        fun onDismiss()
    }

    override fun getView(): View {
        //创建ROOT根布局
        val b = RelativeRootBinding.inflate(LayoutInflater.from(context), null, false)
        // Kept so setMessage can change the text later; the constructor's message is applied right
        // below.
        messageView = b.root.findViewById(R.id.titleLayoutTitleText)
        setMessage(message)
        return b.root
    }

    override fun show2() {
        try {
            val context = context
            // Only an Activity context can be checked for finishing; any other context skips that
            // check.
            val activity = when (context) {
                is Activity -> context
                else -> null
            }
            if (activity != null && activity.isFinishing) {
                return
            }
            var dialog1: Dialog? = dialog
            // The AlertDialog is built only on the first call. Later calls reuse it and do not
            // register it with DialogManager again.
            if (dialog1 == null) {
                dialog1 = AlertDialog.Builder(context)
                    .setCancelable(true)
                    .setView(view)
                    .create()
                dialog = dialog1

                val window: Window? = dialog1?.window
                window?.setBackgroundDrawableResource(R.color.transparent)
                val lp = window?.attributes
                lp?.dimAmount = 0.1f
                window?.attributes = lp

                DialogManager.getInstance().addDialog(this)
            }
            // The listeners read the callback fields when they fire, so callbacks assigned after
            // show2 still run.
            dialog1?.setCanceledOnTouchOutside(false)
            dialog1?.setOnCancelListener {
                onCancel?.invoke()
            }
            dialog1?.setOnDismissListener {
                onDismiss?.invoke()
                onDismiss = null
                onCancel = null
                dialogFragment?.onDismiss()
                dialogFragment = null
            }
            if (ContextUtils.isContextValid(context)) {
                dialog1?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setMessage(msg: String): LoadingDialog {
        message = msg
        // Before getView runs there is no text view, so only message is stored; getView applies it
        // later.
        if (!::messageView.isInitialized) return this
        messageView.text = msg
        // An empty message hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(msg)) {
            messageView.visibility = View.GONE
        } else {
            messageView.visibility = View.VISIBLE
        }
        return this
    }

    var message: String = message
        private set

    override fun isCancelable(): Boolean {
        return true
    }

    /** The names most callers use for showing and closing the dialog. */
    fun showLoading() = show2()
    fun hideLoading() = dismiss()
    fun dismissLoading() = dismiss()
}
