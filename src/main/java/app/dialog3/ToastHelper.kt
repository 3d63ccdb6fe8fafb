package app.dialog3

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import app.binding.RelativeRootBinding3
import app.util.AppUtils
import com.soldedex.iso.dbcore.R

class ToastHelper {

    /**
     * The application context keeps the toast from holding any Activity.
     */
    private var context = AppUtils.getApplication()
    private var message: String? = null
    private var type:ToastType = ToastType.NONE

    /**
     * `duration` is passed to Toast as-is. 0 is Toast.LENGTH_SHORT and 1 is Toast.LENGTH_LONG.
     */
    fun show(@StringRes textId: Int, type:ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) {
        this.type = type
        message = AppUtils.getApplication().getString(textId)
        showToast(duration, listener)
    }

    fun show(text: String?, type:ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) {
        this.type = type
        message = text
        showToast(duration, listener)
    }

    @SuppressLint("InflateParams")
    private fun showToast(duration: Int, listener: DialogInterface.OnDismissListener?) {
        // Null or empty text shows nothing, and the dismiss listener is never called.
        if (message.isNullOrEmpty()) {
            return
        }
        val binding = RelativeRootBinding3.inflate(
            LayoutInflater.from(context),
            null,
            false
        ).let {
            when (type) {
                ToastType.SUCCESS -> {
                    it.firstImage.visibility = View.VISIBLE
                    it.firstImage.setImageResource(R.drawable.toast_correct_icon)
                }
                ToastType.INFO -> {
                    it.firstImage.visibility = View.VISIBLE
                    it.firstImage.setImageResource(R.drawable.toast_error_icon)
                }
                ToastType.INTEGRAL -> {
                    it.firstImage.visibility = View.VISIBLE
                    it.firstImage.setImageResource(R.drawable.toast_failure_icon)
                }
                else -> {
                    // NONE hides the icon. The image set here is never seen.
                    it.firstImage.visibility = View.GONE
                    it.firstImage.setImageResource(R.drawable.toast_error_icon)
                }
            }
            it.firstText.text = message
            it
        }
        val toast = Toast(context)
        toast.view = binding.root
        // Detaching the view from the window counts as the dismiss. The listener gets null because
        // no DialogInterface exists.
        toast.view?.addOnAttachStateChangeListener(AttachListener(listener))
        toast.duration = duration
        toast.show()
    }

    enum class ToastType{
        SUCCESS,//成功
        INFO,
        INTEGRAL,
        NONE
    }

    private class AttachListener(private val listener: DialogInterface.OnDismissListener?) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {
            listener?.onDismiss(null)
        }
    }

    companion object {
        /**
         * One shared instance. Each show call overwrites `message` and `type` before drawing.
         */
        val instance: ToastHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ToastHelper()
        }

        /** The same instance, as the callers ask for it. */
        @JvmStatic
        fun getInstance(): ToastHelper = instance
    }
}
