/*
 * Activity screen that creates or edits a contact made of a name, a description and a list of
 * per-network addresses, shown in one RecyclerView. A vlayout DelegateAdapter stacks a single
 * header row for the name and description above one row per entry of addressList. The
 * IAddContactsView callbacks (getUpdate, getRefresh, setAddressTables, setWalletTypeList, the
 * setters) fill that shared state. getInspect validates addressList and saves it on an RxJava io
 * thread, creating when types is 0 and updating otherwise. getResult and getUpdateResult then
 * toast, and may finish the screen and post LiveEventBus events.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.ScanProtocolUtil
import com.soldedex.iso.plugin.base.view.IAddContactsView
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dispatch.TaskDispatcher
import app.dialog.SelectTokenDialog
import app.dialog3.ClickHandler2 as ActionClickListener
import app.dialog3.ToastHelper
import app.keyexchange.KeyExchangeUtils
import app.listener.ContactNameFocusListener
import app.tron.BaseMvpActivity
import binding.ExchangeBaseBinding
import app.ui.binding.EditTextPairBinding
import app.ui.binding.RecyclerListBinding
import app.ui.holder.BindingViewHolder
import app.wallet4.AddContactsPresenter
import app.wallet4.CallbackDispatcher
import app.wallet4.ContactsConsumer
import app.wallet4.RecordSyncTask
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * ARouter path under which this screen is registered and opened.
 */
@Route(path = "/main/activity/account/address/list/add/contacts")
class AddContactsActivity : BaseMvpActivity<IAddContactsView, AddContactsPresenter>(), IAddContactsView {
    /**
     * Default for types; onCreate loads edit extras only when types is 1, and getInspect creates
     * when types is 0 and updates for any other value.
     */
    private val INITIAL_TYPE = 0
    /**
     * The setter is private, but setTypes still lets IAddContactsView callers change the mode
     * after onCreate.
     */
    override var types = INITIAL_TYPE
        private set

    override fun setTypes(data: Int) {
        types = data
    }
    /**
     * Read from the "operation" extra; on a successful update it chooses whether getUpdateResult
     * posts to the "operation" key or to "AddressList".
     */
    private var operation = false
    /**
     * Id of the contact being edited, taken from the "nameId" extra in edit mode or set through
     * setNameIds, and passed to RecordSyncTask on update.
     */
    var nameId = 0
    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: com.alibaba.android.vlayout.DelegateAdapter? = null
    private var headerAdapter: ContactsHeaderAdapter? = null
    var addressAdapter: AddressListAdapter? = null
    var loader: SelectTokenDialog? = null
    /**
     * Taken from the "addNetwork" extra, defaulting to 0, and exposed only through
     * getAddNetworkId.
     */
    private var addNetworkId = 0

    /**
     * Replaces the contents rather than the reference, so networkList stays the same list object
     * for anyone already holding it.
     */
    override fun setWalletTypeList(netWork: List<NetworkTable>) {
        networkList.clear()
        networkList.addAll(netWork)
    }

    /**
     * From the "addName" extra; when it is non-empty, getUpdate and getRefresh append the pending
     * addressTable row to the list.
     */
    @JvmField
    var addNames: String? = ""

    override fun getAddNetworkId(): Int {
        return addNetworkId
    }

    /**
     * A null value is reported as an empty string.
     */
    override fun getAddNames(): String {
        return addNames ?: ""
    }

    override val tvAddcomplete: TextView
        get() = binding.secondaryText

    /**
     * Pending extra address row set through setAddressTables and added to the list only when
     * addNames is non-empty.
     */
    var addressTable: ContactAddressTable? = null
    /**
     * Backing data for AddressListAdapter rows and the list that getInspect validates and saves.
     */
    var addressList = arrayListOf<ContactAddressTable>()
    /**
     * Rows removed with a row's delete control; only the update path (RecordSyncTask) receives
     * this list.
     */
    var deleteList = arrayListOf<ContactAddressTable>()
    var contactsName: String = ""
    var describe = ""


    override fun getInputJdge(data: String) {
        ToastHelper.instance.showToastText(data)
    }

    /**
     * Every branch toasts the message, but only an exact match with the addcontact_txt_success
     * string closes the screen.
     */
    override fun getResult(data: String) {
        if (TextUtils.isEmpty(data)) {
            ToastHelper.instance.showToastText(data)
        } else {
            if (TextUtils.equals(resources.getString(R.string.addcontact_txt_success), data)) {
                ToastHelper.instance.showToastText(data)
                finish()
            } else {
                ToastHelper.instance.showToastText(data)
            }

        }
    }

    /**
     * An empty message counts as done without a toast: it posts 0 to "AddressList" and finishes.
     * The update-success string posts to "operation" with no toast when operation is true, or
     * posts to "AddressList" and toasts otherwise, then finishes. Any other text is only toasted
     * and the screen stays open.
     */
    override fun getUpdateResult(data: String) {
        if (TextUtils.isEmpty(data)) {
            LiveEventBus.get("AddressList", Int::class.java).post(0)
            finish()
        } else {
            if (TextUtils.equals(resources.getString(R.string.addcontact_txt_update_success), data)) {
                if (operation) {
                    LiveEventBus.get("operation", Int::class.java).post(0)
                } else {
                    LiveEventBus.get("AddressList", Int::class.java).post(0)
                    ToastHelper.instance.showToastText(data)
                }
                finish()

            } else {
                ToastHelper.instance.showToastText(data)
            }
        }
    }

    /**
     * Rebuilds addressList from the table's stored addresses and sorts them by descending id. For
     * example, ids 3, 7, 5 become 7, 5, 3.
     */
    override fun getUpdate(table: ContactTable) {
        addressList.clear()
        for (i in 0 until table.contactAddresses.size) {
            addressList.add(table.contactAddresses[i])
        }
        // Newest first by id, so a stored row created later is listed above an older one.
        addressList.sortWith(kotlin.Comparator { o1, o2 ->
            o2.id.compareTo(o1.id)
        })
        // Appended after the sort, so the pending row always sits last, below every stored
        // address.
        if (addressTable != null && !TextUtils.equals(addNames, "")) {
            addressList.add(addressTable!!)
        }
        addressAdapter?.notifyDataSetChanged()
    }

    /**
     * Appends the pending row to the current list without clearing it first, unlike getUpdate.
     */
    override fun getRefresh() {
        if (addressTable != null && !TextUtils.equals(addNames, "")) {
            addressList.add(addressTable!!)
            addressAdapter?.notifyDataSetChanged()
        }
    }

    override fun setAddressTables(data: ContactAddressTable?) {
        addressTable = data
    }

    /**
     * Filled only through setWalletTypeList.
     */
    val networkList = arrayListOf<NetworkTable>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // A missing "type" extra leaves the screen in create mode (0).
        types = intent.getIntExtra("type", INITIAL_TYPE)
        if (types == 1) {
            contactsName = intent.getStringExtra("contactsName") ?: ""
            describe = intent.getStringExtra("describe") ?: ""
            nameId = intent.getIntExtra("nameId", 0)
            binding.primaryText.text = resources.getString(R.string.edit_txt_contacts)
        }
        // Each extra read is wrapped so that an exception falls back to a default value instead of
        // stopping onCreate.
        operation = try {
            intent.getBooleanExtra("operation", false)
        } catch (e: Exception) {
            false
        }
        addNames = try {
            intent.getStringExtra("addName") ?: ""
        } catch (e: Exception) {
            ""
        }
        addNetworkId = try {
            intent.getIntExtra("addNetwork", 0)
        } catch (e: Exception) {
            0
        }
        // Keep the network list in sync with the database
        val presenter = getPresenter()
        // Sorted network rows are observed as LiveData bound to the view's lifecycle owner. The !!
        // makes onCreate throw if the presenter has no view or owner yet.
        val liveDataAllBySort = DBHelper.getInstance().db.networkDao().getLiveDataAllBySort()
        val view: IBaseView? = presenter.getView()
        val lifecycleOwner: LifecycleOwner? = view?.getLifecycleOwner()
        liveDataAllBySort.observe(lifecycleOwner!!, ObserverHandler(presenter, 7))
        headerAdapter = ContactsHeaderAdapter()
        addressAdapter = AddressListAdapter()
        layoutManager = VirtualLayoutManager(this)
        binding.recyclerList.layoutManager = layoutManager
        delegateAdapter = com.alibaba.android.vlayout.DelegateAdapter(layoutManager)
        // The header adapter is added first, so its single row takes position 0 and the address
        // rows follow it.
        delegateAdapter!!.addAdapter(headerAdapter)
        delegateAdapter!!.addAdapter(addressAdapter)
        binding.recyclerList.adapter = delegateAdapter
        binding.iconImage.setOnClickListener(ActionClickListener(this, 24))
    }


    /**
     * The screen binding is inflated once, on the first access to binding.
     */
    private val bindingLazy: Lazy<RecyclerListBinding> = lazy {
        RecyclerListBinding.inflate(layoutInflater)
    }

    override val binding: RecyclerListBinding by bindingLazy

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name present, at
     * least one row, then for each row a non-empty address, no repeated network and address pair,
     * a match with the chain's accountRegex, and the MEETONE rule.
     */
    override fun getInspect() {
        if (TextUtils.isEmpty(contactsName) || TextUtils.equals(contactsName, "")) {
            ToastHelper.instance.showToastRes(R.string.addcontact_err_correct)
            return
        }

        if (addressList.size <= 0) {
            ToastHelper.instance.showToastRes(R.string.addcontact_err_address_empty)
            return
        }
        for (table in addressList) {
            if (TextUtils.isEmpty(table.address) || TextUtils.equals(table.address, "")) {
                ToastHelper.instance.showToastRes(R.string.addcontact_err_address)
                return
            }
            // The filter also counts the row itself, so a count above 1 means a repeat. Two rows
            // on the same network with the same address give 2 and are rejected.
            var same = addressList.filter {
                it.networkId == table.networkId && it.address == table.address
            }
            if (same.size > 1) {
                ToastHelper.instance.showToastRes(R.string.addcontact_err_adress_cannot_same)
                return
            }
            // The token for the row's network is used only for the MEETONE check below.
            val token: TokenTable = Token.getByNetworkId(table.network.id, Token.EOS)
            if (!Pattern.matches(table.network.baseChain.accountRegex, table.address)) {
                ToastHelper.instance.showToastText(resources.getString(R.string.addcontact_err_format_token, table.network.chainName))
                return
            }
            // A MEETONE address must be exactly 12 characters ending in ".m". For example,
            // "abcdefghij.m" (10 + 2 characters) passes, and "abcdefghijk.m" fails.
            if (token.id == Token.MEETONE.id && (!table.address.endsWith(".m") || table.address.length != 12)) {
                ToastHelper.instance.showToastText(resources.getString(R.string.addcontact_err_format_token, table.network.chainName))
                return
            }
        }
        // Save on a background thread and deliver the result on the main thread
        if (types == 0) {
            val presenter = getPresenter()
            val disposable = io.reactivex.Flowable.create(TaskDispatcher(contactsName, describe, addressList, 2), io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ContactsConsumer(presenter, 0))
            presenter.addDisposable(disposable)
        } else {
            val presenter = getPresenter()
            val disposable = io.reactivex.Flowable.create(RecordSyncTask(contactsName, nameId, describe, deleteList, addressList), io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(presenter, 0))
            presenter.addDisposable(disposable)
        }

    }

    override fun getNameId(): Int {
        return nameId
    }


    override fun setNameIds(id: Int) {
        nameId = id
    }

    override fun createPresenter(): AddContactsPresenter {
        return AddContactsPresenter()
    }


    /**
     * Always exactly one row holding the contact name and description inputs, which are pre-filled
     * only in edit mode.
     */
    inner class ContactsHeaderAdapter : com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            return com.alibaba.android.vlayout.layout.LinearLayoutHelper()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as BindingViewHolder<ExchangeBaseBinding>).binding
            if (types == 1) {
                binding.firstInput.setText(contactsName)
                binding.secondInput.setText(describe)
            }
            // The header's button bar is wired to ActionClickListener with ACTION_ADD_CONTACT.
            binding.buttonBar.setOnClickListener(app.dialog3.ActionClickListener(this@AddContactsActivity, this, app.dialog3.ActionClickListener.ACTION_ADD_CONTACT))

            binding.firstInput.addTextChangedListener(ContactAliasWatcher(this@AddContactsActivity))
            binding.firstInput.setOnFocusChangeListener(ContactNameFocusListener(this@AddContactsActivity, binding))
            binding.secondInput.addTextChangedListener(ContactNameWatcher(this@AddContactsActivity))
        }


        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ExchangeBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }
    }

    /**
     * Handles only an OK result for request 34. A JSON object whose protocol is "ScanProtocol"
     * supplies its address. Text that is not JSON makes JSONObject throw, and the raw text is used
     * instead. JSON with any other protocol changes nothing. The scanned address always goes into
     * addressList[0].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scan result: either a ScanProtocol JSON or a plain address
        if (resultCode == Activity.RESULT_OK && requestCode == 34) {
            val result = data?.getStringExtra("result") ?: ""
            try {
                val json = JSONObject(result)
                if (TextUtils.equals(json.optString("protocol"), "ScanProtocol")) {
                    val scanProtocol = ScanProtocolUtil.convertToScanProtocol(json);
                    addressList[0].address = scanProtocol.address
                    addressAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                addressList[0].address = result
                addressAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * One row per addressList entry, showing the network name and icon, an address input and a
     * memo input.
     */
    inner class AddressListAdapter : com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        var tokenList = arrayListOf<ContactAddressTable>()
        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            return com.alibaba.android.vlayout.layout.LinearLayoutHelper()
        }

        override fun getItemCount(): Int {
            return addressList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = EditTextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as BindingViewHolder<EditTextPairBinding>).binding
            binding.subtitleText.text = addressList[position].network.chainNameWrap
            binding.iconView.setImageResource(KeyExchangeUtils.getWalletIconRes(addressList[position].network.id))
            val token = Token.getByNetworkId(addressList[position].network.id, Token.EOS)
            // EOS, BOS and MEETONE rows limit the memo to 12 characters and use the EOS hint
            // texts. Every other network allows 62 characters and uses the general remark texts.
            when {
                token.id == Token.EOS.id -> {
                    binding.secondInput.filters = arrayOf<InputFilter>(LengthFilter(12))
                    binding.secondInput.hint = this@AddContactsActivity.getString(R.string.add_txt_eos_remarks)
                    binding.hintText.text = this@AddContactsActivity.getString(R.string.add_contacts_remark_eos_label)
                }
                token.id == Token.BOS.id -> {
                    binding.secondInput.filters = arrayOf<InputFilter>(LengthFilter(12))
                    binding.secondInput.hint = this@AddContactsActivity.getString(R.string.add_txt_eos_remarks)
                    binding.hintText.text = this@AddContactsActivity.getString(R.string.add_contacts_remark_eos_label)
                }
                token.id == Token.MEETONE.id -> {
                    binding.secondInput.filters = arrayOf<InputFilter>(LengthFilter(12))
                    binding.secondInput.hint = this@AddContactsActivity.getString(R.string.add_txt_eos_remarks)
                    binding.hintText.text = this@AddContactsActivity.getString(R.string.add_contacts_remark_eos_label)

                }
                else -> {
                    binding.secondInput.filters = arrayOf<InputFilter>(LengthFilter(62))
                    binding.secondInput.hint = this@AddContactsActivity.getString(R.string.add_address_remarks)
                    binding.hintText.text = this@AddContactsActivity.getString(R.string.add_contacts_remark_label)
                }
            }
            // The address hint is formatted with the row's chainNameWrap.
            binding.firstInput.hint = this@AddContactsActivity.getString(R.string.add_contacts_hint, addressList[position].network.chainNameWrap)
            binding.firstInput.setText(addressList[position].address)
            binding.secondInput.setText(addressList[position].memo)
            // Deleting a row clears its input and moves the entry into deleteList for the update
            // path. It then redraws the whole list, so every row binds again with its new
            // position.
            binding.titleText.setOnClickListener {
                binding.firstInput.setText("")
                deleteList.add(addressList[position])
                addressList.remove(addressList[position])
                addressAdapter!!.notifyDataSetChanged()

            }
            binding.firstInput.addTextChangedListener(ContactAddressWatcher(holder, this@AddContactsActivity))
            binding.secondInput.addTextChangedListener(ContactMemoWatcher(holder, this@AddContactsActivity))
        }
    }
}
