/*
 * Shows a full-width, centered dialog listing backup accounts grouped by chain type. onCreateView
 * inflates the layout and builds a ListBinding from four child views looked up one after another.
 * onViewCreated then reads the "alertItems" JSON and "title" arguments, groups the parsed
 * accounts, wraps each group in a collapsed AccountWrapper and gives the sorted list to an
 * AccountAdapter. The lateinit binding must be set by onCreateView before onViewCreated reads it.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.sort2.ItemComparator
import app.dialog3.BaseEmitterDialog
import app.listener.ClickHandler
import app.market.AccountAdapter
import app.ui.binding.ListBinding
import app.util.GsonUtils
import backup.BackupAccount
import backup.ChainTypeBackupAccount
import com.soldedex.iso.uicore.widget.FontTextView
import model.AccountWrapper

class AccountSelectDialog : BaseEmitterDialog<String>(){
    lateinit var binding: ListBinding
    override fun getDialogWidth(): Int  = -1
    override fun getGravity(): Int = Gravity.CENTER
    override fun getAnimationStyle(): Int = R.style.MyDialog_AccountSelect

    override fun isTouchOutsideCancelable(): Boolean  = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558627, container, false)
        // Bind the layout's views by hand; the last ID only has to be present
        var missingId = 2131361994
        val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131361994)
        if (titleText != null) {
            missingId = 2131363411
            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363411)
            if (recyclerList != null) {
                missingId = 2131364120
                val emptyText = ViewBindings.findChildViewById<FontTextView>(view, 2131364120)
                if (emptyText != null) {
                    missingId = 2131364296
                    if (ViewBindings.findChildViewById<View>(view, 2131364296) != null) {
                        // The cast expects the inflated root to be a FrameLayout; any other root
                        // type throws ClassCastException here.
                        val root = view as FrameLayout
                        binding = ListBinding(root, titleText, recyclerList, emptyText)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are optional. With no "alertItems" entry, the list gets no adapter. With
        // no "title", emptyText is set to an empty string.
        val items = arguments?.getString("alertItems")
        val title = arguments?.getString("title")
        binding.emptyText.text = title ?: ""
        if(items != null){
            val adapter = AccountAdapter(false)
            val backupAccounts = GsonUtils.parseList(items, BackupAccount::class.java)

           val chainTypes = mutableListOf<ChainTypeBackupAccount>()

            // Groups are found by a linear search over those built so far, so they keep the order
            // in which each chain type first appears. For example, accounts with chain types A, B,
            // A give two groups: A holds the first and third accounts, B the second.
            backupAccounts.forEach {account ->
                val chainType = chainTypes.firstOrNull {item-> item.chainType == account.chainType }
                if(chainType == null){
                    val typeItem = ChainTypeBackupAccount()
                    val accounts = mutableListOf<BackupAccount>()
                    typeItem.chainType = account.chainType
                    accounts.add(account)
                    typeItem.accounts = accounts
                    chainTypes.add(typeItem)
                }else{
                    // Appends to the list that was created when this chain type's group was first
                    // made.
                    chainType.accounts.add(account)
                }
            }

            val dataMaps = mutableListOf<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>()
            chainTypes.forEach {
                val obj = AccountWrapper<ChainTypeBackupAccount, BackupAccount>()
                obj.expanded = false
                obj.group = it
                // children is the same list object as the group's accounts, not a copy.
                obj.children = it.accounts
                dataMaps.add(obj)
            }

            // The adapter receives the order produced by ItemComparator.BY_CHAIN_SORT, not the
            // grouping order.
            adapter.setItems(dataMaps.sortedWith(ItemComparator.BY_CHAIN_SORT))
            binding.recyclerList.adapter = adapter
        }

        // Cancelability is switched on only after the list has been bound.
        isCancelable = true

        binding.titleText.setOnClickListener (ClickHandler(this, 24))
    }

    companion object
}
