/*
 * Runs a 60-second countdown on a text view. When the subscription starts, the view is disabled
 * and greyed. Each second it shows the seconds left. On completion it restores the
 * user_verification_code string, the enabled state and the common_password colour. The returned
 * Disposable is the caller's handle for stopping it early.
 */
package com.soldedex.iso.plugin.base.util

import app.util.AppUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.soldedex.iso.dbcore.R
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

object TimerUtil {
    /** One countdown tick: the seconds left, e.g. "42s" (timer; app/callback/EventDispatcher 5). */
    @JvmStatic
    fun showTimerTick(text: AppCompatTextView, aLong: Long) {
                text.setText(aLong.toString() + "s")
    }

    /**
     * interval(0, 1 s) emits 0, 1, 2, … starting immediately, and map turns these into 60, 59, ….
     * take(61) stops right after 0 is shown, so there are 61 ticks over about 60 seconds before
     * the completion block runs. Ticks are delivered on the main thread.
     */
    fun timer(text:AppCompatTextView):Disposable{
        val countdownTime = 60L
        return  Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .map { aLong -> countdownTime - aLong }
            .take(61)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aLong -> showTimerTick(text, aLong) }, { throwable ->
                if (throwable != null) {
                    throwable.printStackTrace()
                }
            }, {
                text.setText(AppUtils.getApplication().resources.getString(R.string.user_verification_code));
                text.isEnabled = true
                text.setTextColor(ContextCompat.getColor(AppUtils.getApplication(),R.color.common_password))
            }, {
                text.isEnabled = false
                text.setTextColor(ContextCompat.getColor(AppUtils.getApplication(),R.color.common_dividing_line))
                // request all items, otherwise nothing is emitted
                if (it != null) {
                    it.request(Long.MAX_VALUE)
                }
            })
    }
}
