/*
 * Lists an account's permissions with their keys and linked accounts, and marks which keys have a
 * matching stored wallet record. onCreate builds the binding and one RecyclerView fed by a
 * DelegateAdapter: the permission rows come first, then a single empty footer row. The presenter
 * delivers data through showPermissions, which refills permissionList and walletList in place and
 * refreshes the permission rows. Each bound row rebuilds its child views from those two lists, and
 * the last row also lists stored records whose permission is "invalid" or "unknown". Row actions
 * go to listener objects that carry a code. navigateToModify sends the whole permission list as
 * JSON to the modify screen.
 */
package io.solvotec.application.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util.GsonUtils
import app.router.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import app.click.ItemClickListener
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import io.solvotec.jeos.net.response.AccountResponse
import java.util.ArrayList
import java.util.Locale
import app.wallet4.ClickActionHandler
import app.wallet4.PowerManagePresenter
import app.ui.binding.BaseEmptyBinding
import app.ui.binding.DetailPanelBinding2
import app.ui.binding.FontTextTripleBinding
import app.ui.binding.FourTextBaseBinding
import app.ui.binding.ListHeaderBinding
import app.feature.ClickHandler
import app.listener.ClickDispatcher
import config.AgreementConfig
import app.ui.holder.BindingViewHolder
import app.tron.BaseMvpActivity
import app.dialog3.DispatchClickListener
import app.dialog3.ToastHelper

@Route(path = "/main/activity/power/manage")
class PowerManageActivity : BaseMvpActivity<PowerManagePresenter.IPowerManageView, PowerManagePresenter>(),
    PowerManagePresenter.IPowerManageView {

    /**
     * This list and the wallet list are read directly by PermissionAdapter. showPermissions
     * replaces them in full before notifying.
     */
    val permissionList: ArrayList<AccountResponse.PermissionsBean> = ArrayList()
    /**
     * A key row links to a record here when the record's address equals the key and its permission
     * equals the row's permission name.
     */
    val walletList: ArrayList<WalletDataTable> = ArrayList()

    /**
     * Both adapters stay null until powerManagePresenterInit runs in onCreate.
     */
    var permissionAdapter: PermissionAdapter? = null
    var footerAdapter: FooterAdapter? = null

    // Inflated once; fails with the missing view's name if the layout lacks a required view
    val bindingLazy: Lazy<ListHeaderBinding> = lazy {
        val view = layoutInflater.inflate(2131558525, null, false)
        // As in the other binding: `id` follows the check in progress, so the error message names
        // the first view the layout lacks.
        var id = 2131361934
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (backButton != null) {
            id = 2131362290
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131362290)
            if (titleText != null) {
                id = 2131363284
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
                if (recyclerView != null) {
                    id = 2131363291
                    // The refresh layout and the toolbar are only required to exist; the binding
                    // keeps the back button, title and list.
                    if (ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363291) != null) {
                        id = 2131363627
                        if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                            return@lazy ListHeaderBinding(view as LinearLayout, backButton, titleText, recyclerView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both adapters are created here. Until then the nullable fields are null, so the safe call in
     * showPermissions does nothing.
     */
    fun powerManagePresenterInit() {
        permissionAdapter = PermissionAdapter()
        footerAdapter = FooterAdapter()
        // The same layout manager instance goes to both the RecyclerView and DelegateAdapter.
        val layoutManager = VirtualLayoutManager(this@PowerManageActivity)
        binding.recyclerView1.setLayoutManager(layoutManager)
        val adapter = DelegateAdapter(layoutManager)
        // The order of addAdapter calls is the order on screen, so the footer row always follows
        // the last permission row.
        adapter.addAdapter(permissionAdapter)
        adapter.addAdapter(footerAdapter)
        binding.recyclerView1.setAdapter(adapter)
    }

    fun powerManageClickInit() {
        binding.backButton.setOnClickListener(ClickDispatcher(this, 26))
        binding.grid1.setOnClickListener(AgreementConfig.INSTANCE)
    }

    override val binding: ListHeaderBinding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099701))

        // If showPermissions runs before this, the lists are still filled, and the new adapter
        // reads them when the list is first laid out.
        powerManagePresenterInit()
        powerManageClickInit()
    }

    override fun createPresenter(): PowerManagePresenter {
        return PowerManagePresenter()
    }

    override fun showPermissions(
        list: ArrayList<AccountResponse.PermissionsBean>,
        walletData: List<WalletDataTable>
    ) {
        // The lists are cleared and refilled rather than replaced, because PermissionAdapter reads
        // these same instances.
        this.permissionList.clear()
        this.walletList.clear()
        this.permissionList.addAll(list)
        this.walletList.addAll(walletData as ArrayList<WalletDataTable>)
        // Only the permission adapter is refreshed; the footer always has exactly one row.
        permissionAdapter?.notifyDataSetChanged()
    }

    inner class PermissionAdapter : DelegateAdapter.Adapter<BindingViewHolder<DetailPanelBinding2>>() {
        /** The screen this adapter lists for (its delete and export callbacks read it). */
        val activity: PowerManageActivity get() = this@PowerManageActivity

        /** The row's delete action: the key record leaves the database, then the permissions load again. */
        suspend fun onDataClick(walletData: WalletDataTable) {
            // The delete runs on the IO dispatcher, and onBindView is called after withContext
            // returns, on the caller's context rather than the IO thread.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                com.soldedex.iso.dbcore.DBHelper.getInstance().db.walletDataDao().deleteAll(walletData)
            }
            presenterOf(this@PowerManageActivity).onBindView()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DetailPanelBinding2> {
            return BindingViewHolder<DetailPanelBinding2>(
                DataBindingUtil.inflate<DetailPanelBinding2>(
                    LayoutInflater.from(
                        parent.getContext()
                    ), 2131558826, parent, false, DataBindingUtil.getDefaultComponent()
                )
            )
        }

        override fun onBindViewHolder(holder: BindingViewHolder<DetailPanelBinding2>, position: Int) {
            val binding = holder.binding
            // The permission name goes into the footer text, and the threshold text is chosen from
            // that name.
            binding.footerText.setText(permissionList[position].perm_name)
            // There are three cases. "owner" and "active" each use their own threshold format; any
            // other name uses a format that also takes the parent. The title shows on an owner row
            // only at authLevel 2, and on other rows at authLevel 1 or more, so at authLevel 1 an
            // owner row hides it and an active row shows it.
            if (TextUtils.equals(permissionList[position].perm_name, "owner")) {
                binding.subtitleText.text = String.format(
                    Locale.CHINESE,
                    getString(R.string.owner_tehreshold),
                    permissionList[position].required_auth.threshold
                )
                binding.titleText.setVisibility(if (presenterOf(this@PowerManageActivity)
                        .authLevel == 2
                ) View.VISIBLE else View.GONE)
            } else {
                if (TextUtils.equals(permissionList[position].perm_name, "active")) {
                    binding.subtitleText.text = String.format(
                        Locale.CHINESE,
                        getString(R.string.active_tehreshold),
                        permissionList[position].required_auth.threshold
                    )
                    binding.titleText.setVisibility(if (presenterOf(this@PowerManageActivity).authLevel >= 1) View.VISIBLE else View.GONE)
                    val authLevel = presenterOf(this@PowerManageActivity)
                        .authLevel
                } else {
                    binding.subtitleText.setText(
                        String.format(
                            Locale.CHINESE,
                            getString(R.string.parent_tehreshold),
                            permissionList[position].parent,
                            permissionList[position].required_auth.threshold
                        )
                    )
                    binding.titleText.setVisibility(if (presenterOf(this@PowerManageActivity).authLevel >= 1) View.VISIBLE else View.GONE)
                }
            }
            // keys of this permission
            val permissionsBeans = permissionList[position]
                .required_auth
                .keys
            // A recycled holder still carries the child views of the row it showed before, so they
            // are removed before this row's keys are added.
            binding.contentLayout.removeAllViews()
            for (keysBean in permissionsBeans) {
                val childBinding = DataBindingUtil.inflate<FourTextBaseBinding>(
                    LayoutInflater.from(this@PowerManageActivity),
                    2131558829,
                    binding.contentLayout,
                    false,
                    DataBindingUtil.getDefaultComponent()
                )
                // The name click receives the activity, the child binding and code 19; the value
                // click below receives the key, the row position and code 1.
                childBinding.nameText.setOnClickListener(
                    app.dialog3.ClickDispatcher(
                        this@PowerManageActivity,
                        childBinding,
                        19
                    )
                )
                childBinding.valueText.setOnClickListener(
                    ItemClickListener(
                        this@PowerManageActivity,
                        keysBean,
                        position,
                        1
                    )
                )
                childBinding.unitText.text = String.format(
                    Locale.CHINESE,
                    getString(R.string.power_weight),
                    keysBean.weight
                )
                childBinding.nameText.text = keysBean.key
                // The value action for a key is shown only when this permission is editable at the
                // current auth level.
                childBinding.valueText.setVisibility(if (isEditable(permissionList[position])) View.VISIBLE else View.GONE)
                // Only the first matching record counts, so duplicate records with the same
                // address and permission change nothing here.
                val dataTable = walletList.firstOrNull { walletData1: WalletDataTable ->
                    keysBean.key == walletData1.address &&
                            permissionList[position].perm_name == walletData1.permission
                }
                // There are three states. A matching record with non-empty data shows the "already
                // exist" badge. A matching record with empty data hides the value action and
                // offers the watch import label. No matching record shows the "not exist" badge in
                // grey.
                if (dataTable != null) {
                    if (dataTable.data.length > 0) {
                        childBinding.rateText.setBackground(getDrawable(2131231656))
                        childBinding.rateText.text = (getString(R.string.already_exist))
                        childBinding.rateText.setTextColor(
                            ContextCompat.getColor(
                                this@PowerManageActivity,
                                2131099734
                            )
                        )
                    } else {
                        childBinding.valueText.setVisibility(View.GONE)
                        childBinding.rateText.setBackground(getDrawable(2131231660))
                        childBinding.rateText.text = (getString(R.string.import_txt_watch))
                        childBinding.rateText.setTextColor(Color.parseColor("#0181FF"))
                    }
                } else {
                    childBinding.rateText.text = (getString(R.string.already_not_exist))
                    childBinding.rateText.setBackground(getDrawable(2131231659))
                    childBinding.rateText.setTextColor(
                        ContextCompat.getColor(
                            this@PowerManageActivity,
                            R.color.text_999
                        )
                    )
                }
                binding.contentLayout.addView(childBinding.getRoot())
            }
            // invalid permission
            if (position == itemCount - 1) {
                walletList
                    .filter { wallet: WalletDataTable ->
                        wallet.permission == "invalid" || wallet.permission == "unknown"
                    }
                    .forEach { walletData: WalletDataTable ->
                        val childBinding = DataBindingUtil.inflate<FourTextBaseBinding>(
                            LayoutInflater.from(
                                this@PowerManageActivity
                            ),
                            2131558829,
                            binding.contentLayout,
                            false,
                            DataBindingUtil.getDefaultComponent()
                        )
                        childBinding.nameText.setOnClickListener(
                            ClickActionDispatcher(this@PowerManageActivity, childBinding, 19)
                        )
                        childBinding.valueText.setVisibility(View.VISIBLE)
                        childBinding.valueText.setText(
                            getString(R.string.delete)
                        )
                        childBinding.valueText.setTextColor(
                            Color.parseColor("#E13C39")
                        )
                        // The delete button hands this adapter, the record and code 20 to its
                        // listener, and shows for every such record regardless of auth level.
                        childBinding.valueText.setOnClickListener(
                            DispatchClickListener(
                                this@PermissionAdapter,
                                walletData,
                                20
                            )
                        )
                        childBinding.unitText.text = String.format(
                            Locale.CHINESE,
                            getString(R.string.power_weight),
                            walletData.weight
                        )
                        childBinding.nameText.setText(walletData.address)
                        childBinding.rateText.setBackground(getDrawable(2131231658))
                        childBinding.rateText.setText(
                            getString(R.string.invalid_private_key)
                        )
                        childBinding.rateText.setTextColor(Color.parseColor("#E13C39"))
                        binding.contentLayout.addView(childBinding.getRoot())
                    }
            }
            // account
            binding.rootLayout.removeAllViews()
            for (accountsBean in permissionList[position].required_auth.accounts) {
                val childBinding = DataBindingUtil.inflate<FontTextTripleBinding>(
                    LayoutInflater.from(this@PowerManageActivity),
                    2131558827,
                    binding.rootLayout,
                    false,
                    DataBindingUtil.getDefaultComponent()
                )
                // The label joins actor and permission with "@"; an actor "acct" with permission
                // "active" reads "acct@active".
                childBinding.primaryText.text = (accountsBean.permission.actor + "@" +
                        accountsBean.permission.permission)
                childBinding.secondaryText.text = (String.format(
                    Locale.CHINESE,
                    getString(R.string.power_weight),
                    accountsBean.weight
                ))
                // The edit action on an account follows the same isEditable rule as the key rows.
                childBinding.tertiaryText.setVisibility(if (isEditable(permissionList[position])) View.VISIBLE else View.GONE)
                binding.rootLayout.addView(childBinding.getRoot())
                childBinding.tertiaryText.setOnClickListener(
                    ClickActionHandler(
                        this@PowerManageActivity,
                        accountsBean,
                        position,
                        2
                    )
                )
            }
            // A title click carries the row position and code 1 to its handler.
            binding.titleText.setOnClickListener(
                ClickHandler(
                    this@PowerManageActivity,
                    position,
                    1
                )
            )
        }

        /**
         * There is one row per permission, so an empty list leaves only the footer on screen.
         */
        override fun getItemCount(): Int {
            return permissionList.size
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        /**
         * The rule depends on the parent. An empty parent needs authLevel 2. A parent of "owner"
         * or "active" needs authLevel 1 or more. Any other parent, including null, is never
         * editable. With authLevel 1, a parent of "active" gives true and an empty parent gives
         * false.
         */
        fun isEditable(permissionsBean: AccountResponse.PermissionsBean): Boolean {
            return if (TextUtils.equals(
                    permissionsBean.parent,
                    ""
                ) && presenterOf(this@PowerManageActivity).authLevel == 2
            ) {
                true
            } else if ((TextUtils.equals(
                    permissionsBean.parent,
                    "owner"
                ) || TextUtils.equals(permissionsBean.parent, "active"))
                && presenterOf(this@PowerManageActivity).authLevel >= 1
            ) {
                true
            } else false
        }
    }

    /**
     * Supplies one fixed row with no data after the permission rows.
     */
    inner class FooterAdapter : DelegateAdapter.Adapter<BindingViewHolder<BaseEmptyBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BaseEmptyBinding> {
            return BindingViewHolder<BaseEmptyBinding>(
                DataBindingUtil.inflate<BaseEmptyBinding>(
                    LayoutInflater.from(
                        parent.getContext()
                    ), 2131558828, parent, false, DataBindingUtil.getDefaultComponent()
                )
            )
        }

        override fun onBindViewHolder(holder: BindingViewHolder<BaseEmptyBinding>, position: Int) {
            // The footer has no data to bind
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to activityListener only when they are RESULT_OK; cancelled or
        // failed results stop here.
        if (resultCode == RESULT_OK) {
            activityListener.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun navigateToModify(publickey: String, type: String) {
        // The modify screen receives every permission as JSON, along with the chosen public key
        // and type. Its result comes back through onActivityResult with request code 50.
        Router.getInstance()
            .build("/main/activity/permission/modify")
            .withString("perm", GsonUtils.toJson(permissionList))
            .withString("pbkey", publickey)
            .withString("type", type)
            .navigation(
                this@PowerManageActivity,
                50
            )
    }

    companion object {
        const val NO_FLAG = 0

        @JvmStatic
        fun presenterOf(activity: PowerManageActivity): PowerManagePresenter {
            return activity.presenter
        }

        @JvmStatic
        fun copyToClipboard(activity: PowerManageActivity, text: String?) {
            // The text goes on the clipboard as a plain-text clip with no label, and the success
            // toast follows every time.
            val clipboard: ClipboardManager = activity
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(null, text)
            clipboard.setPrimaryClip(clip)
            ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
        }
    }
}
