package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractListItemBinding
import app.binding.CheckTextBindingBase
import app.binding.SimpleTextBindingBase
import app.dialog3.BaseEmitterDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.NetworkListener

/**
 * The key picker of an EOS watch import, shown when the account found has several public keys: one
 * row per key ([keyItems]). Keys whose permissions are all stored already are listed plain. The
 * right icon hands every permission of [accountList] not stored yet under a picked key to
 * [onChooseListener]; the left one closes the dialog.
 */
class ImportPublicKeyDialog : BaseEmitterDialog<Any>() {

    /** One row: a permission of the key shown (pair.first.key), and whether the key is picked. */
    class KeyItem {
        var pair: Pair<NetworkListener.Bean, Boolean>? = null
        var selected = false
    }

    interface OnChooseListener {
        fun onCallback(list: List<NetworkListener.Bean>)
    }

    var onChooseListener: OnChooseListener? = null

    /** The same listener, under the name the confirm handler reads. */
    val onCallbackListener: OnChooseListener? get() = onChooseListener

    val keyItems = ArrayList<KeyItem>()

    /** Every permission found, with whether it is stored already. */
    val accountList = ArrayList<Pair<NetworkListener.Bean, Boolean>>()
    val adapter = Adapter()
    lateinit var binding: AbstractListItemBinding

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_import_publickey, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.please_select_import_publickey)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        binding.leftIcon.setOnClickListener { dismiss() }
        binding.rightIcon.setOnClickListener {
            // With nothing picked a hint is shown and the dialog stays open.
            if (adapter.getSelected().isEmpty()) ToastHelper.instance.showTextRes(R.string.please_select_import_publickey)
            else {
                onCallbackListener?.onCallback(adapter.getSelected())
                dismiss()
            }
        }
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        /** The permissions not stored yet of every picked key, in [accountList] order. */
        fun getSelected(): List<NetworkListener.Bean> {
            val keys = keyItems.filter { it.selected }.map { it.pair?.first?.key }
            return accountList.filter { !it.second && it.first.key in keys }.map { it.first }
        }

        override fun getItemCount(): Int = keyItems.size

        /** 1 for a key whose permissions are all stored (plain), 0 for one that can be picked. */
        override fun getItemViewType(position: Int): Int = if (keyItems[position].pair?.second == true) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                if (viewType == 1) R.layout.item_dialog_select_import_exit_account else R.layout.item_dialog_select_import_account,
                parent, false
            )
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = keyItems[position]
            val key = item.pair?.first?.key
            when (val row = holder.binding) {
                is CheckTextBindingBase -> {
                    row.text.text = key
                    row.checkBox.isChecked = item.selected
                    row.root.setOnClickListener {
                        // The row takes the opposite of the checkbox's current state.
                        item.selected = !row.checkBox.isChecked
                        notifyDataSetChanged()
                    }
                }
                is SimpleTextBindingBase -> row.text.text = key
            }
        }
    }
}
