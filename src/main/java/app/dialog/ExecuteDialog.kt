/*
 * Shows a non-cancelable progress dialog whose bar and percent label a linear ObjectAnimator
 * drives from 0 to 100 over duration milliseconds. show2 builds the AlertDialog once from the
 * inflated progress layout, then shows it and starts a fresh animation on every call. dismiss
 * cancels that animation and posts a reset of the bar to zero. A title may be set before the view
 * exists, because getView applies the stored title when it inflates.
 */
package app.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import app.dialog2.BaseDialog
import app.ui.binding.ProgressItemBinding
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar

class ExecuteDialog(context: Context) : BaseDialog(context, "executeDialog") {
    internal var progressBar: NumberProgressBar? = null

    private var titleView: FontTextView? = null
    var messageView: FontTextView? = null
    /**
     * Animation length in milliseconds, read only when startProgressAnimation creates the
     * animator, so a change takes effect at the next show2.
     */
    var duration: Long = 6800

    /**
     * Kept so dismiss can cancel the running animation; each show2 replaces it with a new
     * animator.
     */
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Kept so that a title set before getView runs is still applied when the view is inflated.
     */
    private var title: String = ""

    override fun isCancelable(): Boolean = false

    override fun show2() {
        try {
            // The dialog and its views are built only on the first call; later calls reshow the
            // same instance and restart the animation from 0.
            if (dialog == null) {
                val builder = AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(getView())

                dialog = builder.create().apply {
                    this.window?.let {
                        it.setBackgroundDrawableResource(R.color.transparent)
                        it.attributes?.let { attrs ->
                            attrs.dimAmount = 0.1f // 背景遮罩 透明度
                            // The attributes object is assigned back to the window so that the
                            // changed dim amount takes effect.
                            it.attributes = attrs
                        }
                    }
                }
            }

            dialog?.show()

            // 启动进度动画
            startProgressAnimation()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n", "ObjectAnimatorBinding")
    private fun startProgressAnimation() {

        // 创建进度动画
        progressAnimator = ObjectAnimator.ofInt(this, "progress", 0, 100).apply {
            // The qualified name is needed because inside apply a bare duration would refer to the
            // animator's own property.
            duration = this@ExecuteDialog.duration
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
            })
            // The animator also calls setProgress through the "progress" property, so each frame
            // is written both directly here and through a post. With the default 6800 ms, the
            // label passes 50% after about 3400 ms.
            addUpdateListener {
                val progress = it.animatedValue as Int
                progressBar?.progress = progress.toDouble()
                messageView?.text = "$progress%"
            }
        }
        progressAnimator?.start()
    }

    override fun dismiss() {
        try {
            // The animator is cancelled only while the dialog is showing, but the bar reset below
            // runs in every case.
            if (dialog?.isShowing == true) {
                // 取消进度动画
                progressAnimator?.cancel()
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 立即重置为0%
        progressBar?.post {
            progressBar?.progress = 0.0
        }
    }

    override fun getView(): View {
        val binding = ProgressItemBinding.inflate(LayoutInflater.from(context))
        titleView = binding.statusText
        titleView?.text = title
        messageView = binding.percentText
        progressBar = binding.progressBar

        return binding.root
    }

    /** Shows [progress] percent (any thread); also the "progress" property the animator drives. */
    fun setProgress(progress: Int) {
        progressBar?.post {
            progressBar?.progress = progress.toDouble()
            messageView?.text = "$progress%"
        }
    }

    /**
     * Returns this so the call can be chained before show2; titleView stays null until getView has
     * run, so only the stored title applies then.
     */
    fun setTitle(title: String): ExecuteDialog {
        this.title = title
        titleView?.text = title
        return this
    }
}
