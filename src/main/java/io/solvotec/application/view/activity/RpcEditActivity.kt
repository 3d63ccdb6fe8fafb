/*
 * Shows the RPC endpoints of one network as a scrolling settings page and lets the user pick, add
 * or remove them. The presenter pushes data in through setNetwork, setRpcUrls and
 * setCustomRpcUrls. These refill two lists that the adapters read in place, then start one
 * background check per endpoint whose result comes back on the main thread. A DelegateAdapter
 * stacks three sections: a titled list of the built-in endpoints, a titled list of custom
 * endpoints that can be swiped to delete, and a single input row. A row is highlighted only when
 * its id equals network.rpcUrlId, so nothing is highlighted until setNetwork has run.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.daimajia.swipe.SwipeLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IRpcEditView

import app.wallet4.ClickActionHandler
import app.wallet4.RpcEditPresenter
import app.wallet4.WalletActionHandler

import app.ui.binding.BaseDialogBinding
import app.ui.binding.ListHeaderBinding3
import app.ui.binding.RefreshListBinding

import app.listener.ActivityClickListener
import app.listener.ClickHandler
import app.listener.MultiClickListener
import app.listener.RpcPingSubscriber
import app.listener.RpcPingTask

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.internal.functions.Functions

import app.ui.holder.BindingViewHolder
import app.tron.BaseMvpActivity
import app.feature.TaskHandler
import app.dialog3.DispatchClickListener
import app.click.ItemClickListener
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener
import router.Router
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.swipe.ItemTracker

@Route(path = "/main/activity/setting/rpc/edit")
class RpcEditActivity : BaseMvpActivity<IRpcEditView, RpcEditPresenter>(), IRpcEditView {
    lateinit var adapter: DelegateAdapter
    override val binding: RefreshListBinding by lazy { RefreshListBinding.inflate(layoutInflater) }
    /**
     * The JVM setter is renamed because the default setter of this property would have the same
     * JVM signature as the setNetwork override below and would clash with it.
     */
    @set:JvmName("networkValue")
    var network: NetworkTable? = null
    /**
     * Each adapter keeps a reference to this exact list, so it must be refilled in place with
     * clear and addAll; assigning a new list would leave the adapters showing the old one.
     */
    val rpcUrls = arrayListOf<RpcUrlTable>()
    private val customRpcUrls = arrayListOf<RpcUrlTable>()

    val rpcUrlAdapter = RpcUrlAdapter(rpcUrls, false)
    private val customRpcUrlAdapter = RpcUrlAdapter(customRpcUrls, true)

    private var selectRpcSection: TitledRpcSection? = null
    private var customRpcSection: TitledRpcSection? = null
    /**
     * Bound to the custom adapter at construction time; the custom adapter is the only one whose
     * rows can be swiped open.
     */
    val itemHelper = ItemTracker(customRpcUrlAdapter)

    private val customInputSection = CustomRpcInputSection()



    /**
     * The sections are added in a fixed order, built-in list, custom list, then the input row, and
     * the DelegateAdapter lays them out top to bottom in that order. The refresh layout is kept
     * only for its scrolling, with pull-to-refresh and load-more both turned off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.buttonIcon.setOnClickListener(MultiClickListener(this, 29))

        val linearLayoutManager = VirtualLayoutManager(this)
        adapter = DelegateAdapter(linearLayoutManager)
        binding.nestedLayout.setEnableRefresh(false)
        binding.nestedLayout.setEnableLoadMore(false)
        binding.nestedLayout.setEnableLoadMore(false)

        selectRpcSection = TitledRpcSection(getString(R.string.select_rpc), rpcUrlAdapter)
        customRpcSection = TitledRpcSection(getString(R.string.custom_rpc), customRpcUrlAdapter)

        adapter.addAdapter(selectRpcSection)
        adapter.addAdapter(customRpcSection)
        adapter.addAdapter(customInputSection)

        binding.contentList.layoutManager = linearLayoutManager
        binding.contentList.adapter = adapter
        binding.textSeven.setOnClickListener(ClickHandler(this, 3))
        binding.textSix.setOnClickListener(ActivityClickListener(this, 26))
    }

    /**
     * Replaces the stored intent before asking the presenter to bind again, so anything that calls
     * getIntent afterward sees the new intent rather than the one that first started the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        getPresenter().onBindView()
    }

    override fun createPresenter(): RpcEditPresenter {
        return RpcEditPresenter()
    }

    /**
     * Replaces the built-in endpoint list and notifies the outer adapter, the section and the
     * inner adapter. The section's title visibility depends on whether the list is empty, so it
     * must be refreshed as well.
     */
    override fun setRpcUrls(list: List<RpcUrlTable>) {
        rpcUrls.clear()
        rpcUrls.addAll(list)
        adapter.notifyDataSetChanged()

        selectRpcSection?.notifyDataSetChanged()
        rpcUrlAdapter.notifyDataSetChanged()

        // run each url's check off the main thread and handle the result on it
        rpcUrls.forEach { table ->
            val subject = ReplaySubject.create<Any>()
            // Each check runs on the io scheduler and is observed on the main thread. It is fed
            // into a ReplaySubject, which keeps every emission, so the subscriber added on the
            // next line receives all of them. TaskHandler handles values and RpcPingTask handles
            // errors.
            Observable.create(RpcPingSubscriber(table))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
            val disposable = subject.subscribe(
                TaskHandler(table, this, 3),
                RpcPingTask(table),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            // Every subscription is handed to addDisposable, one per endpoint, each time the list
            // is set.
            addDisposable(disposable)
        }
    }


    override fun setCustomRpcUrls(list: List<RpcUrlTable>) {
        customRpcUrls.clear()
        customRpcUrls.addAll(list)
        adapter.notifyDataSetChanged()

        selectRpcSection?.notifyDataSetChanged()
        rpcUrlAdapter.notifyDataSetChanged()

        // run each url's check off the main thread and handle the result on it
        customRpcUrls.forEach { table ->
            val subject = ReplaySubject.create<Any>()
            // Same pipeline as for the built-in list. Here RpcPingTask is the source,
            // WalletActionHandler handles values and RpcPingSubscriber handles errors.
            Observable.create(RpcPingTask(table))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
            val disposable = subject.subscribe(
                WalletActionHandler(table, this, 6),
                RpcPingSubscriber(table),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            addDisposable(disposable)
        }
    }

    /**
     * Storing the network changes which row counts as selected in both lists, so both sections and
     * both inner adapters are refreshed. The header title is the chain name followed by the
     * settings label.
     */
    override fun setNetwork(network: NetworkTable) {
        this.network = network
        selectRpcSection?.notifyDataSetChanged()
        rpcUrlAdapter.notifyDataSetChanged()

        customRpcSection?.notifyDataSetChanged()
        customRpcUrlAdapter.notifyDataSetChanged()
        binding.textFive.text = "${network.chainNameWrap}${getString(R.string.rpc_setting)}"
        updateAutoIndicator(network)
        // Opens the RPC settings route and then finishes this activity, so going back does not
        // return to this page.
        binding.textEight.setOnDebouncedClickListener {
            Router.getInstance().build("/main/activity/setting/rpc").navigation(this)
            finish()
        }
    }

    /**
     * The same drawable is placed at the end of exactly one of the two options: textSeven when
     * auto is on, textSix when it is off. The endpoint list is hidden entirely while auto is on.
     */
    fun updateAutoIndicator(table: NetworkTable) {
        binding.textSeven.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (table.auto) {
            ContextCompat.getDrawable(
                this,
                2131231952
            )
        } else {
            null
        }, null)
        binding.textSix.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (table.auto) {
            null
        } else {
            ContextCompat.getDrawable(
                this,
                2131231952
            )
        }, null)
        binding.contentList.visibility =
            if (table.auto) View.GONE else View.VISIBLE
    }

    /**
     * Single row holding the URL input field and its confirm button.
     */
    private inner class CustomRpcInputSection : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = BaseDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = BindingViewHolder(binding)
            // The watcher is attached once when the holder is created, not on bind, because
            // addTextChangedListener adds another listener each time it is called.
            binding.inputField.addTextChangedListener(RpcUrlColorWatcher(holder, this@RpcEditActivity))
            return holder
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as BindingViewHolder<BaseDialogBinding>
            // The click listener is set again on every bind; setOnClickListener replaces any
            // listener already there, so it never stacks.
            holder.binding.confirmButton.setOnClickListener(DispatchClickListener(this@RpcEditActivity, holder, 21))
        }
    }

    /**
     * Header row that embeds a whole RpcUrlAdapter in a nested RecyclerView, so it always reports
     * exactly one item however many URLs there are.
     */
    private inner class TitledRpcSection(val title: String, val adapter: RpcUrlAdapter) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ListHeaderBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun getItemCount(): Int {
            return 1
        }

        /**
         * Each bind attaches a fresh LinearLayoutManager and the shared inner adapter. The title
         * is hidden while the list is empty, so an empty custom section takes no visible space.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as BindingViewHolder<ListHeaderBinding3>
            holder.binding.recyclerView.layoutManager = LinearLayoutManager(this@RpcEditActivity)
            holder.binding.titleText.text = title
            holder.binding.recyclerView.adapter = adapter
            if (adapter.rpcUrls.isEmpty()) {
                holder.binding.titleText.visibility = View.GONE
            } else {
                holder.binding.titleText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The editable flag is true only for the custom list. It is what turns on the right swipe that
     * reveals the delete button.
     */
    inner class RpcUrlAdapter(val rpcUrls: List<RpcUrlTable>, val editable: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(2131558842, parent, false)
            return RpcUrlViewHolder(view)
        }

        override fun getItemCount(): Int {
            return rpcUrls.size
        }

        /**
         * A selected row shows its indicator and dark text; other rows keep the indicator's space
         * (INVISIBLE, not GONE) so the text stays aligned.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as RpcUrlViewHolder;
            val hasSelect = network?.let { it.rpcUrlId == rpcUrls[position].id } ?: false

            if (hasSelect) {
                holder.indicator.visibility = View.VISIBLE
                holder.urlText.setTextColor(ContextCompat.getColor(this@RpcEditActivity, R.color.text_333))
            } else {
                holder.indicator.visibility = View.INVISIBLE
                holder.urlText.setTextColor(ContextCompat.getColor(this@RpcEditActivity, R.color.text_999))
            }
            holder.urlText.text = rpcUrls[position].toUrl()
            // Ping 0 shows no text, a negative ping shows the unknown label in grey, and a
            // positive ping shows milliseconds. For example, 320 shows "320ms" in green and 800
            // shows "800ms" in red, since green applies only below 500.
            val delayString =  rpcUrls[position].ping;
            if (delayString==0L){
                holder.delayText.text=""
            } else if (delayString <0) {
                holder.delayText.text = getString(R.string.unknown)
                holder.delayText.setTextColor(Color.parseColor("#999999")); // 灰色
            } else  {
                holder.delayText.text ="${rpcUrls[position].ping}ms"
                if (rpcUrls[position].ping<500){
                    holder.delayText.setTextColor(Color.parseColor("#52B855")); // 绿色
                }else{
                    holder.delayText.setTextColor(Color.parseColor("#E9463D")); // 红色
                }
            }


            holder.swipeMenu.setRightSwipeEnabled(editable)
            holder.swipeMenu.addDrag(SwipeLayout.DragEdge.Right, holder.deleteButton)
            // The delete and content click handlers receive the bound position, which is captured
            // at bind time. They only match the row until the list changes and the row is bound
            // again.
            holder.deleteButton.setOnClickListener(ClickActionHandler(this@RpcEditActivity, this, position, 3))
            // Registers this row's view and position with the tracker built on the custom adapter.
            // Rows from both lists are registered.
            itemHelper.trackView(holder.itemView, position)
            val contentView = holder.contentView
            contentView.setOnClickListener(ItemClickListener(this@RpcEditActivity, this, position, 2))
        }

        fun reset() {
        }

        /**
         * Looks up the row's child views once per holder so that binding does not repeat the
         * findViewById calls.
         */
        inner class RpcUrlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val indicator: ImageView = itemView.findViewById(2131362729);
            val urlText: TextView = itemView.findViewById(2131364061);
            val delayText: TextView = itemView.findViewById(2131363839);
            val swipeMenu: SwipeLayout = itemView.findViewById(2131363553);
            val deleteButton: View = itemView.findViewById(com.youth.banner.R.id.right);
            val contentView: View = itemView.findViewById(androidx.biometric.R.id.content);
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
