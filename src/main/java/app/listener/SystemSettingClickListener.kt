/*
 * Handles clicks on the system settings screen: type 0 closes the activity. Any other type runs an
 * EventDispatcher with code 13 on the IO scheduler and handles its results on the main thread.
 */
package app.listener

import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.view.View
import io.solvotec.application.view.activity.SystemSettingActivity
import app.dispatch3.EventDispatcher

class SystemSettingClickListener(private val activity: SystemSettingActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            else -> {
                // The ReplaySubject buffers every emission, so the handler attached below still
                // gets items or errors produced before it subscribes. Only that second
                // subscription is registered with the activity for disposal.
                val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
                io.reactivex.Observable.create(EventDispatcher(activity, 13))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subject)
                activity.addDisposable(
                    subject.subscribe(
                        SystemSettingRxHandler(activity, 1),
                        SystemSettingConsumer(activity, 1),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                )
            }
        }
    }

}
