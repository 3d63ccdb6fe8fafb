/*
 * A bottom sheet dialog that lists the wallets assigned to wallets before it is shown. In
 * onViewCreated the list is split into local wallets, those with non-empty data, and watcher
 * wallets, those with empty data. Tabs appear only when both groups exist, and selecting a tab
 * swaps the adapter's shownWallets, notifying a full removal and then a full insertion. Row clicks
 * go to ViewActionClickListener, and the icon dismisses the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RoundLayoutBinding
import app.binding.TabRecyclerBinding
import app.listener.ViewActionClickListener
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable

class WalletSelectDialog : DialogFragment() {
    lateinit var binding: TabRecyclerBinding

    /**
     * Read only in onViewCreated, so it must be set before the view is created. Later changes are
     * not reflected in the list.
     */
    var wallets: List<WalletDataTable> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window may be null, in which case the size and gravity are left unchanged.
        dialog.window?.run {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT // 或者你想要一个固定的高度，可以设置一个具体的值
                gravity = Gravity.BOTTOM
            }
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.FileSelectorDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val defaultWallet = wallets.firstOrNull { it.permissionSelected }

        val adapter = WalletAdapter().apply {
            allWallets = wallets
            // Example: wallets with data "x", "" and "y" give two local and one watcher wallet, so
            // the tab branch runs.
            localWallets = wallets.filter { it.data.isNotEmpty() }
            watcherWallets = wallets.filter { it.data.isEmpty() }

            if (watcherWallets.isNotEmpty() && localWallets.isNotEmpty()) {
                val localTab = binding.tabLayout.newTab().setText(R.string.wallet_local_model)
                val watcherTab = binding.tabLayout.newTab().setText(R.string.wallet_watcher_model)

                with(binding.tabLayout) {
                    // Tabs are added unselected, with the listener registered before selectTab
                    // below. That selection therefore fires onTabSelected and loads the first list
                    // before the adapter is attached.
                    removeAllTabs()
                    addTab(localTab, false)
                    addTab(watcherTab, false)
                    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A null tab is treated as position 0 and shows the local list.
                            if (tab?.position ?: 0 == 0) {
                                // Removal is notified with the old count before the list is
                                // replaced, and insertion with the new one, because itemCount
                                // reads shownWallets. Switching from 2 local rows to 1 watcher row
                                // gives remove(0, 2) and then insert(0, 1).
                                notifyItemRangeRemoved(0, itemCount)
                                shownWallets = localWallets
                                notifyItemRangeInserted(0, itemCount)
                            } else {
                                notifyItemRangeRemoved(0, itemCount)
                                shownWallets = watcherWallets
                                notifyItemRangeInserted(0, itemCount)
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                }

                // This is the first wallet flagged permissionSelected. If no wallet has the flag,
                // the local tab is chosen.
                val defaultWallet = wallets.firstOrNull { it.permissionSelected }

                // 根据选择的钱包状态加载初始选项卡
                defaultWallet?.let { wallet ->
                    if (wallet.data.isEmpty()) {
                        binding.tabLayout.selectTab(watcherTab)
                    } else {
                        binding.tabLayout.selectTab(localTab)
                    }
                } ?: binding.tabLayout.selectTab(localTab)
            } else {
                // At most one group is non-empty here, so at most one of the two swaps applies. If
                // wallets is empty, nothing is shown.
                binding.tabLayout.visibility = View.GONE
                if (watcherWallets.isNotEmpty()) {
                    notifyItemRangeRemoved(0, itemCount)
                    shownWallets = watcherWallets
                    notifyItemRangeInserted(0, itemCount)
                }
                if (localWallets.isNotEmpty()) {
                    notifyItemRangeRemoved(0, itemCount)
                    shownWallets = localWallets
                    notifyItemRangeInserted(0, itemCount)
                }
            }
        }

        // shownWallets is already filled, so the first layout pass reads the final list.
        binding.recyclerView.adapter = adapter

        // Disable the default item change animation
        binding.recyclerView.itemAnimator?.apply {
            changeDuration = 0 // Disable the animation
        }
        binding.icon.setOnClickListener {
            dismiss()
        }

    }


    inner class WalletAdapter : RecyclerView.Adapter<WalletAdapter.WalletViewHolder>() {
        /**
         * The partial rebind below compares each payload to this key with ==.
         */
        val payloadSelected = "payload_selected"
        var allWallets: List<WalletDataTable> = emptyList()
        var localWallets: List<WalletDataTable> = emptyList()
        var watcherWallets: List<WalletDataTable> = emptyList()
        var shownWallets: List<WalletDataTable> = emptyList()

        override fun getItemCount(): Int {
            return shownWallets.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
            val b = RoundLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return WalletViewHolder(b)
        }

        override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
            val item = shownWallets[position]
            holder.itemBinding.title.text = item.permission
            holder.itemBinding.subtitle.text = item.address
            holder.itemBinding.ivSelected.visibility =
                if (item.permissionSelected) View.VISIBLE else View.GONE

            // Each full bind sets a new listener, so a recycled row acts on the item it currently
            // shows. The adapter, the item, the dialog and code 1 are passed along.
            holder.itemBinding.root.setOnClickListener(ViewActionClickListener(this, item, this@WalletSelectDialog, 1))
        }

        override fun onBindViewHolder(
            holder: WalletViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // With no payloads, the base implementation performs the full two-argument bind.
            // Payloads other than the key leave the row untouched.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                payloads.forEach {
                    if (it == payloadSelected) {
                        val item = shownWallets[position]
                        // Only refresh the selection indicator
                        holder.itemBinding.ivSelected.visibility =
                            if (item.permissionSelected) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        inner class WalletViewHolder(val itemBinding: RoundLayoutBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }
}
