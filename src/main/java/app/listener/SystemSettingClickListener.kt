package app.listener

import android.view.View
import io.solvotec.application.view.activity.SystemSettingActivity
import app.dispatch3.EventDispatcher

/**
 * type 0 closes the screen; any other value runs EventDispatcher with code 13 and reports to
 * SystemSettingRxHandler and SystemSettingErrorConsumer, both with type 1.
 */
class SystemSettingClickListener(private val activity: SystemSettingActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            else -> {
                val subject = rb.d<Boolean>(rb.d.c_2<Boolean>())
                sa.p_2.d(EventDispatcher(activity, 13))
                    .q(qb.a_2.c)
                    .l(ta.a_2.a())
                    .c(subject)
                // The subscription goes to the activity's addDisposable rather than being held
                // here.
                activity.addDisposable(
                    subject.o(
                        SystemSettingRxHandler(activity, 1),
                        SystemSettingErrorConsumer(activity, 1),
                        za.a_2.c,
                        za.a_2.d
                    )
                )
            }
        }
    }

}
