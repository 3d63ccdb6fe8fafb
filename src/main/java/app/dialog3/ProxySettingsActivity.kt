/*
 * Shows a bottom-anchored dialog that lists the actions of a JSON request. onViewCreated parses
 * the "json" argument, or the built-in sample, into jsonObject, and every later read goes through
 * getParams. The inner ActionAdapter renders each entry of params.actions as a row with its action
 * name, contract name and one key/value view per data field. onViewCreated must run before the
 * adapter binds or getJsonObject is called, because jsonObject is only set there. On the EOS
 * network a footer with a proxy switch is shown, and the back button, the action button and any
 * "login_state" event dismiss the dialog.
 */
package app.dialog3

import app.util.AppUtils
import app.util.getColorCompat
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.setProxyOpen
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.DefaultLayoutHelper
import java.util.Locale
import org.json.JSONObject
import app.ui.holder.BindingViewHolder
import app.binding.AbstractTwoTextBinding
import app.binding.SettingsBinding

class ProxySettingsActivity : BaseEmitterDialog<String>() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding
    /** Whether the transfer details (scrollView, footerText) are shown (toggled by app/clicks/ActionClickListener 19). */
    var expanded = false
    private lateinit var adapter: ActionAdapter
    /**
     * Overwritten from the "needRemember" argument in onViewCreated; newInstance always stores
     * true, so dialogs built through it show the checkbox.
     */
    private var remember = true
    private var watcherModel = false
    // Sample request, replaced by the "json" argument when one is given
    private var jsonText = "{\n\t\"namespace\": \"eos\",\n\t\"function\": \"action\",\n\t\"callback\": \"callback\",\n\t\"params\": {\n\t\t\"accountName\": \"exampleuser1\",\n\t\t\"accountAddress\": \"EOS6ExamplePublicKeyPlaceholder\",\n\t\t\"hint\": \"action\u8bf4\u660e\uff0c\u5c55\u793a\u7ed9\u7528\u6237\",\n\t\t\"actions\": [{\n\t\t\t\"contractName\": \"eosio\",\n\t\t\t\"actionName\": \"voteproducer\",\n\t\t\t\"data\": {\n\t\t\t\t\"voter\": \"\u6295\u7968\u8d26\u6237\",\n\t\t\t\t\"proxy\": \"\u4ee3\u7406\u8d26\u6237\",\n\t\t\t\t\"producers\": [{},{},{}]\n\t\t\t}\n\t\t}]\n\t}\n}"
    /**
     * Set only in onViewCreated; the JSONObject constructor throws JSONException on malformed
     * text, so a bad "json" argument fails view creation.
     */
    private lateinit var jsonObject: JSONObject


    companion object {
        /**
         * Packs every input into the arguments bundle so the values are read back in
         * onViewCreated.
         */
        fun newInstance(json: String, networkId: Int, isWatcherModel: Boolean): ProxySettingsActivity {
            val dialog = ProxySettingsActivity()
            val bundle = Bundle()
            bundle.putString("json", json)
            bundle.putInt("networkId", networkId)
            bundle.putBoolean("needRemember", true)
            bundle.putBoolean("isWatcherModel",isWatcherModel)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(2131952718)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }


    @RequiresApi(Build.VERSION_CODES.M)
    override fun onStart() {
        super.onStart()
        // Applies gravity, width and a transparent background to the window attributes here, when
        // the dialog window is available.
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setBackgroundDrawable(
            ColorDrawable(getColorCompat(requireContext(), R.color.transparent))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or empty "json" argument keeps the sample text.
        if (!TextUtils.isEmpty(arguments?.getString("json"))) {
            jsonText = arguments?.getString("json")!!
        }
        remember = arguments?.getBoolean("needRemember", false)!!
        jsonObject = JSONObject(jsonText)
        adapter = ActionAdapter()
        // The list is driven by a DelegateAdapter with the single ActionAdapter as its only
        // sub-adapter.
        val manager = VirtualLayoutManager(requireContext())
        binding.list.layoutManager = manager
        val delegateAdapter = DelegateAdapter(manager)
        delegateAdapter.addAdapter(adapter)
        binding.list.adapter = delegateAdapter
        if (remember) {
            binding.checkBox.visibility = View.VISIBLE
        } else {
            binding.checkBox.visibility = View.GONE
        }

        binding.backButton.setOnClickListener {
            dismiss()
        }

        binding.actionButton.setOnClickListener {
            dismiss()
        }

        binding.hintText.setOnClickListener {
        }
        // optString returns an empty string when "accountName" is absent, so the title is blank
        // rather than null.
        binding.titleText.text = getParams().optString("accountName")
        // The label is hidden unless a hint exists; otherwise the hint is inserted into the format
        // string.
        if (TextUtils.isEmpty(getParams().optString("hint"))) {
            binding.labelText.visibility = View.GONE
        } else {
            binding.labelText.visibility = View.VISIBLE
            binding.labelText.text =
                String.format(Locale.CHINESE, resources.getString(R.string.dialog_action_hint_text2), getParams().optString("hint"))
        }


        // Show the transfer notice when any action is a transfer with from, to and quantity
        getParams().optJSONArray("actions")?.apply {
            var flag = false
            for (index in 0 until length()) {
                val sub = optJSONObject(index)
                // optString("data") yields the JSON text of the data object, so these contains
                // checks match anywhere in that text, keys or values; for example a value "token"
                // satisfies the "to" check.
                if (TextUtils.equals(sub.optString("actionName"), "transfer")  && sub.optString("data").contains("from")
                        && sub.optString("data").contains("to") && sub.optString("data").contains("quantity")) {
                    flag = true
                    break
                }
            }
            if (flag) {
                binding.valueText.visibility = View.VISIBLE
            }
        }
        // getInt returns 0 for a missing key, so the EOS fallback only applies when arguments
        // itself is null.
        val networkId = arguments?.getInt("networkId") ?: Network.EOS.id

        networkId.apply {
            if (this == Network.EOS.id) {
                binding.footer.visibility = View.VISIBLE
                // A null result from isProxyOpen counts as off.
                binding.sbProxy.isChecked = isProxyOpen() == true
                // Each throttled click flips the stored flag, again treating null as off.
                AppUtils.setThrottledClickListener(binding.sbProxy) { setProxyOpen(isProxyOpen() != true) }
            }
        }


        // Bound to the dialog's view lifecycle, and any "login_state" value dismisses the
        // dialog.
        LiveEventBus.get("login_state", String::class.java)
            .observe(
                viewLifecycleOwner, Observer<String> {
                    // Dismisses on any value; the observer stops with the view lifecycle.
                    dismiss()
                }
            )
    }


    /**
     * Reads straight from getParams on every call and holds no copy, so its rows always reflect
     * the current jsonObject.
     */
    inner class ActionAdapter : DelegateAdapter.Adapter<BindingViewHolder<AbstractTwoTextBinding>>() {


        override fun onCreateLayoutHelper(): LayoutHelper {
            return DefaultLayoutHelper()
        }

        override fun getItemCount(): Int {
            // No "actions" array gives zero rows.
            return if (getParams().optJSONArray("actions") == null) {
                0
            } else {
                getParams().optJSONArray("actions")!!.length()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<AbstractTwoTextBinding> {
            val itemBinding = AbstractTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<AbstractTwoTextBinding>, position: Int) {
            val itemBinding = holder.binding
            // A non-object entry at this position yields null, leaving both texts and the
            // container empty.
            val action = getParams().optJSONArray("actions")?.optJSONObject(position)
            itemBinding.secondText.text = action?.optString("contractName")
            itemBinding.firstText.text = action?.optString("actionName")
            val data = action?.optJSONObject("data")
            val keys = data?.keys()

            // Rows are recycled, so the previous item's key/value views are cleared before new
            // ones are added.
            itemBinding.container.removeAllViews()

            while (keys?.hasNext() == true) {
                val key = keys.next()
                // optString turns nested objects, arrays and numbers into their string form, so
                // every value is shown as text.
                val value: String? = data?.optString(key)
                val view = LayoutInflater.from(context).inflate(2131558621, itemBinding.container, false)
                view.findViewById<AppCompatTextView>(R.id.text_key).text = key
                view.findViewById<AppCompatTextView>(R.id.text_value).text = value
                itemBinding.container.addView(view)
            }

        }
    }

    fun getJsonObject() = jsonObject

    /**
     * Falls back to the root object when there is no "params" object, so a request with "actions"
     * at the top level still renders.
     */
    private fun getParams(): JSONObject = jsonObject.optJSONObject("params") ?: jsonObject
    
}
