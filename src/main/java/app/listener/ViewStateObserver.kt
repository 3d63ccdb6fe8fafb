/*
 * Applies one LiveData emission to one of nine screen updates, chosen by the constructor's kind
 * code, by casting the held target to the screen that code expects. A wrong pairing of kind and
 * target fails with a ClassCastException at the first emission, not at construction. Each branch
 * reads the value its own way: it ignores it, compares it to true, or casts it to a list or a
 * Boolean. List branches replace or append to lists owned by the screen and then notify its
 * adapter. LiveData delivers to observers on the main thread, which these view changes need.
 */
package app.listener

import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import app.dialog.ShareDialog
import app.dialog3.ToastHelper
import app.prefs.PreferenceStore
import app.util.TextFormatter
import app.wallet4.WalletTokenPresenter
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.TorraVelSyncActivity
import io.solvotec.application.view.activity.TokenSearchActivity
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeListActivity
import wallet.AssetsFragment
import wallet.ChainQuotationFragment
import wallet.QuotationChainIdleHandler
import wallet.WalletListFragment

/**
 * Shared LiveData observer for several screens; [kind] selects which screen [target] is
 * and how the emitted value is applied to it.
 */
class ViewStateObserver(private val target: Any?, private val kind: Int) : Observer<Any?> {
    /**
     * List casts use List<Nothing> because the elements are only handed on to the screens' own
     * lists and never read here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            // The value is ignored, so any emission closes the sync screen.
            0 -> {
                val activity = target as TorraVelSyncActivity
                activity.finish()
            }

            // Any emission reloads the token list through the presenter; the value is unused.
            1 -> {
                val activity = target as TokenSearchActivity
                (activity.presenter as WalletTokenPresenter).initData()
            }

            2 -> {
                val dialog = target as ShareDialog
                // Only a Boolean true counts as success; false, null or any other value takes the
                // cancel path.
                if (value == true) {
                    // In both paths the dialog is dismissed, only if still showing, before the
                    // toast and the listener callback.
                    if (dialog.dialog.isShowing()) {
                        dialog.dialog.dismiss()
                    }
                    ToastHelper.instance.show(R.string.dialog_share_success)
                    dialog.listener?.onConfirm()
                } else {
                    if (dialog.dialog.isShowing()) {
                        dialog.dialog.dismiss()
                    }
                    ToastHelper.instance.show(R.string.dialog_share_cancel)
                    dialog.listener?.onCancel()
                }
            }

            3 -> {
                val activity = target as LockUpActivity
                val voteAccountLockData = value as List<Nothing>
                // The lock list is replaced, not appended, so each emission must carry the full
                // set.
                activity.detailList.clear()
                activity.detailList.addAll(voteAccountLockData)
                activity.headerAdapter.notifyDataSetChanged()
            }

            4 -> {
                val activity = target as VoteIncomeActivity
                val voteInCome = value as List<Nothing>
                activity.incomeList.clear()
                // Only the first five entries are shown on this screen
                activity.incomeList.addAll(voteInCome.take(5))
                activity.adapter.notifyDataSetChanged()
                // Checked after the cap: an empty emission hides the content and shows the empty
                // layout, while a list of 8 entries shows 5 and the content layout.
                if (activity.incomeList.isEmpty()) {
                    activity.binding.contentLayout.visibility = View.GONE
                    activity.binding.emptyLayout.visibility = View.VISIBLE
                    activity.binding.subtitleText.visibility = View.INVISIBLE
                } else {
                    activity.binding.contentLayout.visibility = View.VISIBLE
                    activity.binding.emptyLayout.visibility = View.GONE
                    activity.binding.subtitleText.visibility = View.VISIBLE
                }
            }

            5 -> {
                val activity = target as VoteIncomeListActivity
                val inComeList = value as List<Nothing>
                // Appends without clearing, so successive emissions pile up as pages;
                // updateLoadState gets only the size of the latest page.
                activity.incomeList.addAll(inComeList)
                activity.adapter.notifyDataSetChanged()
                activity.updateLoadState(inComeList.size)
            }

            6 -> {
                val fragment = target as AssetsFragment
                // The hide flag is read again on each emission and is false when never stored.
                fragment.hideBalance = PreferenceStore.get(
                    "com.baidu.music.cache",
                    false
                )
                // Rows are redrawn so they pick up the new flag.
                fragment.tokenAdapter.notifyDataSetChanged()
                if (fragment.hideBalance) {
                    fragment.binding.assetTop.tvBalanceLegal.text = "*****"
                    fragment.binding.assetTop.ivEyes.setImageResource(2131231978)
                } else {
                    // The unmasked total is kept in the view's tag
                    if (fragment.binding.assetTop.tvBalanceLegal.getTag() == null) {
                        // With no stored total, zero is formatted with the same 0.66f argument
                        // used for a real total.
                        fragment.binding.assetTop.tvBalanceLegal.text =
                            TextFormatter.format("0.00", 0.66f)
                    } else {
                        fragment.binding.assetTop.tvBalanceLegal.text =
                            TextFormatter.format(
                                fragment.binding.assetTop.tvBalanceLegal.getTag()?.toString(),
                                0.66f
                            )
                    }
                    fragment.binding.assetTop.ivEyes.setImageResource(2131231998)
                }
            }

            7 -> {
                val fragment = target as ChainQuotationFragment
                // On a thread without a looper nothing is queued and the list is dropped; each
                // emission queues its own handler, so several emissions before idle queue several
                // handlers.
                val quotations = value as List<Nothing>
                // Defer applying the list until the main looper is idle
                Looper.myLooper()?.queue?.addIdleHandler(
                    QuotationChainIdleHandler(
                        fragment,
                        quotations
                    )
                )
            }

            else -> {
                // Every kind other than 0 to 7 lands here and expects a Boolean: true enters edit
                // mode, false leaves it.
                val fragment = target as WalletListFragment
                val editing = value as Boolean
                if (editing) {
                    // The old helper is detached before a new one is built, so at most one touch
                    // helper drives the list; swiping is switched off while dragging is on.
                    fragment.itemTouchHelper?.attachToRecyclerView(null)
                    fragment.itemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(fragment.adapter))
                    fragment.adapter?.swipeListener = null
                    fragment.itemTouchHelper!!.attachToRecyclerView(fragment.binding.resultList)
                    if (fragment.adapter != null) fragment.adapter?.enableDragItem(
                        fragment.itemTouchHelper!!
                    )
                    if (fragment.adapter != null) fragment.adapter?.dragListener =
                        fragment.dragCallback
                    // Editing works on filteredWallets, a copy of wallets taken on entry.
                    fragment.filteredWallets.clear()
                    fragment.filteredWallets.addAll(fragment.wallets)
                    fragment.binding.normalBar.visibility = View.GONE
                    fragment.binding.editBar.visibility = View.VISIBLE
                    fragment.binding.hintView.visibility = View.GONE
                    fragment.binding.footerView.visibility = View.GONE
                    fragment.binding.headerView.visibility = View.GONE
                } else {
                    WalletListFragment.editMode = false
                    fragment.adapter?.itemTouchHelper = null
                    // On exit wallets is refilled from filteredWallets, carrying any reordering
                    // back.
                    fragment.wallets.clear()
                    fragment.wallets.addAll(fragment.filteredWallets)
                    fragment.binding.normalBar.visibility = View.VISIBLE
                    fragment.binding.editBar.visibility = View.GONE
                    fragment.binding.footerView.visibility = View.VISIBLE
                }
                // Both paths end with a full redraw so every row reflects the new mode.
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
