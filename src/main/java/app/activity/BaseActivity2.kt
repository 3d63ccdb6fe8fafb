package app.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The base of the app's screens: the content view is the subclass's [binding] root, and the status bar
 * is coloured or made see-through through [setStatusBarColor] and [transparencyBar].
 */
abstract class BaseActivity2 : BaseActivity() {

    abstract val binding: ViewBinding

    private val disposables = CompositeDisposable()

    /** [disposable] is disposed when the screen is destroyed. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /** The status bar takes [color]; its icons turn dark on a light colour. */
    fun setStatusBarColor(color: Int) = setStatusBarColor(color, this)

    /** [dark] gives the status bar dark icons (over a light bar), else light ones. */
    fun setStatusBarMode(dark: Boolean) = applyStatusBarMode(this, dark)

    /** The status bar lets the layout show through, with dark icons over it. */
    fun transparencyBar(activity: Activity) = applyTransparencyBar(activity)

    companion object {

        @JvmStatic
        fun setStatusBarColor(color: Int, activity: Activity) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
            applyStatusBarMode(activity, Color.luminance(color) > 0.5f)
        }

        /** [dark] gives the status bar dark icons (over a light bar), else light ones. */
        @JvmStatic
        fun applyStatusBarMode(activity: Activity, dark: Boolean) {
            val window = activity.window
            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = if (dark) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        @JvmStatic
        fun applyTransparencyBar(activity: Activity) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
