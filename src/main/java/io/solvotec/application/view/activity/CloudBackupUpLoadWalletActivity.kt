/*
 * Shows backup accounts in a pinned-header list for cloud upload, opened by ARouter at its route
 * path. The lazy binding inflates and checks the required views, and onCreate attaches the layout
 * manager, two decorations, the adapter and the click listeners. The presenter then drives the
 * screen through the view callbacks: onAccounts fills the adapter, onDoneView shows the list,
 * onEmptyView swaps it for the footer, and onNoNetView puts the status layout into its no-network
 * state.
 */
package io.solvotec.application.view.activity

import app.market.AccountAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import backup.BackupAccount
import backup.ChainTypeBackupAccount
import app.tron.BaseMvpActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupUploadView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView
import app.ui.binding.ListPinnedBinding
import decoration.SectionDecoration
import app.dispatch3.EventDispatcher
import app.ui.decoration.DividerDecoration
import app.listener.ActivityClickListener
import app.listener.ClickDispatcher
import app.listener.CloudBackupClickListener
import app.listener.SwitchListener
import app.wallet4.WalletCloudBackupUploadPresenter
import status.StatusLayout
import model.AccountWrapper

@Route(path = "/main/activity/cloud/backup/upload/wallet", extras = 1)
class CloudBackupUpLoadWalletActivity : BaseMvpActivity<IWalletCloudBackupUploadView, WalletCloudBackupUploadPresenter>(), IWalletCloudBackupUploadView {

    // Inflates the layout and binds its views; a missing required view fails with its resource name
    override val binding: ListPinnedBinding by lazy {
        val view = layoutInflater.inflate(2131558453, null, false)
        // id tracks the lookup in progress so the failure message can name the missing view.
        var id = 2131361977
        val bodyLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (bodyLayout != null) {
            id = 2131361984
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id)
            if (titleText != null) {
                id = 2131361988
                val backIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (backIcon != null) {
                    id = 2131363422
                    val listView = ViewBindings.findChildViewById<PinnedHeaderRecyclerView>(view, id)
                    if (listView != null) {
                        id = 2131363627
                        // The toolbar must exist but is not stored in the binding.
                        if (ViewBindings.findChildViewById<Toolbar>(view, id) != null) {
                            id = 2131364120
                            val toolbarTitle = ViewBindings.findChildViewById<FontTextView>(view, id)
                            if (toolbarTitle != null) {
                                id = 2131364319
                                val footerLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (footerLayout != null) {
                                    id = 2131364355
                                    val viewParent = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                    if (viewParent != null) {
                                        // Only reached when every required view was found; the
                                        // root must be a LinearLayout or the cast throws.
                                        return@lazy ListPinnedBinding(
                                            view as LinearLayout, bodyLayout, titleText, backIcon,
                                            listView, toolbarTitle, footerLayout, viewParent
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Created on first use with this activity as context and shared by the list for the activity's
     * lifetime.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * Public so the adapter can be reached from outside; the same instance receives data in
     * onAccounts.
     */
    val adapter by lazy {
        AccountAdapter()
    }
    /**
     * Assigned in onCreate; calling onDoneView or onNoNetView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lLayout: StatusLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // The status layout is built around viewParent, which is where content, retry and
        // no-network states are switched.
        lLayout = StatusLayout(this, binding.viewParent)
        lLayout.setRetryListener(ActivityClickListener(this, 1))
        binding.backIcon.setOnClickListener(CloudBackupClickListener(this, 0))
        binding.listView.layoutManager = layoutManager
        // RecyclerView draws item decorations in the order they are added, so the section
        // decoration comes before the divider.
        binding.listView.addItemDecoration(SectionDecoration(this))
        binding.listView.addItemDecoration(DividerDecoration())

        binding.listView.adapter = adapter

        binding.listView.setOnPinnedHeaderClickListener(SwitchListener(this, 0))

        binding.titleText.setOnClickListener(ClickDispatcher(this, 2))
        // Item events from the adapter go through this dispatcher rather than a listener on the
        // RecyclerView.
        adapter.itemListener = EventDispatcher(this, 4)

        binding.bodyLayout.setOnClickListener(CloudBackupClickListener(this, 1))
    }

    /**
     * Restores the content state first, then swaps the empty footer out for the list.
     */
    override fun onDoneView() {
        lLayout.showContent()
        binding.footerLayout.visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
    }

    /**
     * Leaves the status layout untouched, so a no-network state shown earlier stays until
     * onDoneView calls showContent.
     */
    override fun onEmptyView() {
        binding.footerLayout.visibility = View.VISIBLE
        binding.listView.visibility = View.GONE
    }

    override fun createPresenter(): WalletCloudBackupUploadPresenter {
        return WalletCloudBackupUploadPresenter()
    }

    override fun onAccounts(accounts: List<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>) {
        // The wrapped accounts pair each chain type with its backup accounts as the adapter
        // expects.
        adapter.setData(accounts)
    }

    override fun onNoNetView() {
        lLayout.showNoNetwork()
    }
}
