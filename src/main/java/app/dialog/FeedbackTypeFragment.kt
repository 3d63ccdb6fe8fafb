/*
 * Shows feedback types as a full-width bottom sheet. onViewCreated requests the "feedback_type"
 * list on the io scheduler and delivers its next and error events on the main thread to
 * SwitchListener and EventRouter, tagged 11 and 27. The subscription is kept in the base class's
 * disposables. The inner FeedbackAdapter draws rows straight from feedbackTypes through a vlayout
 * DelegateAdapter, and each row click goes to a WordPickClickListener with its position.
 * Empty-icon clicks go to ClickDispatcher2, tagged 22.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.LayoutHelper
import com.soldedex.iso.netcore.bean.FeedbackTypeBean
import app.api2.ApiServiceHolder
import app.dialog3.BaseEmitterDialog
import app.listener.ClickDispatcher2
import app.listener.SwitchListener
import app.listener.WordPickClickListener
import app.ui.binding.BaseTextBinding
import app.ui.binding.RecyclerHostBinding
import app.ui.holder.BindingViewHolder
import app.wallet4.EventRouter

class FeedbackTypeFragment : BaseEmitterDialog<String>() {
    lateinit var binding: RecyclerHostBinding

    lateinit var adapter: FeedbackAdapter
    /**
     * Shared with the adapter; it starts empty, so the list shows no rows until entries are added
     * here and the adapter is told to refresh.
     */
    var feedbackTypes = ArrayList<FeedbackTypeBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyIcon.setOnClickListener(ClickDispatcher2(this, 22))

        val disposable = ApiServiceHolder.getApiService().getFeedbackTypes("feedback_type")
            .toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                SwitchListener(this, 11),
                EventRouter(this, 27),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        // Added to disposables so the base dialog holds this request together with its other
        // subscriptions.
        disposables.add(disposable)

        // Built after subscribing, yet ready in time: observeOn posts results to the main thread,
        // so no handler runs before onViewCreated returns and the lateinit adapter is set.
        adapter = FeedbackAdapter()
        val virtualLayoutManager = VirtualLayoutManager(requireContext())
        binding.itemList.layoutManager = virtualLayoutManager
        var delegateAdapter = com.alibaba.android.vlayout.DelegateAdapter(virtualLayoutManager)
        delegateAdapter.addAdapter(adapter)
        binding.itemList.adapter = delegateAdapter
    }

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {
    }

    /**
     * A single linear section whose count and text are read from the fragment's feedbackTypes at
     * bind time.
     */
    inner class FeedbackAdapter : com.alibaba.android.vlayout.DelegateAdapter.Adapter<BindingViewHolder<BaseTextBinding>>() {
        override fun onCreateLayoutHelper(): LayoutHelper {
            return com.alibaba.android.vlayout.layout.LinearLayoutHelper()
        }

        override fun getItemCount(): Int {
            return feedbackTypes.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<BaseTextBinding> {
            return BindingViewHolder(
                BaseTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BindingViewHolder<BaseTextBinding>, position: Int) {
            val textBinding = holder.binding
            textBinding.titleView.text = feedbackTypes[position].dataValue
            // Only the last row drops its divider: with 3 types, positions 0 and 1 show it and
            // position 2 does not.
            textBinding.separatorView.visibility =
                if (feedbackTypes.size - 1 == position) View.GONE else View.VISIBLE
            // A new listener is set on every bind, so a recycled row reports its current position
            // rather than one from earlier.
            holder.itemView.setOnClickListener(
                WordPickClickListener(
                    holder,
                    this@FeedbackTypeFragment,
                    position,
                    2
                )
            )
        }
    }
}
