/*
 * Shows a non-cancelable dialog pinned to the bottom of the screen, with a checkable list built
 * from the items the caller supplies, and reports the chosen values back through a callback. The
 * fragment checks and binds its layout in onCreateView, then wraps each item in a SelectableItem
 * and hands the list to ItemAdapter in onViewCreated. The adapter and the fragment's click
 * handlers all change the same SelectableItem objects. The adapter's onItemsChanged callback keeps
 * the header checkbox in step with them, so it shows checked only while every row is selected.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.R.id as ViewIds
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CheckBoxItemBinding
import app.binding.CheckableListBinding
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView

class ChoiceDialogFragment<T:Any>:DialogFragment(){

    /**
     * Assigned in onCreateView and first read in onViewCreated, so it cannot be used before the
     * view exists.
     */
    lateinit var binding: CheckableListBinding
    /**
     * Read once in onViewCreated and copied into SelectableItem wrappers, so it must be set before
     * the view is created.
     */
    var items:List<T> = emptyList()
    /**
     * When this is null, every row shows an empty label.
     */
    var labelProvider:((T)->String)?=null
    /**
     * Called only from the title handler, with the values of the selected rows, just before
     * dismiss.
     */
    var onSelectionChanged:((List<T>)->Unit)? = null


    override fun getTheme(): Int {
        return 2131951965
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Back presses and outside touches do not close the dialog, so the title handler's dismiss
        // is the only exit shown here.
        setCancelable(false)

        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // Makes the window span the full width, take the height of its content and sit at
                // the bottom edge.
                attributes = attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558685, container, false)
        // Every required child view must exist; otherwise fail with the missing view's resource name.
        var missingId = 2131362127
        val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, 2131362127)
        if (checkBox != null) {
            missingId = 2131362208
            val title = ViewBindings.findChildViewById<FontTextView>(view, 2131362208)
            if (title != null) {
                missingId = 2131362900
                val containerView = ViewBindings.findChildViewById<LinearLayout>(view, 2131362900)
                if (containerView != null) {
                    missingId = 2131363284
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
                    if (list != null) {
                        missingId = 2131363698
                        if (ViewBindings.findChildViewById<FontTextView>(view, 2131363698) != null) {
                            missingId = 2131364120
                            if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                                // The last two views are only checked for presence and are not
                                // kept in the binding.
                                val root = view as LinearLayout
                                binding = CheckableListBinding(root, checkBox, title, containerView, list)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        // Every row starts selected because SelectableItem.selected defaults to true.
        val list = items.map { SelectableItem(it) }
        val adapter = ItemAdapter(list)
        // The header checkbox is checked exactly when no row is unselected, and an empty list
        // counts as fully selected. This callback does not run during setup, so the header keeps
        // its layout state until the first change.
        adapter.onItemsChanged = {
            val unselected = adapter.
            items.filter { !it.selected }
            binding.checkBox.isChecked = unselected.isEmpty()
        }
        binding.list.adapter = adapter
        // Changes take no time to animate, so bulk rebinds after notifyDataSetChanged show up at
        // once.
        binding.list.itemAnimator?.changeDuration = 0

        // Toggles everything. If all are selected it clears all, otherwise it selects all. Rows
        // are rebound and onItemsChanged refreshes the header.
        binding.container.setOnClickListener {
            val unselected = adapter.
            items.filter { !it.selected }
            // For example, with 3 rows all selected a tap clears all 3, and with 2 of 3 selected
            // it selects all 3.
            if (unselected.isEmpty()){
                adapter.
                items.forEach { it.selected = false }
            }else{
                adapter.
                items.forEach { it.selected = true }
            }
            adapter.notifyDataSetChanged()
            adapter.onItemsChanged?.invoke()
        }

        binding.title.setOnClickListener {
            val unselected = adapter.
            items.filter { !it.selected }
            // The title works as a two-step confirm. With 3 rows and one unchecked, the first tap
            // selects all 3 and the second reports all 3 values and dismisses. An empty list
            // reports an empty list and dismisses on the first tap.
            if (unselected.isEmpty()){
                onSelectionChanged?.invoke(adapter.items.filter { it.selected }.map { it.value })
                dismiss()
            }else{
                adapter.
                items.forEach { it.selected = true }
                adapter.notifyDataSetChanged()
                adapter.onItemsChanged?.invoke()
            }
        }
    }





    /**
     * Holds the same SelectableItem instances the fragment changes, so selection state lives in
     * the items and not in the views.
     */
    inner class ItemAdapter(var items: List<SelectableItem>):RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(val binding: CheckBoxItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        var onItemsChanged:(()->Unit)?=null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(2131558792, parent, false)
            // Every required child view must exist; otherwise fail with the missing view's resource name.
            var missingId = ViewIds.checkbox
            val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, ViewIds.checkbox)
            if (checkBox != null) {
                missingId = 2131362317
                if (ViewBindings.findChildViewById<View>(view, 2131362317) != null) {
                    missingId = 2131363803
                    val label = ViewBindings.findChildViewById<FontTextView>(view, 2131363803)
                    if (label != null) {
                        missingId = 2131364089
                        if (ViewBindings.findChildViewById<RoundTextView>(view, 2131364089) != null) {
                            // Only the checkbox and the label are kept; the other two views are
                            // only checked for presence.
                            val binding = CheckBoxItemBinding(view as RelativeLayout, checkBox, label)
                            return ItemViewHolder(binding)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }


        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding.also {
                // The root click listener is set again on every bind, so a recycled holder always
                // toggles the item it currently shows.
                it.label.text = labelProvider?.invoke(item.value) ?: ""
                it.check.isChecked = item.selected
                it.root.setOnClickListener {
                    // Flips the item and sets only this holder's checkbox directly, without a
                    // rebind, then notifies the fragment so the header is updated.
                    item.selected = !item.selected

                    holder.binding.check.isChecked = item.selected
                    onItemsChanged?.invoke()
                }
            }
        }


    }

    /**
     * An inner class so it can use T. Its selected flag is the only selection state and is changed
     * by both the rows and the bulk handlers.
     */
    inner class SelectableItem(val value:T) {
        var selected:Boolean=true
    }

}
