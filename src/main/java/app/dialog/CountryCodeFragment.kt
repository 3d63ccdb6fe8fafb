package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.BaseEmitterDialog
import app.listener.WordPickClickListener
import app.ui.binding.DualTextBinding
import app.ui.binding.RecyclerHostBinding
import app.ui.holder.BindingViewHolder
import app.util.GsonUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.AreaCodeBean
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

/**
 * The calling-code picker (bind phone, login, invitation code): one row per country, its name and code. A tap
 * (WordPickClickListener 1) emits "code,region" (e.g. "+86,CN") once and closes the picker. The country table is
 * res/raw/area_code (regions and calling codes of libphonenumber, names from the JDK's locale data).
 */
class CountryCodeFragment : BaseEmitterDialog<String>() {

    lateinit var binding: RecyclerHostBinding
    lateinit var flowableEmitter: FlowableEmitter<String>
    var countries: List<AreaCodeBean> = emptyList()

    /** Opens the picker on [fm]; the Flowable gets the picked "code,region" and then completes. */
    fun showWithFlowable(fm: FragmentManager): Flowable<String> = Flowable.create({ emitter ->
        flowableEmitter = emitter
        show(fm, "CountryCode")
    }, BackpressureStrategy.BUFFER)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyIcon.setOnClickListener { dismiss() }
        countries = resources.openRawResource(R.raw.area_code).bufferedReader().use {
            GsonUtils.parseList(it.readText(), AreaCodeBean::class.java)
        }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = object : RecyclerView.Adapter<BindingViewHolder<DualTextBinding>>() {
            override fun getItemCount() = countries.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(
                DataBindingUtil.inflate<DualTextBinding>(LayoutInflater.from(parent.context), R.layout.item_area_code, parent, false)
            )

            override fun onBindViewHolder(holder: BindingViewHolder<DualTextBinding>, position: Int) {
                // The name in the app's language: Chinese on a Chinese screen, else English.
                holder.binding.leftText.text = if (app.language.getAppLanguage(holder.itemView.context).language == "zh") countries[position].name else countries[position].en
                holder.binding.rightText.text = "+" + countries[position].tel
                holder.itemView.setOnClickListener(WordPickClickListener(this@CountryCodeFragment, holder, position, 1))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closed without a pick: the Flowable completes empty.
        if (this::flowableEmitter.isInitialized) flowableEmitter.onComplete()
    }

    override fun isTouchOutsideCancelable(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    companion object {
        @JvmStatic
        fun newInstance() = CountryCodeFragment()
    }
}
