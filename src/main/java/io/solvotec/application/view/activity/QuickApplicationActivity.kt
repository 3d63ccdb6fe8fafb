/*
 * Shows quick-entry tool records in two grids: the left grid holds records whose isAdd is 1 and
 * the right grid holds all the others. The presenter delivers records through setdataLists, which
 * leaves editing mode, copies the records into dataList and splits them into addedList and
 * otherList before telling both adapters to redraw. Each adapter reads its list and the editing
 * flag directly from the activity on every redraw, so the lists must be filled before the grids
 * are notified. Taps on grid cells and on the title go to separate listener objects, each given
 * the activity, and for cells also the cell position.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.soldedex.iso.plugin.base.view.QuickApplicationView

import io.solvotec.application.R
import app.tron.BaseMvpActivity
import app.wallet4.QuickApplicationPresenter
import app.util.CurrencySettings
import app.util.AppUtils
import app.ui.binding.GridBinding
import app.feature.ClickHandler
import app.dialog3.GridItemClickListener
import app.image.ImageLoader

/**
 * 快捷入口界面
 */
@Route(path = "/main/activity/quick/application")
class QuickApplicationActivity : BaseMvpActivity<QuickApplicationView, QuickApplicationPresenter>(),
    QuickApplicationView {
    /**
     * Declared lateinit, so reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var walletTable: WalletTable
    private var tokenTable: TokenTable? = null
    /**
     * Holds every record in the order the presenter sent it; addedList and otherList below are
     * rebuilt from it on each setdataLists call and are indexed by grid position.
     */
    val dataList = ArrayList<ToolApplicationTable>()
    var addedAdapter: AddedAdapter? = null
    var otherAdapter: OtherAdapter? = null
    val addedList = ArrayList<ToolApplicationTable>()
    val otherList = ArrayList<ToolApplicationTable>()
    /**
     * When true, both adapters show the small icon in every cell; setdataLists always resets it to
     * false, and a change only shows once the adapters are notified.
     */
    var editing: Boolean = false

    override val binding: GridBinding by lazy {
        GridBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Top padding equal to the status bar height keeps the content from drawing under the
        // status bar.
        binding.bottomLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        setStatusBarMode(true)
        binding.iconView.setOnClickListener {
            finish()
        }
        binding.titleText.setOnClickListener(app.listener.ActivityClickListener(this, 23))

        // The adapters keep a reference to this activity rather than a copy of the lists, so
        // refilling addedList and otherList and notifying is enough to update the grids.
        addedAdapter = AddedAdapter(this)
        binding.leftGrid.adapter = addedAdapter
        otherAdapter = OtherAdapter(this)
        binding.rightGrid.adapter = otherAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK closes this screen; a canceled or any other result leaves it open, and
        // requestCode is not checked.
        when (resultCode) {
            RESULT_OK -> {
                finish()
            }
        }
    }

    override fun createPresenter(): QuickApplicationPresenter {
        return QuickApplicationPresenter()
    }

    /**
     * The getter uses !!, so reading tokenTables before a value has been set throws
     * NullPointerException.
     */
    override var tokenTables: TokenTable
        get() = tokenTable!!
        set(data) {
            tokenTable = data
        }



    /**
     * Example: records with isAdd 1, 0, 1, 2 put the first and third into addedList and the second
     * and fourth into otherList, because any value other than 1 counts as not added.
     */
    override fun setdataLists(data: List<ToolApplicationTable>) {
        editing = false
        binding.titleText.text =
            resources.getString(com.soldedex.iso.dbcore.R.string.quick_txt_edit)
        dataList.clear()
        dataList.addAll(data)
        addedList.clear()
        otherList.clear()
        for (i in dataList.indices) {
            if (dataList[i].isAdd == 1) {
                addedList.add(dataList[i])
            } else {
                otherList.add(dataList[i])
            }
        }
        addedAdapter?.notifyDataSetChanged()
        otherAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns the same list instance, so a caller that changes it changes dataList too.
     */
    override fun getdataLists(): java.util.ArrayList<ToolApplicationTable> {
        return dataList
    }


    /**
     * Stored in the cell view's tag by both adapters.
     */
    class GridItemHolder {
        lateinit var nameText: TextView
        lateinit var imageView: ImageView
        lateinit var iconView: ImageView
        lateinit var clickLayout: FrameLayout
    }

    class AddedAdapter(private val activity: QuickApplicationActivity) : BaseAdapter() {
        override fun getCount(): Int {
            return activity.addedList.size
        }

        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val inflater = LayoutInflater.from(activity)
            // Inflates a fresh cell on every call with a null parent, which is why the
            // InflateParams lint check is suppressed.
            val view = inflater.inflate(R.layout.layout_quick_item, null)
            val holder = GridItemHolder().apply {
                nameText = view.findViewById(R.id.grid_tv_name)
                imageView = view.findViewById(R.id.grid_iv_image)
                iconView = view.findViewById(R.id.grid_iv_icon)
                clickLayout = view.findViewById(R.id.grid_ll_click)
                view.tag = this
            }

            holder.iconView.setImageResource(R.mipmap.ic_quotation_home_del)

            // English shows nameEn; every other language shows name.
            holder.nameText.text =
                if (CurrencySettings.getCurrentLanguage() === CurrencySettings.Language.ENGLISH) {
                    activity.addedList[position].nameEn
                } else {
                    activity.addedList[position].name
                }

            holder.clickLayout.setOnClickListener(GridItemClickListener(activity, position, 4))

            // INVISIBLE rather than GONE keeps the icon's space, so cells do not change size when
            // editing toggles.
            if (activity.editing) {
                holder.iconView.visibility = View.VISIBLE
            } else {
                holder.iconView.visibility = View.INVISIBLE
            }

            val iconPath = activity.addedList[position].iconPath
            ImageLoader.load(
                iconPath,
                holder.imageView
            )

            return view
        }
    }

    /**
     * Mirrors AddedAdapter but reads otherList, uses the add icon and hands taps to a different
     * listener type.
     */
    class OtherAdapter(private val activity: QuickApplicationActivity) : BaseAdapter() {
        override fun getCount(): Int {
            return activity.otherList.size
        }

        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.layout_quick_item, null)
            val holder = GridItemHolder().apply {
                nameText = view.findViewById(R.id.grid_tv_name)
                imageView = view.findViewById(R.id.grid_iv_image)
                iconView = view.findViewById(R.id.grid_iv_icon)
                clickLayout = view.findViewById(R.id.grid_ll_click)
                view.tag = this
            }

            holder.iconView.setImageResource(R.mipmap.ic_quotation_home_add)

            holder.nameText.text =
                if (CurrencySettings.getCurrentLanguage() === CurrencySettings.Language.ENGLISH) {
                    activity.otherList[position].nameEn
                } else {
                    activity.otherList[position].name
                }

            holder.clickLayout.setOnClickListener(ClickHandler(activity, position, 2))

            if (activity.editing) {
                holder.iconView.visibility = View.VISIBLE
            } else {
                holder.iconView.visibility = View.INVISIBLE
            }

            val iconPath = activity.otherList[position].iconPath
            ImageLoader.load(
                iconPath,
                holder.imageView
            )

            return view
        }
    }

}
