/*
 * Shows a full-width menu anchored to the bottom of the screen, with icon-and-label cells in a
 * grid, built from flags passed in the fragment arguments. onViewCreated reads "url" and the
 * boolean flags and fills menuItems in a fixed order. It hands that list to MenuAdapter, attaches
 * a MenuItemClickListener built with this dialog, and then sets the grid's height from one
 * measured cell. onCreateDialog and onStart set the window's animation, gravity, width and
 * transparent background.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import app.util.AppUtils
import app.util.getColorCompat
import com.soldedex.iso.dbcore.R
import app.binding.GridButtonBinding
import app.binding.LinearImageBinding

/**
 * 底部菜单对话框
 */
class ActionMenuDialog : BaseEmitterDialog<String>() {
    companion object {}

    /**
     * Assigned in onCreateView and first read in onViewCreated; reading it before onCreateView
     * throws, because it is lateinit.
     */
    lateinit var binding: GridButtonBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GridButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun isTouchOutsideCancelable(): Boolean = true

    /**
     * Adds a window animation resource and cancel-on-outside-touch on top of the base dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(2131952718)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val params = dialogWindow?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = params
        dialogWindow?.setBackgroundDrawable(ColorDrawable(getColorCompat(requireContext(),R.color.transparent)))
    }

    /**
     * Stays empty until onViewCreated copies it from the arguments.
     */
    var url: String = ""
    /**
     * The adapter keeps this same list, so it is cleared before refilling; otherwise a recreated
     * view would show the entries twice.
     */
    val menuItems = ArrayList<MenuItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args: Bundle? = arguments
        // The arguments bundle must exist and hold "url"; if either is missing, this line throws.
        // The boolean keys below read false when absent.
        url = args?.getString("url")!!
        binding.button.setOnClickListener { dismiss() }
        menuItems.clear()
        // Items go in this order: account switch (optional), browser, refresh, copy, collect
        // (optional), screen toggle, full-screen toggle (optional). That gives 4 to 7 cells.
        if (args?.getBoolean("canChangedAccount")!!) {
            menuItems.add(MenuItem(MenuAction.TOGGLE_ACCOUNT, 2131231032, R.string.switch_account))
        }
        menuItems.add(MenuItem(MenuAction.BROWSER, 2131231021, R.string.open_in_brower))
        menuItems.add(MenuItem(MenuAction.REFRESH, 2131231030, R.string.refresh))
        menuItems.add(MenuItem(MenuAction.COPY_URL, 2131231028, R.string.copy))
        if (args?.getBoolean("canCollect")!!) {
            // isCollect only picks between two icons; both use the same title.
            if (args?.getBoolean("isCollect")!!) {
                menuItems.add(MenuItem(MenuAction.COLLECT, 2131231024, R.string.collect))
            }else {
                menuItems.add(MenuItem(MenuAction.COLLECT, 2131231023, R.string.collect))
            }

        }
        menuItems.add(MenuItem(MenuAction.TOGGLE_SCREEN, 2131231031, R.string.toggle_screen))
        // The full-screen entry appears only when not landscape; isFullScreen picks its label, and
        // the icon stays the same.
        if (!args?.getBoolean("isLandscape")!!) {
            if (args?.getBoolean("isFullScreen")!!) {
                menuItems.add(MenuItem(MenuAction.TOGGLE_FULL_SCREEN, 2131231025, R.string.toggle_full_screen_close))
            }else {
                menuItems.add(MenuItem(MenuAction.TOGGLE_FULL_SCREEN, 2131231025, R.string.toggle_full_screen))
            }
        }

        binding.grid.adapter = MenuAdapter(requireContext(), menuItems)
        binding.grid.onItemClickListener = MenuItemClickListener(this)

        // size the grid to fit all rows
        val gridView = binding.grid
        val adapter = gridView.adapter
        if (adapter != null) {
            var itemHeight = 0
            try {
                // Measures the first cell with unspecified size specs; if anything throws,
                // itemHeight stays 0.
                val itemView = adapter.getView(0, gridView.getChildAt(0), gridView)
                itemView.measure(0, 0)
                itemHeight = itemView.measuredHeight
            } catch (e: Exception) {
            }
            // four columns per row
            val rows = (adapter.count + 3) / 4
            var spacing = 0
            try {
                spacing = gridView.verticalSpacing
            } catch (e: Exception) {
            }
            // Counts a gap above, between and below the rows. With 2 rows, an item height of 100
            // and a spacing of 10, the height is 200 + 30 = 230.
            val totalSpacing = (rows + 1) * spacing
            val layoutParams = gridView.layoutParams
            layoutParams.height = itemHeight * rows + totalSpacing
            gridView.layoutParams = layoutParams
        }
    }

    /**
     * One grid cell: the action reported on click, a drawable resource and a string resource.
     */
    inner class MenuItem(type: MenuAction, val iconRes: Int, val titleRes: Int) {
        val action: MenuAction = type
    }

    enum class MenuAction {
        BROWSER,
        REFRESH,
        COPY_URL,
        COLLECT,
        TOGGLE_FULL_SCREEN,
        TOGGLE_SCREEN,
        TOGGLE_ACCOUNT,
        DAPP_DETAIL
    }

    /**
     * Backed by the list it is given; an item's id is its position.
     */
    inner class MenuAdapter(val context: Context, data: List<MenuItem>) : BaseAdapter() {
        val items: List<MenuItem> = data

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ViewHolder
            // Reuses a recycled cell and the holder in its tag; only a new cell is inflated, with
            // no parent.
            if (convertView == null) {
                val itemBinding = LinearImageBinding.inflate(LayoutInflater.from(context), null, false)
                view = itemBinding.root
                holder = ViewHolder(itemBinding.image, itemBinding.title)
                view.tag = holder
            }else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            holder.icon.setImageResource(items[position].iconRes)
            holder.label.setText(items[position].titleRes)
            return view
        }
    }

    /**
     * Caches the cell's image and text views so a recycled cell skips the lookups.
     */
    inner class ViewHolder(image: ImageView, title: TextView) {
        val icon: ImageView = image
        val label: TextView = title
    }
}
