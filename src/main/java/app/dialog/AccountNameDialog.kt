package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractListBinding
import app.binding.CheckTextBindingBase
import app.binding.SimpleTextBindingBase
import app.dialog3.BaseEmitterDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.NetworkListener

/**
 * The account picker of an EOS key import: one row per account permission that the key controls.
 * Rows not stored yet have a checkbox; rows already stored as local wallets are listed plain and
 * can't be picked. The right icon hands the picked permissions to [onChooseListener], the left one
 * closes the dialog.
 */
class AccountNameDialog : BaseEmitterDialog<Any>() {

    /** One row: the permission with whether it is stored already (item.second), and whether it is picked. */
    class Result {
        var item: Pair<NetworkListener.Bean, Boolean>? = null
        var selected = false
    }

    interface OnChooseListener {
        fun onCallback(list: List<NetworkListener.Bean>)
    }

    var onChooseListener: OnChooseListener? = null

    /** The same listener, under the name the confirm handler reads. */
    val onCallbackListener: OnChooseListener? get() = onChooseListener

    val items = ArrayList<Result>()
    val adapter = Adapter()
    lateinit var binding: AbstractListBinding

    fun setData(list: List<Pair<NetworkListener.Bean, Boolean>>) {
        items.clear()
        list.mapTo(items) { Result().apply { item = it } }
        adapter.notifyDataSetChanged()
    }

    fun setAccounts(list: List<Pair<NetworkListener.Bean, Boolean>>) = setData(list)

    fun refresh() = adapter.notifyDataSetChanged()

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_import_account, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.please_select_import_account)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        binding.leftIcon.setOnClickListener { dismiss() }
        binding.rightIcon.setOnClickListener {
            // With nothing picked a hint is shown and the dialog stays open.
            if (adapter.getSelected().isEmpty()) ToastHelper.instance.showTextRes(R.string.please_select_import_account)
            else {
                onCallbackListener?.onCallback(adapter.getSelected())
                dismiss()
            }
        }
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        /** The picked permissions, in list order. */
        fun getSelected(): List<NetworkListener.Bean> = items.filter { it.selected && it.item?.second == false }.map { it.item!!.first }

        override fun getItemCount(): Int = items.size

        /** 1 for a row stored already (plain), 0 for one that can be picked. */
        override fun getItemViewType(position: Int): Int = if (items[position].item?.second == true) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                if (viewType == 1) R.layout.item_dialog_select_import_exit_account else R.layout.item_dialog_select_import_account,
                parent, false
            )
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val result = items[position]
            val bean = result.item?.first
            val text = "${bean?.accountName}@${bean?.auth}"
            when (val row = holder.binding) {
                is CheckTextBindingBase -> {
                    row.text.text = text
                    row.checkBox.isChecked = result.selected
                    row.root.setOnClickListener {
                        // The row takes the opposite of the checkbox's current state.
                        result.selected = !row.checkBox.isChecked
                        refresh()
                    }
                }
                is SimpleTextBindingBase -> row.text.text = text
            }
        }
    }
}
