/*
 * Shows one contact's details: a header with an initial letter, name and memo, and below it a list
 * of the contact's addresses, each with a network symbol. The view binding is built lazily on
 * first access and throws if any required child view is absent. onCreate attaches the click
 * handlers, the list adapter and an event-bus observer. When the presenter delivers a contact
 * through setContactTables, the header is filled in and the shared contactAddresses list is
 * refilled in place, then the adapter redraws from it.
 */
package io.solvotec.application.view.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.clicks.IndexedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IAddressDetailsView
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog3.ClickHandler
import app.dialog3.ViewClickRouter
import io.solvotec.application.R
import java.util.Locale
import app.listener.AddressDetailsClickListener
import net.sourceforge.pinyin4j.PinyinHelper
import app.wallet4.AddressDetailsPresenter
import app.ui.binding.ListPanelBinding

@Route(path = "/main/activity/address/details")
class AddressDetailsActivity : BaseMvpActivity<IAddressDetailsView, AddressDetailsPresenter>(), IAddressDetailsView {
    var contactTable: ContactTable? = null
    /**
     * Shared with addressAdapter as its data list, so it must stay the same instance and only be
     * mutated.
     */
    val contactAddresses = ArrayList<ContactAddressTable>()
    val bindingLazy: Lazy<ListPanelBinding> = lazy {
        val view: View = layoutInflater.inflate(R.layout.activity_address_details, null, false)
        // every child is required; remember the id of the one being looked up for the error message
        var missingId = R.id.recyclerList
        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerList)
        if (recyclerList != null) {
            missingId = R.id.headerRow
            val headerRow = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.headerRow)
            if (headerRow != null) {
                missingId = R.id.initialText
                val initialText = ViewBindings.findChildViewById<FontTextView>(view, R.id.initialText)
                if (initialText != null) {
                    missingId = R.id.nameText
                    val nameText = ViewBindings.findChildViewById<FontTextView>(view, R.id.nameText)
                    if (nameText != null) {
                        missingId = R.id.memoText
                        val memoText = ViewBindings.findChildViewById<FontTextView>(view, R.id.memoText)
                        if (memoText != null) {
                            missingId = R.id.actionText
                            val actionText = ViewBindings.findChildViewById<FontTextView>(view, R.id.actionText)
                            if (actionText != null) {
                                missingId = R.id.iconImage
                                val iconImage =
                                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconImage)
                                if (iconImage != null) {
                                    return@lazy ListPanelBinding(
                                        view as LinearLayout, recyclerList, headerRow, initialText,
                                        nameText, memoText, actionText, iconImage
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the exception message gives that view's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * The first read inflates the layout; later reads return the same binding.
     */
    override val binding: ListPanelBinding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.iconImage.setOnClickListener(ViewClickRouter(this, 20))
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        // addressAdapter is a property initializer, so it already exists when onCreate runs even
        // though it is declared further down.
        binding.recyclerList.adapter = addressAdapter

        binding.actionText.setOnClickListener(
            AddressDetailsClickListener(
                this,
                DEFAULT_POSITION
            )
        )
        binding.headerRow.setOnClickListener(ClickHandler(this, 20))
        // The observer is tied to this activity's lifecycle, so events posted under the
        // "AddressList" key are handled only while the activity is active.
        LiveEventBus
            .get<Any?>("AddressList")
            .observe(this,
                ObserverHandler(this, 13))
    }


    private val addressAdapter = object : BaseQuickAdapter<ContactAddressTable, BaseViewHolder>(
        R.layout.layout_row_2, contactAddresses) {
        // Left empty because all binding happens in onBindViewHolder, which reads the item by
        // position.
        override fun convert(holder: BaseViewHolder, item: ContactAddressTable?) {
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The network id is mapped to a token symbol, and the row shows that symbol's name.
            holder.getView<TextView>(R.id.networkTv).text=
                WalletUtil.getTokenSymbol(contactAddresses[position].networkId).name
            holder.getView<TextView>(R.id.addressTv).text=contactAddresses[position].address

            // The listener is given this row's adapter position, so a click refers to the address
            // at that index in contactAddresses.
            holder.getView<RelativeLayout>(R.id.contactItem).setOnClickListener(IndexedClickListener(this@AddressDetailsActivity,position, 1))
        }
    }

    override fun setContactTables(data: ContactTable) {
        contactTable = data
        // first letter
        var result = ""
        val input = data.name
        // Each character is converted separately. A Chinese character gives its pinyin readings
        // and the first letter of the first reading is kept. Any other character returns null and
        // is kept unchanged.
        for (element in input) {
            val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(element)
            if (pinyinArray != null) {
                result += pinyinArray[0][0]
            } else {
                result += element
            }
        }
        // Only the first character of the built string is shown, upper-cased with the root locale.
        // For example, "张三" builds "zs" and shows "Z", while "alice" shows "A".
        binding.initialText.text = result.first().toString().uppercase(Locale.ROOT)
        binding.nameText.text = data.name
        binding.memoText.text = data.memo

        // addresses
        contactAddresses.clear()
        // Copying into the existing list, instead of assigning a new one, keeps the list the
        // adapter was built with up to date.
        data.contactAddresses.forEach {
            contactAddresses.add(it)
        }
        // Redraws every row because the whole list may have changed.
        addressAdapter.notifyDataSetChanged()
    }

    override fun createPresenter(): AddressDetailsPresenter {
        return AddressDetailsPresenter()
    }
    companion object {
        /**
         * The position handed to the action text's click listener.
         */
        private const val DEFAULT_POSITION = 0
    }
}
