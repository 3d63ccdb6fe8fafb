/*
 * Drives the delete target of DAppCollectActivity while an item is dragged. When the drag starts,
 * the footer's bottom margin animates to 0 to bring it in, and when the drag ends, it animates
 * back to a negative 75 sp. Entering and leaving the target swaps the icon and title and sets or
 * clears pendingVibrate. On a drop in mode 0, the item is removed from the recent list; otherwise
 * the collect adapter is refreshed and collect states reload. Either way the matching database
 * operation runs on the io scheduler with results observed on the main thread, and its disposable
 * goes to the presenter. After a drop the drag fields return to their empty values.
 */
package app.listener

import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.animation.ValueAnimator
import android.view.DragEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.clicks.AnimatorUpdateDispatcher
import app.callback.DAppCollectionToggler as CollectOnSubscribe
import app.util.spToPx
import app.wallet3.ChainSyncSource as RecordOnSubscribe
import app.ui.animation.ViewAnimationUpdater
import app.wallet4.ErrorDispatcher
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.DAppCollectActivity

class DAppCollectDragListener(
    private val activity: DAppCollectActivity
) : View.OnDragListener {
    override fun onDrag(view: View?, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                activity.binding.titleText.text = activity.getString(R.string.post_delete_tv_d)
                // Cancelling first keeps two animations from fighting over the margin, and each
                // new one starts from the current bottomMargin, so an interrupted slide continues
                // from where it stopped.
                activity.animator?.cancel()
                // Animates over 300 ms; the cast requires footerLayout's layout params to be
                // RelativeLayout.LayoutParams.
                activity.animator = ValueAnimator.ofInt(
                    activity.binding.footerLayout.layoutParams.run { this as RelativeLayout.LayoutParams }.bottomMargin,
                    0
                )
                    .apply {
                        addUpdateListener(ViewAnimationUpdater(activity, 2))
                        duration = 300L
                    }
                activity.animator?.start()
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                activity.binding.iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.post_delete_iv_s
                    )
                )
                // Set only while the drag is over the delete target and cleared again on exit.
                activity.pendingVibrate = true
                activity.binding.titleText.text = activity.getString(R.string.post_delete_tv_s)
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                activity.pendingVibrate = false
                activity.binding.titleText.text = activity.getString(R.string.post_delete_tv_d)
                activity.binding.iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.post_delete_iv_d
                    )
                )
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                activity.animator?.cancel()
                // The end value is 75 sp converted to pixels and negated, so the footer slides
                // back the other way from the start animation.
                activity.animator = ValueAnimator.ofInt(
                    activity.binding.footerLayout.layoutParams.run { this as RelativeLayout.LayoutParams }.bottomMargin,
                    activity.spToPx(-75f).toInt()
                )
                    .apply {
                        addUpdateListener(AnimatorUpdateDispatcher(activity, 2))
                        duration = 300L
                    }
                activity.animator?.start()
            }
            DragEvent.ACTION_DROP -> {
                // recentPosition must be a valid index into recentList, or removeAt throws
                // IndexOutOfBoundsException; the removed entry becomes draggedPair.
                if (activity.mode == 0) {
                    activity.draggedPair = activity.recentList.removeAt(activity.recentPosition)
                    activity.recentAdapter.notifyItemRemoved(activity.recentPosition)
                    activity.draggedPair?.let {
                        // 后台执行数据库操作，订阅交给 presenter 管理
                        val presenter = activity.presenter
                        val source = RecordOnSubscribe(it.second.id, 1)
                        // The io-scheduled work feeds a ReplaySubject, and the subscription to
                        // that subject is registered with the presenter, with errors going to
                        // DAPP_API_ERROR.
                        val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
                        io.reactivex.Observable.create(source as io.reactivex.ObservableOnSubscribe<Boolean>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
                        val disposable = subject.subscribe(
                            Functions.emptyConsumer(),
                            ErrorDispatcher.DAPP_API_ERROR,
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                        presenter.addDisposable(disposable)
                    }
                } else {
                    // In this mode draggedPair comes from state set before the drop; when it is
                    // null no database call is made, but the adapter still refreshes and collect
                    // states still reload.
                    activity.collectAdapter.notifyDataSetChanged()
                    activity.draggedPair?.let {
                        val presenter = activity.presenter
                        val source = CollectOnSubscribe(it.second.id, 1)
                        val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
                        io.reactivex.Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
                        val disposable = subject.subscribe(
                            Functions.emptyConsumer(),
                            ErrorDispatcher.DAPP_API_ERROR,
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                        presenter.addDisposable(disposable)
                    }
                    // The reload starts right after the database call is scheduled, not after it
                    // completes.
                    activity.presenter.loadCollectStates(activity.collectList)
                }
                // After a drop, -1 marks no position, column or row, and draggedPair is cleared.
                activity.draggedPair = null
                activity.collectPosition = -1
                activity.dragColumn = -1
                activity.dragRow = -1
            }
        }
        // Returning true for every action, including the drag start, keeps this view receiving the
        // rest of the drag events.
        return true
    }
}
