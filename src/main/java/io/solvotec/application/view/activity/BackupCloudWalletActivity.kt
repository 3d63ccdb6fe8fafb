/*
 * Drives a wallet backup screen that implements IWalletCloudBackupView, so the presenter made in
 * createPresenter pushes its results back through the on* callbacks. Those callbacks switch
 * visibility between the account list, the scroll view and the layouts for the empty-account case,
 * and fill in labels. The view binding is built lazily from an inflated layout, and onCreate wires
 * click listeners, the list and the StatusLayout. Face authentication starts in jumpFaceAuth, and
 * its result returns through onActivityResult, which forwards it to activityListener.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import com.soldedex.iso.uicore.widget.round.RoundTextView

import app.tron.BaseMvpActivity
import app.wallet4.CallbackDispatcher
import app.wallet4.CloudBackupPresenter
import app.wallet4.EventRouter
import app.ui.binding.AssetDetailBinding
import app.listener.BackupClickListener
import app.listener.BackupCloudWalletClickListener
import app.listener.BackupCloudWalletClickListener2
import app.listener.BackupWalletClickListener
import app.market.WalletBackupAdapter

import io.solvotec.auth.activity.AuthFaceDetectActivity

import status.StatusLayout
import backup.BackupAccount
import backup.BackupAccountInfo
import backup.BackupInfo
import backup.ChainTypeBackupAccount
import model.AccountWrapper
import app.prefs.PreferenceStore
import decoration.SectionDecoration as HeaderDecoration
import app.ui.decoration.DividerDecoration as SpacingDecoration

@Route(path = "/main/activity/cloud/backup/wallet/cloud")
class BackupCloudWalletActivity :
    BaseMvpActivity<IWalletCloudBackupView, CloudBackupPresenter>(), IWalletCloudBackupView {
    /**
     * Created in onCreate around viewParent; onNoNetView, onDoneView and onEmptyView use it, so
     * calling them before onCreate throws the lateinit uninitialized-property exception.
     */
    private lateinit var lLayout : StatusLayout

    /**
     * Lazy, so each activity instance keeps one adapter: onCreate attaches it and sets its
     * listener, and onAccounts replaces its data.
     */
    val adapter : WalletBackupAdapter by lazy { WalletBackupAdapter() }
    val layoutManager : LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Inflated without a parent on first access. Every lookup below must succeed, including those
     * whose result is discarded, so the binding is either complete or not built at all.
     */
    override val binding : AssetDetailBinding by lazy {
        val root = layoutInflater.inflate(2131558454, null, false)
        // Id of the view checked next; named in the error when that view is missing
        var id = 2131361977
        run {
            val actionButton = ViewBindings.findChildViewById<RoundTextView>(root, id) ?: return@run
            id = 2131361981
            val titleText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131361984
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131361988
            val backIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = 2131361989
            val shareIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = 2131362010
            val amountText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131362030
            val feeText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131362036
            val closeIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = 2131362037
            val panelLayout = ViewBindings.findChildViewById<RoundLinearLayout>(root, id) ?: return@run
            id = 2131362078
            val countText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131363253
            val progressBar = ViewBindings.findChildViewById<NumberProgressBar>(root, id) ?: return@run
            id = 2131363422
            val listView = ViewBindings.findChildViewById<PinnedHeaderRecyclerView>(root, id) ?: return@run
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(root, id) ?: return@run
            id = 2131363712
            val labelOne = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131363742
            val labelTwo = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131363756
            val valueOne = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131364120
            val valueTwo = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131364304
            val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(root, id) ?: return@run
            id = 2131364316
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = 2131364319
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(root, id) ?: return@run
            id = 2131364337
            ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = 2131364355
            val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(root, id) ?: return@run
            id = 2131364372
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = 2131364376
            val loadingLayout = ViewBindings.findChildViewById<RelativeLayout>(root, id) ?: return@run
            id = 2131364380
            val viewParent = ViewBindings.findChildViewById<RelativeLayout>(root, id) ?: return@run
            // Reached only when all lookups above found their view; the root must be a
            // LinearLayout or this cast throws ClassCastException.
            return@lazy AssetDetailBinding(
                root as LinearLayout, actionButton,
                titleText, subtitleText, backIcon, shareIcon, amountText,
                feeText, closeIcon, panelLayout, countText, progressBar,
                listView, labelOne, labelTwo, valueOne, valueTwo,
                headerLayout, contentLayout, scrollView, emptyLayout,
                loadingLayout, viewParent
            )
        }
        // Any return@run lands here with id still holding the id of the first view that was not
        // found, so the message names that view's resource.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun createPresenter() : CloudBackupPresenter {
        return CloudBackupPresenter()
    }

    /**
     * The requestCode comes back in onActivityResult, which passes it on to activityListener.
     */
    override fun jumpFaceAuth(requestCode : Int) {
        // 0 is passed as the default, so when nothing is stored the else branch runs and face
        // detection starts.
        val authStatus : Int = PreferenceStore.get(
            "kyc_authorization_adopt",
            0
        )
        // A stored status of 2 shows the review dialog instead of starting face detection
        if (authStatus == 2) {
            presenter.authenReviewDialog.build().show()
        } else {
            startActivityForResult(
                Intent(this, AuthFaceDetectActivity::class.java),
                requestCode
            )
        }
    }

    /**
     * The accounts are copied into a mutable list for the adapter; showing the list and hiding the
     * scroll view is the reverse of what onEmptyAccounts does.
     */
    override fun onAccounts(accounts : List<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>) {
        adapter.setData(accounts.toMutableList())
        binding.listView.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        // The base class handles the result first, and only then is it forwarded to
        // activityListener.
        super.onActivityResult(requestCode, resultCode, data)
        activityListener.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackupInfo(backupInfo : BackupInfo?) {
        // Used fraction of the capacity: for maximum 100 and available 25 it is (100 - 25) / 100 =
        // 0.75. Multiplying by 1.0 makes the division floating-point, so the fraction is not cut
        // to 0 by integer division, and backupInfo!! throws NullPointerException when the info is
        // null.
        binding.progressBar.progress = 1.0 * (backupInfo!!.maximumCapacity - backupInfo.availableCapacity) / backupInfo.maximumCapacity
        // Replaces the "-" placeholders set in onCreate with the real available and maximum
        // values.
        binding.labelOne.text =
            getString(R.string.wallet_backup_space_info, backupInfo.availableCapacity.toString(), backupInfo.maximumCapacity.toString())
    }

    override fun onBackupLocalInfo(backupAccount : BackupAccountInfo?) {
    }

    override fun onBackAccounts() {
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)

        // viewParent is the view the status layout manages for the no-network, empty and content
        // states.
        lLayout = StatusLayout(this, binding.viewParent)
        // Each listener gets this activity plus an integer, and the same class appears with
        // different integers on different views, so keep each view paired with its exact class and
        // number when editing.
        lLayout.setOnRetryClickListener(BackupClickListener(this, 0))
        binding.backIcon.setOnClickListener(BackupClickListener(this, 1))
        binding.closeIcon.setOnClickListener(BackupCloudWalletClickListener2(this, 1))
        binding.shareIcon.setOnClickListener(BackupCloudWalletClickListener(this, 1))
        binding.countText.setOnClickListener(BackupWalletClickListener(this, 0))

        binding.listView.layoutManager = layoutManager
        binding.listView.addItemDecoration(HeaderDecoration(this))
        binding.listView.addItemDecoration(SpacingDecoration())
        binding.listView.adapter = adapter
        // Clicks on the pinned section headers go to EventRouter, separately from clicks on the
        // rows handled by the adapter listener.
        binding.listView.setOnPinnedHeaderClickListener(EventRouter(this, 10))
        binding.actionButton.setOnClickListener(BackupCloudWalletClickListener2(this, 2))
        binding.titleText.setOnClickListener(BackupCloudWalletClickListener(this, 2))
        binding.subtitleText.setOnClickListener(BackupWalletClickListener(this, 1))
        binding.amountText.setOnClickListener(BackupClickListener(this, 2))
        binding.feeText.setOnClickListener(BackupCloudWalletClickListener2(this, 0))
        binding.panelLayout.setOnClickListener(BackupCloudWalletClickListener(this, 0))
        adapter.listener = CallbackDispatcher(this, 29)

        // Placeholders shown until onBackupInfo supplies real capacities.
        binding.labelOne.text = getString(R.string.wallet_backup_space_info, "-", "-")
    }

    override fun onDisSamePassword() {
        // onDisSamePassword shows headerLayout and onSamePassword hides it, so the last callback
        // received decides its visibility.
        binding.headerLayout.visibility = View.VISIBLE
    }

    override fun onSamePassword() {
       binding.headerLayout.visibility = View.GONE
    }

    /**
     * Shows the loading layout, subtitle, valueTwo and scroll view, and hides the list, the
     * content, valueOne, the empty layout and the title. The count is formatted into labelTwo; for
     * example, 3 fills the string's placeholder with 3.
     */
    override fun onEmptyAccounts(count : Int) {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.listView.visibility = View.GONE
        binding.valueOne.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.subtitleText.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
        binding.valueTwo.visibility = View.VISIBLE
        binding.scrollView.visibility = View.VISIBLE
        binding.labelTwo.text = getString(R.string.wallet_backup_you_have_howmany_wallet_to_backup, count)
    }

    override fun onNoNetView() {
        // The three status callbacks only delegate to lLayout, which switches between its
        // no-network, content and empty states.
        lLayout.showNoNet()
    }

    override fun onDoneView() {
        lLayout.showContent()
    }

    override fun onEmptyView() {
        lLayout.showEmpty()
    }
}
