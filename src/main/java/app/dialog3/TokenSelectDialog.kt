/*
 * Shows a full-screen dialog fragment with a title and a RecyclerView of (first, second, third)
 * text triples, where the selected row shows a mark. onCreateView builds the binding.
 * onViewCreated sets the title, makes the outer area and the icon dismiss the dialog, and creates
 * an ItemAdapter whose selection callback goes on to this fragment's listener. The adapter keeps
 * the selected index and redraws every row on each tap.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerListBinding
import app.binding.RelativeImageBinding
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.uicore.widget.FontTextView

@SuppressLint("ValidFragment")
class TokenSelectDialog(
        var items: ArrayList<Triple<String,String, String>>,
        var title: String, token: TokenTable): DialogFragment() {
    /** For the system when it makes the dialog anew (a turn or a restored process); no items are kept, so none show. */
    constructor() : this(ArrayList(), "", TokenTable(0, 0, "", "", "", "", price = null, priceCny = null))

    lateinit var binding: RecyclerListBinding

    /**
     * onActivityCreated runs after onViewCreated, so this transparent colour-0 background is the
     * one that remains. The window is stretched to match its parent in both directions.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestFeature has to run before the window's content is set, so it comes first in
        // onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(2131558579, container, false)
        // Id of the first required view that is missing from the layout
        var missingId = 2131362788
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362788)
        if (iconView != null) {
            missingId = 2131362932
            val listContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131362932)
            if (listContainer != null) {
                missingId = 2131363284
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
                if (recyclerView != null) {
                    val root = view as RelativeLayout
                    // Unlike the earlier lookups, missingId is set only after this one fails, but
                    // the thrown message still names the missing emptyText view.
                    val emptyText = ViewBindings.findChildViewById<FontTextView>(view, 2131363677)
                    if (emptyText != null) {
                        // root is passed twice: as the root and as emptyContainer, which
                        // onViewCreated makes dismiss the dialog on a tap.
                        binding = RecyclerListBinding(root, iconView, listContainer, recyclerView, root, emptyText)
                        return root
                    }
                    missingId = 2131363677
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable())
        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
        binding.emptyContainer.setOnClickListener { dismiss() }
        // The empty listener takes taps inside the list panel, so they do not reach the root and
        // close the dialog.
        binding.listContainer.setOnClickListener { }
        binding.emptyText.text = title
        binding.iconView.setOnClickListener { dismiss() }
        val adapter = ItemAdapter(requireContext(), items)
        adapter.listener = object : ItemAdapter.ItemSelectListener {
            override fun onDetermine(position: Int) {
                // If no listener is set, a tap only moves the mark; selecting a row does not
                // dismiss the dialog.
                listener?.onDetermine(position)
            }
        }
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
    }

    var listener:DetermineListener? = null
    interface DetermineListener{
        fun onDetermine(position: Int)
    }

    class ItemAdapter(val context: Context, var items: ArrayList<Triple<String,String, String>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var listener: ItemSelectListener? = null
        /**
         * Starts at 0, so the first row shows the mark until another row is tapped.
         */
        var selectedPosition:Int = 0

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(2131558752, parent, false)
            // Id of the first required view that is missing from the layout
            var missingId = 2131362678
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131362678)
            if (titleText != null) {
                missingId = 2131362679
                val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, 2131362679)
                if (subtitleText != null) {
                    missingId = 2131362787
                    val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362787)
                    if (iconView != null) {
                        val root = view as RelativeLayout
                        return ItemViewHolder(RelativeImageBinding(root, titleText, subtitleText, iconView, root))
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                // Every bind sets the icon either way, so a recycled holder never keeps an old
                // row's mark.
                if(position == selectedPosition){
                    holder.binding.iconView.visibility = View.VISIBLE
                }else{
                    holder.binding.iconView.visibility = View.GONE
                }
                holder.binding.subtitleText.text = items[position].second
                holder.binding.titleText.text = items[position].first
                // position is captured at bind time, and notifyDataSetChanged rebinds every row,
                // so each captured value stays current. Example: tapping row 2 of 3 sets
                // selectedPosition to 2, rebinds all three rows with only row 2 showing the icon,
                // and passes 2 to the listener.
                holder.binding.container.setOnClickListener {
                    selectedPosition = position
                    notifyDataSetChanged()
                    listener?.onDetermine(position)
                }
            }
        }

        interface ItemSelectListener {
            fun onDetermine(position: Int)
        }
    }

    companion object {
        const val NO_SELECTION: Int = 0
    }
    /**
     * The holder keeps the binding, so onBindViewHolder reaches its views without looking them up
     * again.
     */
    class ItemViewHolder(val binding: RelativeImageBinding) : RecyclerView.ViewHolder(binding.root)
}
