/*
 * Shows the contact address book as an indexed list, each row naming a contact and showing icons
 * for the networks it holds addresses on. Launch extras pick the mode: type 0 is plain browsing
 * with swipe delete and edit, any other type is choosing a contact for one networkId, and
 * operation hides those actions. getContactsList fills contacts and then starts watching the
 * network table. getWalletData builds walletItems and a fresh ContactIndexAdapter from both lists,
 * so it relies on contacts being filled first. Each bind works out which networks a row shows from
 * walletItems and that contact's addresses.
 */
package io.solvotec.application.view.activity

import app.dialog3.ActionClickListener
import app.dialog3.ClickHandler
import app.dialog3.DispatchClickListener
import adapter.SectionedAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.click2.ViewClickDispatcher
import cn.ittiger.indexlist.IndexStickyView
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IAddressListView
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.SwipeMenuViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.IndexListBinding
import app.dialog2.DialogManager
import entity.IndexItem
import io.solvotec.application.R
import app.listener.AddressListClickListener
import net.sourceforge.pinyin4j.PinyinHelper
import observer.ObservableStore
import app.wallet4.AddressBookPresenter
import app.wallet4.WalletActionHandler
import app.image.ImageLoader
import java.util.Locale

@Route(path = "/main/activity/account/address/list")
class AddressListActivity : BaseMvpActivity<IAddressListView, BasePresenter<IAddressListView>>(), IAddressListView {
    /**
     * Looks up the required child views in a fixed order; missingId always holds the id being
     * checked, so the exception names the first one that is absent. The fourth view is only
     * checked for presence and is not passed into IndexListBinding.
     */
    override val binding: IndexListBinding by lazy {
        val view = layoutInflater.inflate(2131558431, null, false)
        // id of the child view that was checked last, reported when it is missing
        var missingId = 2131363313
        val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
        if (headerLayout != null) {
            missingId = 2131363550
            val indexView = ViewBindings.findChildViewById<IndexStickyView>(view, missingId)
            if (indexView != null) {
                missingId = 2131363670
                val topImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (topImage != null) {
                    missingId = 2131363677
                    if (ViewBindings.findChildViewById<FontTextView>(view, missingId) != null) {
                        missingId = 2131363971
                        val bottomImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        if (bottomImage != null) {
                            return@lazy IndexListBinding(view as LinearLayout, headerLayout, indexView, topImage, bottomImage)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * These five fields come from the launch extras in onCreate and are copied into each new
     * adapter, so they must be read before getWalletData runs.
     */
    var addName = ""
    var addNetwork = 0
    var type = 0
    var networkId = 0
    var isOperation = false
    val contacts = arrayListOf<ContactIndexItem>()
    val indexItems = arrayListOf<HeadIndexItem>()
    var adapter: ContactIndexAdapter? = null
    val wallets = arrayListOf<NetworkTable>()
    val walletItems = arrayListOf<WalletSelection>()

    /**
     * Wraps each ContactTable in its own index item, replacing the earlier contents of the shared
     * contacts list that the adapter holds.
     */
    override fun getContactsList(data: List<ContactTable>) {
        contacts.clear()
        for (i in data.indices) {
            val contactIndexItem = ContactIndexItem(data[i])
            contacts.add(contactIndexItem)
        }
        // The header layout is shown only when there are no contacts, as the empty state.
        if (contacts.size > 0) {
            binding.headerLayout.visibility = View.GONE
        } else {
            binding.headerLayout.visibility = View.VISIBLE
        }
        val presenter = presenter as AddressBookPresenter
        // Waits for network rows before building the adapter; the lifecycle owner comes from the
        // presenter's view, and the double-bang throws if that view or its owner is null.
        DBHelper.getInstance().db.networkDao().getLiveDataAll().observe(presenter.view!!.getLifecycleOwner()!!, ObserverHandler(presenter, 8))
    }

    /**
     * A new adapter is built on every call, so each change in the network table rebinds the whole
     * list with the current contacts and networks.
     */
    override fun getWalletData(data: List<NetworkTable>) {
        wallets.clear()
        wallets.addAll(data)
        walletItems.clear()
        for (i in wallets.indices) {
            val walletSelection = WalletSelection()
            walletSelection.network = wallets[i]
            walletItems.add(walletSelection)
        }
        adapter = ContactIndexAdapter(contacts, this, walletItems, type, networkId, addName, addNetwork, isOperation)
        binding.indexView.setAdapter(adapter)
        // Closes whatever dialog is registered under the tag "test" once the list has data.
        DialogManager.getInstance().dismissByTag("test")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra("type", 0)
        // The network filter is read only in selection mode 1; for other types networkId stays 0.
        if (type == 1) {
            networkId = intent.getIntExtra("walletType", 0)
        }
        // Each optional extra is read separately, so a failure on one keeps that field's default
        // without skipping the rest.
        try {
            isOperation = intent.getBooleanExtra("operation", false)
        } catch (e: Exception) {
        }
        try {
            addName = intent.getStringExtra("addName") ?: ""
        } catch (e: Exception) {
        }
        try {
            addNetwork = intent.getIntExtra("addNetwork", 0)
        } catch (e: Exception) {
        }
        transparencyBar(this)
        indexItems.clear()
        for (i in 0 until 26) {
            val headIndexItem = HeadIndexItem("A")
            indexItems.add(headIndexItem)
        }
        // Operation mode hides the bottom image, matching the adapter, which then turns off delete
        // and edit.
        if (isOperation) {
            binding.bottomImage.visibility = View.GONE
        } else {
            binding.bottomImage.visibility = View.VISIBLE
        }
        binding.bottomImage.setOnClickListener(ViewClickDispatcher(this, 16))
        binding.topImage.setOnClickListener(ClickHandler(this, 21))
        // Listens for "operation" events on the bus for as long as this activity's lifecycle is
        // active.
        LiveEventBus.get<Any?>("operation").observe(this, ObserverHandler(this, 14))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every observer on the shared store's observable, including any registered outside
        // this screen.
        ObservableStore.getInstance().observable.deleteObservers()
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun createPresenter(): BasePresenter<IAddressListView> {
        return AddressBookPresenter()
    }

    class ContactIndexAdapter(
        list: MutableList<ContactIndexItem>?, var contents: Context,
        var walletList: ArrayList<WalletSelection>,
        var type: Int,
        var networkId: Int,
        var addName: String,
        var addNetwork: Int,
        var isOperation: Boolean
    ) : SectionedAdapter<ContactIndexItem>(list) {
        /** The screen, under the name the click handlers read. */
        val context: Context get() = contents

        /** Deletes [contact] and its addresses (WalletActionHandler's list kind), then tells [emitter]. */
        fun removeContact(contact: ContactTable, emitter: io.reactivex.FlowableEmitter<Any>) {
            // The emitter is cast to the nullable element type that subscribe expects; the
            // annotation only silences the unchecked-cast warning.
            @Suppress("UNCHECKED_CAST")
            WalletActionHandler(contact, this, 0).subscribe(emitter as io.reactivex.FlowableEmitter<Any?>)
        }

        override fun getItemCount(): Int {
            return super.getItemCount()
        }

        override fun createHeadViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(contents).inflate(R.layout.item_contact_index_head, parent, false)
            return IndexViewHead(view)
        }

        override fun bindHead(holder: RecyclerView.ViewHolder, index: String?) {
            (holder as IndexViewHead).headerView.text = index
        }

        override fun createContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(contents).inflate(R.layout.item_address_list, parent, false)
            return IndexViewContent(view)
        }

        /**
         * Binds one contact row. The contact and its name must be non-null, and the name must not
         * be empty, or the letter lookup throws.
         */
        override fun bindContent(holder: RecyclerView.ViewHolder, item: ContactIndexItem?) {
            val indexViewContent: IndexViewContent = holder as IndexViewContent
            indexViewContent.nameView.text = item?.contact?.name
            var hanYuPinYin = ""
            // Builds a letter string one character at a time. A Chinese character becomes the
            // first letter of its first pinyin reading and any other character stays as it is. For
            // example, 张三 gives "zs" and Bob gives "Bob", and the row then shows "Z" or "B".
            for (i in item?.contact?.name!!) {
                val txt = i.toString()
                var word = txt
                val pinyin: Array<String>? = PinyinHelper.toHanyuPinyinStringArray(txt[0])
                if (pinyin != null) {       //如果是中文
                    word = pinyin[0][0].toString()
                }
                hanYuPinYin += word
            }
            indexViewContent.letterView.text = hanYuPinYin.first().toString().uppercase(Locale.ROOT)
            // Type 0 is browse mode. Swipe delete and edit are wired only outside operation mode,
            // while tapping the row works in both.
            if (type == 0) {
                if (!isOperation) {
                    indexViewContent.swipeMenu.setSwipeEnable(true)
                    indexViewContent.deleteLayout.setOnClickListener(AddressListClickListener(this, item, 0))
                    indexViewContent.editLayout.setOnClickListener(DispatchClickListener(item, this, 7))
                }
                indexViewContent.itemLayout.setOnClickListener(ActionClickListener(this, item, 10))
            } else {
                // In selection mode the row is dimmed to 0.3 alpha unless the contact has at least
                // one address on the requested networkId. For example, with networkId 5, a contact
                // whose addresses are on networks 2 and 5 shows at full alpha.
                indexViewContent.itemLayout.setOnClickListener(ClickActionDispatcher(item, this, 9))
                var isSelected = false
                item.contact?.contactAddresses!!.forEachIndexed { index: Int, contactAddressTable: ContactAddressTable ->
                    if (contactAddressTable.networkId == networkId) {
                        isSelected = true
                    }
                }

                if (!isSelected) {
                    indexViewContent.swipeMenu.alpha = 0.3f
                } else {
                    indexViewContent.swipeMenu.alpha = 1f
                }
            }

            // walletList is one list shared by every row, so each bind computes the flags on its
            // own copy of the selections for this contact.
            val rowWallets = ArrayList<WalletSelection>()
            walletList.forEach {
                val copy = WalletSelection()
                copy.network = it.network
                rowWallets.add(copy)
            }
            // A selection is flagged when any of the contact's addresses has a networkId equal to
            // that network's id. For example, with networks 1, 2 and 3 and one address on network
            // 2, only the second icon is flagged.
            rowWallets.forEach { selection ->
                var exist = false
                item.contact?.contactAddresses!!.forEach {
                    val network = selection.network
                    if (network != null && it.networkId == network.id) {
                        exist = true
                    }
                }
                if (exist) {
                    selection.selected = true
                }
            }

            // A new icon adapter and horizontal layout manager are made for every bind, so each
            // row's icon list reflects only its own copy.
            indexViewContent.walletsRecycler.adapter = WalletIconAdapter(contents, rowWallets)
            val linearLayoutManager = LinearLayoutManager(contents)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            indexViewContent.walletsRecycler.layoutManager = linearLayoutManager
        }

        /**
         * Shows one cell per known network but makes only flagged cells visible. Unflagged cells
         * are set to GONE, so the visible icons follow the order of walletList.
         */
        class WalletIconAdapter(val context: Context, var walletTypeBeaaList: ArrayList<WalletSelection>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context).inflate(2131558749, parent, false)
                return WalletIconViewHolder(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is WalletIconViewHolder) {
                    if (walletTypeBeaaList[position].selected) {
                        holder.container.visibility = View.VISIBLE
                        val network = walletTypeBeaaList[position].network
                        ImageLoader.load(network?.icon, holder.icon)
                    } else {
                        holder.container.visibility = View.GONE
                    }
                }
            }

            override fun getItemCount(): Int {
                return walletTypeBeaaList.size
            }
        }

        class WalletIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var icon: AppCompatImageView = view.findViewById(R.id.item_icon)
            var container: RelativeLayout = view.findViewById(R.id.itemrlvo)
        }
    }


    class IndexViewContent(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var letterView: TextView = itemView.findViewById(R.id.contact_name_index)
        var nameView: TextView = itemView.findViewById(R.id.contact_name)
        var walletsRecycler: RecyclerView = itemView.findViewById(R.id.contact_address_wallets)
        var itemLayout: RelativeLayout = itemView.findViewById(R.id.contact_item_layout)
        var swipeMenu: SwipeMenuViewGroup = itemView.findViewById(R.id.contact_item_swipe_menu)
        var deleteLayout: LinearLayout = itemView.findViewById(R.id.contact_delete_layout)
        var editLayout: LinearLayout = itemView.findViewById(R.id.contact_edit_layout)
    }

    class IndexViewHead(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var headerView: TextView = itemView.findViewById(R.id.contact_index_header)
    }

    class HeadIndexItem(var head: String) : IndexItem {
        override fun getIndexName(): String {
            return head
        }
    }

    /**
     * The index name is the raw contact name; a null contact throws here.
     */
    class ContactIndexItem(var contact: ContactTable?) : IndexItem {
        override fun getIndexName(): String {
            return contact!!.name;
        }
    }

    /**
     * Pairs a network with whether the current contact has an address on it; selected starts false
     * and is set only by bindContent.
     */
    class WalletSelection {
        var network: NetworkTable? = null
        var selected: Boolean = false
    }
}
