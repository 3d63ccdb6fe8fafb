/*
 * Lists (key, name) pairs for picking one row, with the first row chosen by default, and reports
 * the chosen index to OnPowerSelectListener on confirm. The fragment fills the screen with a
 * transparent window. PowerAdapter keeps the selection and redraws rows when it changes, and
 * confirm reads adapter.selectedPosition. Items and listener come only through the constructor and
 * a property, so an instance the system recreates has neither and closes at once.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RoundTextListBinding
import com.soldedex.iso.dbcore.R

@SuppressLint("ValidFragment")
class PowerSelectDialog(private var items: ArrayList<Pair<String, String>> = ArrayList()) : DialogFragment() {


    private lateinit var binding: RoundTextListBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent background and a match-parent layout make the window cover the screen, so
        // only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested here, before the content view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = RoundTextListBinding.inflate(inflater,container,false)
        return binding.root
    }

    var listener: OnPowerSelectListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made anew by the system (a turn, a restored process) without its listener: it closes.
        if (listener == null) {
            dismiss()
            return
        }
        dialog?.setCanceledOnTouchOutside(true)
        binding.icon.setOnClickListener { dismiss() }

        // Confirm reads this adapter's selection, so with an empty list it still reports
        // DEFAULT_INDEX, 0.
        val adapter = PowerAdapter(requireContext(), items)
        binding.roundText.setOnClickListener {
            listener?.onDetermine(adapter.selectedPosition)
            dismiss()
        }

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
    }

    interface OnPowerSelectListener{
        fun onDetermine(position: Int)
    }

    class PowerAdapter(private val context: Context, private var dataList: ArrayList<Pair<String, String>>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        /**
         * Starts at DEFAULT_INDEX, so the first row is marked before any tap.
         */
        var selectedPosition: Int = DEFAULT_INDEX

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PowerViewHolder){
                // Only the row at selectedPosition shows the mark; GONE removes the others' mark
                // from the layout.
                if (selectedPosition == position){
                    holder.selectIcon.visibility = View.VISIBLE
                }else{
                    holder.selectIcon.visibility = View.GONE
                }
                var key = dataList[position].first
                // mask characters 4..7 of the key
                if (key.length > 4 && key.length > 8){
                    var shield = ""
                    for (i in 4 until 8) {
                        shield += '*'
                    }
                    val before = key.substring(0,4)
                    val after = key.substring(8,key.length)
                    key = before + shield + after
                }
                holder.keyText.text = key
                holder.permissionNameText.text = dataList[position].second
                holder.publicNameText.text = dataList[position].second
                // The click listener is set again on every bind and captures that bind's position.
                // notifyDataSetChanged rebinds all rows, which hides the previous mark.
                holder.clickArea.setOnClickListener {
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // and leaves adding the row to RecyclerView. The ids looked up in PowerViewHolder must
            // exist in this layout.
            val view = LayoutInflater.from(context).inflate(2131558843, parent, false)
            return PowerViewHolder(view)
        }

        override fun getItemCount(): Int = dataList.size
    }

    class PowerViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder and reused on every bind.
         */
        var keyText: TextView = view.findViewById(R.id.itemPublicKey)
        var permissionNameText: TextView = view.findViewById(R.id.tvPermissionName)
        var publicNameText: TextView = view.findViewById(R.id.itemPublicName)
        var selectIcon: ImageView = view.findViewById(R.id.ivSelect)
        var clickArea: RelativeLayout = view.findViewById(R.id.rlItemClick)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
