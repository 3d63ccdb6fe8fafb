/*
 * Lists wallets from TorraVelManageActivity.walletList for selection and imports the chosen ones.
 * onCreate sets the device icon, click listeners and a WalletSelectFragment, then calls
 * loadWallets, which fetches in the background and relays results through a ReplaySubject.
 * importWallets switches the layout into a progress state and copies each WalletTable. It then
 * runs two chained flatMap stages on the io scheduler and delivers results on the main thread.
 * Back presses are ignored while loading is true. sendRequest adds a single wallet from a PIN
 * string and, on success, stores the new id as the current wallet.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R as DbR
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.tron.presenter.WalletImportCallback

import io.solvotec.application.R

import app.wallet.isValidMnemonic
import walletimport.MnemonicMaker
import walletimport.AddWalletCommand
import walletimport.AddWalletUseCase

import app.activity.BaseActivity2
import app.comparator.ExpandableItem
import app.dialog2.MessageDialog
import app.dispatch3.EventDispatcher
import app.wallet.flash.AmountFormatUtil
import app.listener.ActivityClickListener2
import app.listener.ClickDispatcher
import app.listener.TorraVelClickListener
import app.listener.TorraVelClickListener2
import app.listener.NetworkWalletLoader
import app.listener.SwitchListener
import app.ui.binding.WalletDetailBinding2
import app.wallet4.MultiTaskSubscriber
import app.wallet4.WalletActionHandler

import wallet.WalletSelectFragment

@Route(path = "/main/activity/memory/box/data/manage")
class TorraVelDataManageActivity : BaseActivity2() {

    companion object {
        const val INIT_FLAG = 0
    }



    /**
     * Cleared and refilled from TorraVelManageActivity.walletList on every loadWallets call.
     */
    val wallets: ArrayList<WalletTable> = ArrayList()
    val selectionItems: ArrayList<ExpandableItem<WalletSelectFragment.TypeBean, WalletSelectFragment.WalletBean>> = ArrayList()
    /**
     * Set to false when every wallet is selected and to true otherwise, matching the first
     * button's label.
     */
    var allSelected = false
    /**
     * At its initial 0, a selected count of 0 also matches this total, so the first button reads
     * select nothing.
     */
    var allCount = 0

    val walletFragment = WalletSelectFragment()
    /**
     * importWallets sets this to true. While it is true, onBackPressed returns early.
     */
    var loading = false
    override val binding: WalletDetailBinding2 by lazy {
        WalletDetailBinding2.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        if (loading) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        LiveEventBus.get<Any?>("bleDisconnect").observe(this, ObserverHandler(this, 24))
        // Unlike the backup screen, the device type is read without checking isConnected first.
        // Any type other than 8 or 4 keeps the default image.
        when (TorraVelManageActivity.boxHelper.getDeviceType()) {
            8 -> binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.image_connect))
            4 -> binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.image_continue))
            else -> {}
        }
        binding.arrowImage.setOnClickListener(TorraVelClickListener2(this, 0))
        binding.amountText.setOnClickListener(ActivityClickListener2(this, 16))
        walletFragment.listener = object : WalletSelectFragment.SelectionListener{
            override fun onCountChanged(count: Int) {
                // Example with allCount 4: a count of 0 hides bottomLayout and shows the plain
                // title. A count of 4 shows the chosen-count title and switches the first button
                // to select nothing. A count of 2 shows select all.
                if (count == 0) {
                    binding.titleText.text = getString(DbR.string.box_memory_txt_wallet)
                    binding.bottomLayout.visibility = View.GONE
                } else {
                    binding.titleText.text = getString(DbR.string.wallet_box_choosed_howmany_wallet, count)
                    binding.bottomLayout.visibility = View.VISIBLE
                }
                if (count == allCount) {
                    binding.firstButton.text = getString(DbR.string.select_noting)
                    allSelected = false
                } else {
                    binding.firstButton.text = getString(DbR.string.select_all)
                    allSelected = true
                }
            }
        }

        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.fl_contact, walletFragment)
        ft.commit()
        binding.firstButton.setOnClickListener(TorraVelClickListener(this, 0))
        binding.secondButton.setOnClickListener(ClickDispatcher(this, 22))
        binding.thirdButton.setOnClickListener(TorraVelClickListener2(this, 1))
        // Starts the first background fetch once the listeners and fragment are set up.
        loadWallets()
    }

    fun showExecuteDialog(message: String) {
        val tips = getString(DbR.string.tips)
        val cancel = getString(DbR.string.sure_txt)
        // A single-button tips dialog whose button is handled by TorraVelClickListener with code
        // 1.
        val dialog = MessageDialog(this, "executeDialog", tips, message, cancel,
            TorraVelClickListener(this, 1), false)
        dialog.show2()
    }

    fun scheduleRefresh() {
        // Handler() with no arguments binds to the calling thread's Looper. This method must
        // therefore run on a thread that has one, such as the main thread, and the task fires 500
        // ms later.
        Handler().postDelayed(androidx.camera.core.impl.l_2(this, 13), 500)
    }

    fun importWallets(wt: List<WalletTable>) {
        // Set first so back presses are blocked from the moment the import begins.
        loading = true
        // The progress bar starts at 0, and the header, back arrow and first button are hidden
        // while the footer is shown.
        binding.loadingBar.progress = 0
        binding.headerLayout.visibility = View.GONE
        binding.arrowImage.visibility = View.GONE
        binding.firstButton.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        binding.subtitleText.text = getString(DbR.string.box_data_txt_handle)
        // Work on copies so the original tables stay untouched
        val walletCopies: ArrayList<WalletTable> = ArrayList()
        for (t: WalletTable in wt) {
            // Each table and its network object are copied before the copy is added to
            // walletCopies.
            val temp: WalletTable = t.copy()
            temp.network = t.network.copy()
            walletCopies.add(temp)
            for (wd: WalletDataTable in t.walletData) {
                temp.walletData.add(wd.copy())
            }
        }
        // Precondition: both sharedPassword and cachedPassword must be set. A null here throws
        // NullPointerException, and by then loading is already true and the layout has switched.
        val originPin: String = TorraVelManageActivity.sharedPassword!!
        val password: String = TorraVelManageActivity.cachedPassword!!
        // The initial text gets the wallet count and a zero percent. With 3 copies, for example,
        // the arguments are "3" and "（0%）".
        binding.subtitleText.text = resources.getString(DbR.string.box_data_txt_import, walletCopies.size.toString(), "（0%）")
        // The copied list is emitted once, expanded by WalletActionHandler, and each result then
        // goes to WalletImportCallback with both passwords. The casts adapt the handlers to the
        // Function types flatMap expects. Items reach EventDispatcher on the main thread, errors
        // reach NetworkWalletLoader, and RequestMax asks for unbounded items on subscribe.
        val subscribe = io.reactivex.Flowable.just(walletCopies).flatMap(WalletActionHandler(this, walletCopies, 5) as io.reactivex.functions.Function<Any?, org.reactivestreams.Publisher<Any?>>).flatMap(WalletImportCallback(this, walletCopies, originPin, password) as io.reactivex.functions.Function<Any?, org.reactivestreams.Publisher<Any>>).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(EventDispatcher(this, 9), NetworkWalletLoader(this, 2), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        addDisposable(subscribe)
    }

    /**
     * Safe to call again to refresh. Each call clears wallets and creates a new subject and a new
     * pair of subscriptions.
     */
    fun loadWallets() {
        wallets.clear()
        wallets.addAll(TorraVelManageActivity.walletList)
        // Results are relayed through a subject that the activity subscribes to
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(NetworkWalletLoader(this, 0))
           .subscribeOn(io.reactivex.schedulers.Schedulers.io())
           .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
           .subscribe({ subject.onNext(it) }, { subject.onError(it) }, { subject.onComplete() })
           .let { addDisposable(it) }
       // Because the subject replays its buffer, SwitchListener receives everything the loader
       // emitted, even items sent before this subscription. Errors go to
       // MEMORY_BOX_MANAGE_ERROR_HANDLER.
       val subscribe = subject.subscribe(
               SwitchListener(this, 6), MultiTaskSubscriber.MEMORY_BOX_MANAGE_ERROR_HANDLER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
           )
        addDisposable(subscribe)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops the shared boxHelper's listener so the helper no longer holds this destroyed
        // activity.
        TorraVelManageActivity.boxHelper.listener = null
    }

    fun sendRequest(requestId: String, action: String, privilege: Int, pin: String) {
        // An empty pin returns at once and nothing is created.
        if (pin.isEmpty()) return
        val useMnemonic: Boolean = pin.isValidMnemonic()
        // A pin that isValidMnemonic accepts is wrapped as a mnemonic, and any other pin as raw
        // input. Either is packed with requestId, privilege and action into the command.
        val mnemonicPack = AddWalletCommand(requestId, privilege, action, if (useMnemonic) MnemonicMaker.MnemonicHandler(pin)
        else MnemonicMaker.MnemonicRawHandler(pin))
        val task = AddWalletUseCase().run(mnemonicPack)
        // Only when the task succeeds is its integer result stored through DBHelper as the current
        // wallet id.
        AmountFormatUtil.onSuccess(task) { integer: Int -> DBHelper.getInstance().setNowWalletId(integer) }
    }

}
