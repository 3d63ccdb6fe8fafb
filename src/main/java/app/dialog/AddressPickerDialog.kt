/*
 * Shows a list of address and amount pairs with a single checked row, where selectedPair holds the
 * current choice. The choice starts as initialPair or the first pair. Tapping an unchecked row
 * moves the choice and rebinds every row. The label and icon2 pass the choice to onSure and close
 * the dialog, while icon1 closes it without calling onSure.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxRowBinding
import app.binding.RecyclerFrameBinding
import com.soldedex.iso.dbcore.constant.Token
import java.math.BigDecimal

class AddressPickerDialog(
    val pairList: List<Pair<String, BigDecimal>>,
    val initialPair: Pair<String, BigDecimal>?,
    val onSure: (Pair<String, BigDecimal>) -> Unit
) : DialogFragment() {

    /** For the system when it makes the dialog anew (a turn or a restored process); no rows are kept, so none show. */
    constructor() : this(emptyList(), null, {})

    lateinit var binding: RecyclerFrameBinding
    /**
     * Rows are matched to this by Pair equality, and BigDecimal equality counts scale, so 1.0 and
     * 1.00 are different pairs.
     */
    var selectedPair: Pair<String, BigDecimal>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Confirms like the sure icon: onSure gets the selection, if any, and the dialog closes.
        binding.label.setOnClickListener {
            selectedPair?.let { onSure(it) }
            dismiss()
        }

        // Closes only, so onSure never hears about the current choice.
        binding.icon1.setOnClickListener {
            dismiss()
        }

        binding.icon2.setOnClickListener {
            selectedPair?.let { onSure(it) }
            dismiss()
        }

        // Set before the adapter is attached so the first bind already sees it; with an empty list
        // and no initialPair it stays null and confirming just closes.
        selectedPair = initialPair ?: pairList.firstOrNull()

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = AddressAdapter()
    }

    override fun getTheme(): Int {
        return 2131951965
    }

    inner class AddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = CheckBoxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddressViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as AddressViewHolder
            val item = pairList[position]
            // Hides the divider under the last row only; with three pairs, position 2 has none.
            val isLast = position == itemCount - 1
            holder.binding.titleText.text = item.first
            holder.binding.subtitleText.text = item.second.toPlainString() + " ${Token.USDT.name}"
            holder.binding.checkBox.isChecked = item == selectedPair
            holder.binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE

            holder.binding.root.setOnClickListener {
                // Tapping the row that is already checked does nothing; otherwise the full rebind
                // unchecks the previous row through the equality test above.
                if (!holder.binding.checkBox.isChecked) {
                    selectedPair = item
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return pairList.size
        }

        inner class AddressViewHolder(val binding: CheckBoxRowBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        val DEFAULT_INDEX = 0
    }
}
