/*
 * Lists the phone's wallets for backup to a connected device. onCreate sets the status bar and
 * device icon, wires click listeners and a "bleDisconnect" observer, and adds a
 * WalletSelectFragment. It then copies TorraVelManageActivity.walletList and starts a background
 * task whose results reach the main thread through a ReplaySubject. The fragment's count callback
 * drives the title, the confirm button's visibility and the cancel button's label. Back presses
 * are ignored while busy is true.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R as DbR
import com.soldedex.iso.dbcore.table.WalletTable
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler

import io.solvotec.application.R

import app.activity.BaseActivity2
import app.comparator.ExpandableItem
import app.listener.ActivityClickListener
import app.listener.ActivityClickListener2
import app.listener.TorraVelBackupClickListener
import app.listener.TorraVelBackupConsumer
import app.ui.binding.ProgressPanelBinding
import app.wallet4.EventRouter
import app.wallet4.RxActionHandler

import wallet.WalletSelectFragment

@Route(path = "/main/activity/memory/box/backup")
class TorraVelBackupActivity : BaseActivity2() {

    companion object {
        const val INIT_FLAG = 0
    }


    /**
     * While true, onBackPressed returns without calling super, so the screen cannot be left.
     */
    var busy = false

    /**
     * The selected count is compared against this total. At its initial 0, an empty selection
     * matches it, so the cancel button reads select nothing.
     */
    var allCount = 0

    val wallets = ArrayList<WalletTable>()

    val selectionItems: ArrayList<ExpandableItem<WalletSelectFragment.TypeBean, WalletSelectFragment.WalletBean>> = ArrayList()
    /**
     * Set to false when the selected count equals allCount and to true otherwise, in step with the
     * cancel button label.
     */
    var allSelected = false

    val walletFragment = WalletSelectFragment()
    override val binding: ProgressPanelBinding by lazy {
        ProgressPanelBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        if (busy) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.arrowImage.setOnClickListener(TorraVelBackupClickListener(this, 0))

        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        LiveEventBus.get<Any?>("bleDisconnect").observe(this, ObserverHandler(this, 23))
       // The icon changes only while the box is connected. Device types other than 8 and 4 keep
       // the layout's default image.
       if (TorraVelManageActivity.boxHelper.isConnected()) {
           when (TorraVelManageActivity.boxHelper.getDeviceType()) {
                8 -> binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.image_connect))
                4 -> binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.image_continue))
                else -> {
                }
            }
        }
        walletFragment.listener = object :WalletSelectFragment.SelectionListener{
            override fun onCountChanged(size: Int) {
                // Example with allCount 5: a size of 0 restores the plain title and hides confirm.
                // A size of 5 shows the chosen-count title, keeps confirm visible and switches the
                // cancel label to select nothing.
                if (size == 0) {
                    binding.titleText.text = getString(DbR.string.phone_wallet_backup)
                    binding.confirmButton.visibility = View.GONE
                } else {
                    binding.titleText.text = getString(DbR.string.wallet_box_choosed_howmany_wallet, size)
                    binding.confirmButton.visibility = View.VISIBLE
                }
                if (size == allCount) {
                    binding.cancelButton.text = getString(DbR.string.select_noting)
                    allSelected = false
                } else {
                    binding.cancelButton.text = getString(DbR.string.select_all)
                    allSelected = true
                }
            }
        }
        binding.labelText.setOnClickListener(ActivityClickListener(this, 17))

        // The listener is assigned before the fragment is committed, so it is already in place
        // when the fragment reports counts.
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.fl_contact, walletFragment)
        ft.commit()
        binding.cancelButton.setOnClickListener(ActivityClickListener2(this, 15))
        binding.confirmButton.setOnClickListener(TorraVelBackupClickListener(this, 1))
        wallets.clear()
        // This copies the references from the shared list into this activity's own list, so later
        // additions to or removals from walletList are not seen here.
        wallets.addAll(TorraVelManageActivity.walletList)
        // Results are relayed through a subject that the activity subscribes to
        io.reactivex.Observable.create(EventRouter(this, 20)).also {
            // A ReplaySubject buffers every emission, so the consumer subscribed below still gets
            // items emitted before it subscribed.
            val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
            // EventRouter runs on the io scheduler and its results are observed on the main
            // thread. Both subscriptions go through addDisposable.
            addDisposable(it.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject::onNext, subject::onError, subject::onComplete))
            addDisposable(subject.subscribe(TorraVelBackupConsumer(this, 0), RxActionHandler.ERROR_PRINTER_7, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops the shared boxHelper's listener so the helper no longer holds this activity.
        TorraVelManageActivity.boxHelper.listener = null
    }


}
