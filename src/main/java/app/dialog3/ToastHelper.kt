/*
 * Shows a toast with a custom layout: text from a string resource or a string, an icon picked by
 * ToastType, and an optional OnDismissListener called when the toast view detaches. Each show
 * overload writes `type` and `message` into fields and then calls display, which reads them back.
 * The shared instance keeps these fields between calls, so the write and the display must stay in
 * the same call. Every named wrapper forwards to showToast, which routes an Int to the resource
 * overload and any other value through toString.
 */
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
     * The application context is used, so the helper keeps no reference to an Activity.
     */
    private var context = AppUtils.getApplication()
    private var message: String? = null
    private var type:ToastType = ToastType.NONE

    @JvmOverloads
    fun show(@StringRes textId: Int, type:ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) {
        this.type = type
        // An unknown resource id throws Resources.NotFoundException here, before anything is
        // shown.
        message = AppUtils.getApplication().getString(textId)
        display(duration, listener)
    }

    @JvmOverloads
    fun show(text: String?, type:ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) {
        this.type = type
        // A null text is accepted here; display drops it.
        message = text
        display(duration, listener)
    }

    /** A string resource id (Int) or a text; the other names below are the callers' names for the same toast. */
    @JvmOverloads
    fun showToast(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) =
        if (text is Int) show(text, type, duration, listener) else show(text?.toString(), type, duration, listener)

    /**
     * Each of these forwards unchanged to showToast. For example, showRes(R.string.x) takes the
     * resource path, while showRes(42L) is not an Int and shows "42".
     */
    @JvmOverloads fun showRes(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showText(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showMessage(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showToastRes(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showToastText(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showTextRes(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showResource(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showResId(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showMessageRes(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showResToast(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun showWithCallback(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun toast(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)
    @JvmOverloads fun message(text: Any?, type: ToastType = ToastType.NONE, duration: Int = 0, listener: DialogInterface.OnDismissListener? = null) = showToast(text, type, duration, listener)

    @SuppressLint("InflateParams")
    private fun display(duration: Int, listener: DialogInterface.OnDismissListener?) {
        // A null or empty message shows nothing, and the dismiss listener is never called.
        if (message.isNullOrEmpty()) {
            return
        }
        val binding = RelativeRootBinding3.inflate(
            LayoutInflater.from(context),
            null,
            false
        ).let {
            // SUCCESS, INFO and INTEGRAL each show their own icon. Any other type sets the image
            // to GONE, so the text takes no icon space.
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
                    it.firstImage.visibility = View.GONE
                    it.firstImage.setImageResource(R.drawable.toast_error_icon)
                }
            }
            it.firstText.text = message
            it
        }
        val toast = Toast(context)
        toast.view = binding.root
        // The detach listener is added before show, so the dismiss callback fires when the toast's
        // view leaves the window.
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

    /**
     * Turns a view detach into an OnDismissListener call. The DialogInterface argument is null
     * because no dialog exists.
     */
    private class AttachListener(private val listener: DialogInterface.OnDismissListener?) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {
            listener?.onDismiss(null)
        }
    }

    /** The callers' other name for [ToastType]. */
    object Type {
        /**
         * These are the same enum constants, so Type.SUCCESS and ToastType.SUCCESS are the
         * identical object.
         */
        @JvmField val SUCCESS = ToastType.SUCCESS
        @JvmField val INFO = ToastType.INFO
        @JvmField val INTEGRAL = ToastType.INTEGRAL
        @JvmField val NONE = ToastType.NONE
    }

    companion object {
        /**
         * The getter is renamed to sharedInstance because the default Java name getInstance would
         * clash with the explicit getInstance() below.
         */
        @get:JvmName("sharedInstance")
        val instance: ToastHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ToastHelper()
        }

        /** The same instance, as the callers ask for it. */
        @JvmStatic
        fun getInstance(): ToastHelper = instance

        @JvmStatic
        fun get(): ToastHelper = instance

        @JvmStatic
        fun instance(): ToastHelper = instance
    }
}
