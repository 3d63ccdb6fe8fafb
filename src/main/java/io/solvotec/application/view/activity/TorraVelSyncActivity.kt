/*
 * Merges the wallets held by TorraVelManageActivity on a screen whose single action button works
 * out what to do from its current label. Merging runs WalletTaskHandler on an IO thread over deep
 * copies of the wallet list. Its events are replayed on the main thread to TorraVelSyncConsumer
 * and TorraVelImportCallback. The mSyncing flag blocks the button and Back from the start of a
 * merge until showErrorDialog clears it. importWallet decodes a stored secret with a key derived
 * from TorraVelManageActivity.cryptKey and adds it as a wallet; on success that wallet becomes the
 * current one.
 */
package io.solvotec.application.view.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.activity.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.ButtonPanelBinding
import app.dialog2.MessageDialog
import app.dispatch.WalletTaskHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.application.R
import app.listener.TorraVelImportCallback
import app.listener.TorraVelSyncConsumer
import app.listener.ViewStateObserver
import app.wallet.flash.AmountFormatUtil
import walletimport.AddWalletCommand
import walletimport.AddWalletUseCase
import walletimport.MnemonicMaker
import app.wallet.isValidMnemonic
import java.util.ArrayList
import java.util.LinkedList

@Route(path = "/main/activity/memory/box/sync")
class TorraVelSyncActivity : BaseActivity2() {
    //Anim
    private var mAnim: AnimationDrawable? = null

    private var mSyncing: Boolean = false
    /**
     * Public view of mSyncing. In this class it is set to true when merging starts and reset only
     * by showErrorDialog.
     */
    var syncing: Boolean get() = mSyncing; set(value) { mSyncing = value }
    /**
     * Null until onCreate assigns the right icon's drawable to mAnim.
     */
    val animationDrawable: AnimationDrawable? get() = mAnim

    companion object{
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_F8F9FB))
        LiveEventBus.get<Any?>("bleDisconnect").observe(this, ViewStateObserver(this,DEFAULT_STATE))
        binding.rightIcon.setImageResource(R.drawable.ic_anim_progress)
        // The cast requires ic_anim_progress to inflate as an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        mAnim = binding.rightIcon.drawable as AnimationDrawable
        // Sync types 4 and 8 each get their own close icon, and any other value keeps the layout's
        // default.
        when (TorraVelManageActivity.boxHelper.getSyncType()) {
            4 -> {
                binding.closeIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_finish
                    )
                )
            }
            8 -> {
                binding.closeIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_finish2
                    )
                )
            }
        }
        binding.leftIcon.setOnClickListener {
            HintSyncDetailDialog(this).show()
        }
        binding.actionButton.setOnClickListener {
            // Taps are ignored while a merge is running.
            if (mSyncing){
                return@setOnClickListener
            }
            // While the progress icon is visible, the button only closes the screen, whatever its
            // label says.
            if (binding.rightIcon.visibility == View.VISIBLE){
                finish()
            }else {
                // The branch is chosen by comparing the button's displayed text with string
                // resources, so a label change must match one of these strings. For example, the
                // merge label with sync type 8 does nothing, and any unknown label finishes the
                // screen.
                when (binding.actionButton.text.toString()) {
                    getString(R.string.memory_txt_merger) -> {
                        when (TorraVelManageActivity.boxHelper.getSyncType()) {
                            4 -> {
                                startMerging()
                            }
                        }
                    }
                    getString(R.string.btn_return_txt) -> {
                        finish()
                    }
                    getString(R.string.memory_trigger_txt) -> {
                        finish()
                    }
                    else -> {
                        finish()
                    }
                }
            }
        }
    }

    override val binding: ButtonPanelBinding by lazy {
        ButtonPanelBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Back is swallowed during a merge so the screen cannot close mid-task.
        if (mSyncing){
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        TorraVelManageActivity.boxHelper.syncCallback = null
    }

    fun startMerging(){
        // Set before the task starts so that the button and Back are locked for its whole run.
        mSyncing = true
        binding.leftIcon.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        binding.messageText.text = getString(com.soldedex.iso.dbcore.R.string.memory_txt_in_merger)
        val result = LinkedList<WalletTable>()
        val syncList = ArrayList<WalletTable>()
        val addList = ArrayList<WalletTable>()
        // Wallets on the BOS and MEETONE chains are excluded by chain name before merging.
        val chainSet = TorraVelManageActivity.walletList.filter {
            it.network.chainName != Network.BOS.chainName && it.network.chainName != Network.MEETONE.chainName
        }
        // The task works on deep copies, so the wallets held by TorraVelManageActivity are not
        // changed while merging.
        val oldList = chainSet.map { it.deepCopy() }
        syncList.addAll(oldList)
        // The handler gets the copied wallets plus empty result and add lists to fill; 7 is passed
        // through unchanged.
        val handler = WalletTaskHandler(syncList ,result ,addList ,7)
        // Emission starts on the IO thread before the consumers below subscribe. The ReplaySubject
        // buffers every event so that none emitted earlier are lost.
        val subject = ReplaySubject.create<Any>()
        Observable.create<Any>(handler)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject::onNext, subject::onError, subject::onComplete).let { addDisposable(it) }
        // Both subscriptions are tracked, so they are disposed with the activity.
        addDisposable(
            subject.subscribe(
                TorraVelSyncConsumer(this, 0),
                TorraVelImportCallback(this, 1),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        )
    }

    fun importWallet(walletName: String, accountName: String, networkId: Int, encryptedKey: String) {
        // An empty key means there is nothing to import, so the method returns silently.
        if (encryptedKey.isEmpty()) {
            return
        }
        // The decoding key is the SHA-512 of cryptKey, so the same cryptKey must be set as when
        // the data was encoded.
        val decoded = CryptHelper.decode(encryptedKey, CryptHelper.getSha512FromString(TorraVelManageActivity.cryptKey))
        // Text that passes the mnemonic check is wrapped as a mnemonic. Anything else is handed
        // over raw.
        val secret: MnemonicMaker = if (decoded.isValidMnemonic()) MnemonicMaker.MnemonicHandler(decoded) else MnemonicMaker.MnemonicRawHandler(decoded)
        val request = AddWalletCommand(walletName, networkId, accountName, secret)
        AmountFormatUtil.onSuccess(AddWalletUseCase().run(request), WalletIdSetter)
    }

    fun showErrorDialog(message: String) {
        // Clearing the flag unlocks Back. Confirming the dialog closes the screen.
        mSyncing = false
        MessageDialog(this, "executeDialog", getString(com.soldedex.iso.dbcore.R.string.tips), message, getString(com.soldedex.iso.dbcore.R.string.sure_txt), {
            finish()
        }, false).show()
    }

    /**
     * Success callback that makes the newly added wallet's id the current wallet in DBHelper.
     */
    internal object WalletIdSetter: (Int) -> Unit{
        override fun invoke(walletId: Int) {
            DBHelper.getInstance().nowWalletId = walletId
        }
    }
}
