/*
 * Shows the local wallets that can be backed up to the cloud, as an MVP view driven by
 * WalletCloudBackupPresenter. onCreate wires the header controls, the StatusLayout wrapper and the
 * pinned-header account list. The presenter then calls back through the IWalletCloudBackupView
 * methods to switch between empty, no-network and content states, fill in the capacity and count
 * figures, and choose between the account list and the empty scroll view. Activity results are
 * forwarded to the presenter, so a face-auth result started by jumpFaceAuth returns to it.
 * onBackAccounts reads the accounts back out of the adapter to start an automatic backup.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import io.solvotec.auth.activity.AuthFaceDetectActivity
import app.market.AccountAdapter
import backup.BackupAccount
import backup.BackupAccountInfo
import backup.BackupInfo
import backup.ChainTypeBackupAccount
import app.callback.ActionDispatcher
import app.ui.binding.PinnedListBinding
import app.ui.decoration.DividerDecoration as AccountItemDecoration
import app.dialog3.ViewClickRouter
import app.dispatch3.EventDispatcher
import model.AccountWrapper
import app.listener.BackupWalletActionListener
import app.listener.BackupLocalWalletClickListener
import app.listener.BackupWalletFinishListener
import app.tron.BaseMvpActivity
import decoration.PinnedHeaderDecoration as PinnedHeaderItemDecoration
import status.StatusLayout
import app.prefs.PreferenceStore
import app.wallet4.EventRouter
import app.wallet4.WalletCloudBackupPresenter

/**
 * description: 备份本地钱包
 */
@Route(extras = 1, path = "/main/activity/cloud/backup/wallet")
class BackupLocalWalletActivity : BaseMvpActivity<IWalletCloudBackupView, WalletCloudBackupPresenter>(), IWalletCloudBackupView {

    /**
     * Assigned in onCreate; onEmptyView, onNoNetView and onDoneView read it, so none of them may
     * run before onCreate.
     */
    lateinit var lLayout: StatusLayout

    /**
     * Created on first use and kept for the activity's life; onAccounts fills it and
     * onBackAccounts reads its items back.
     */
    val accountAdapter by lazy {
        AccountAdapter()
    }

    val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun createPresenter(): WalletCloudBackupPresenter {
        return WalletCloudBackupPresenter()
    }

    override val binding by lazy {
        PinnedListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // StatusLayout wraps binding.viewParent so the empty, no-network and content states swap
        // within that area; its retry listener is the same listener class as on subtitleText, with
        // a different integer argument.
        lLayout = StatusLayout(this, binding.viewParent).apply {
            setRetryListener(BackupLocalWalletClickListener(this@BackupLocalWalletActivity, 0))
        }

        binding.leftIcon.setOnClickListener(BackupWalletFinishListener(this, 0))
        binding.leftPanel.setOnClickListener(ViewClickRouter(this, 26))
        binding.progressLayout.setOnClickListener(BackupWalletActionListener(this, 0))
        binding.subtitleText.setOnClickListener(BackupLocalWalletClickListener(this, 1))
        binding.rightIcon.setOnClickListener(BackupWalletFinishListener(this, 1))

        // Item decorations run in the order they are added, so the divider decoration is applied
        // before the pinned-header one.
        binding.pinnedList.apply {
            layoutManager = this@BackupLocalWalletActivity.layoutManager
            addItemDecoration(AccountItemDecoration(this@BackupLocalWalletActivity))
            addItemDecoration(PinnedHeaderItemDecoration())
            adapter = accountAdapter
            setOnPinnedHeaderClickListener(EventDispatcher(this@BackupLocalWalletActivity, 2))

        }
        binding.titleText.setOnClickListener(
            BackupWalletActionListener(
                this@BackupLocalWalletActivity, 1
            )
        )
        binding.headerLayout.setOnClickListener(
            BackupLocalWalletClickListener(
                this@BackupLocalWalletActivity, 2
            )
        )
        accountAdapter.listener = EventRouter(this@BackupLocalWalletActivity, 11)

        // Placeholders until onBackupLocalInfo supplies the real counts.
        binding.countText.setText(
            getString(R.string.wallet_backup_anylytis_info, "-", "-")
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called after super so the presenter receives every result, including the face-auth
        // result requested in jumpFaceAuth.
        getPresenter().onActivityResult(requestCode, resultCode, data)
    }

    override fun jumpFaceAuth(requestCode: Int) {
        // When the stored preference equals 2 the presenter's review dialog is shown instead;
        // otherwise, including when nothing is stored and the default 0 applies, the face-detect
        // screen opens and its result returns with the given requestCode.
        if (PreferenceStore.get("kyc_authorization_adopt", 0) == 2) {
            presenter.authenReviewDialog.build().show2()
        } else {
            startActivityForResult(
                Intent(this, AuthFaceDetectActivity::class.java),
                requestCode
            )
        }
    }

    override fun onEmptyView() {
        lLayout.showEmpty()
    }

    override fun onNoNetView() {
        lLayout.showNoNetwork()
    }

    override fun onDoneView() {
        lLayout.showContent()
    }

    override fun onBackupInfo(backupInfo: BackupInfo?) {

    }

    override fun onBackupLocalInfo(backupAccount: BackupAccountInfo?) {
        binding.subtitleText.visibility = View.VISIBLE
        // Available capacity divided by maximum capacity as a Double: 30 available of 100 maximum
        // gives 0.3.
        binding.progressBar.progress =
            (backupAccount!!.backupInfo.availableCapacity.toDouble() / backupAccount.backupInfo.maximumCapacity)
        // The first figure counts all local accounts, the second only those with status 0: five
        // accounts, two with status 0, show 5 and 2.
        binding.countText.setText(
            getString(
                R.string.wallet_backup_anylytis_info,
                backupAccount.localAccounts.size.toString(),
                backupAccount.localAccounts.filter { it.status == 0 }.size.toString()
            )
        )
    }

    override fun onSamePassword() {
        binding.leftPanel.visibility = View.GONE
    }

    override fun onDisSamePassword() {
        binding.leftPanel.visibility = View.VISIBLE
    }

    override fun onAccounts(accounts: List<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>) {
        // onAccounts and onEmptyAccounts each show one of pinnedList and scrollView and hide the
        // other, so only one is visible after either call.
        accountAdapter.setData(accounts)
        binding.pinnedList.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
    }

    override fun onEmptyAccounts(localSize: Int) {
        binding.bottomRightPanel.visibility = View.VISIBLE
        binding.rightPanel.visibility = View.GONE
        binding.pinnedList.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        binding.priceText.setText(
            getString(
                R.string.wallet_backup_you_have_howmany_wallet_to_backup,
                localSize
            )
        )
    }

    override fun onBackAccounts() {
        with(presenter) {
            // Nothing happens unless the presenter's autoBackup flag is set.
            if (autoBackup) {
                val backupAccounts = ArrayList<BackupAccount>()
                // Flattens every group in the adapter, keeping accounts whose chain type
                // Network.canUse accepts and whose status is 3; a group of three accounts, two of
                // them status 3 on usable chains, adds two.
                accountAdapter.items.forEach {
                    it.item.accounts.forEach { account ->
                        if (Network.canUse(account.chainType) && account.status == 3) {
                            backupAccounts.add(account)
                        }
                    }
                }
                // With no matching account, or a null accountInfo, no backup starts.
                if (backupAccounts.size > 0) {
                    //去校验
                    accountInfo?.let {
                        // Without a backup password yet, the first-password dialog is shown and
                        // its result goes to ActionDispatcher together with the collected
                        // accounts; the subscription is added to the presenter's disposables.
                        if (!it.backupAccountInfo.backupInfo.hasBackupPass) {
                            addDisposable(firstPasswordAlertDialog.showForResult(getView()?.getPSupportFragmentManager()!!,
                                "backupFirstPasswordAlertDialog").subscribe(ActionDispatcher(this, backupAccounts, 19)))
                        } else {
                            // With a password already set, the backup runs directly only if the
                            // cached password is non-null and not blank; otherwise nothing
                            // happens.
                            backupHelper.state.backupPassword?.let {
                                if (it.isNotBlank()) {
                                    backupAccounts(backupAccounts)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
