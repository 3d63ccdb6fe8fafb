/*
 * Shows a confirmation screen for a login, transfer or contract-signing request that arrives
 * either as parcelable intent extras or as a JSON "param" query parameter on the launching URI.
 * showNowWallet parses the request and fills the bound views for one request type, checked in the
 * order login, transfer, contract, and closes the screen if none is found. The success callbacks
 * then open the request's callback URL with the result when the request came through the URI, and
 * always finish. The view binding is built lazily from an inflated layout and throws if a required
 * child view is absent.
 */
package io.solvotec.application.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.SimpleWallet
import com.soldedex.iso.plugin.base.view.ISimpleWalletView
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontTextView
import app.tron.BaseMvpActivity
import app.util.ActivityStack
import app.util.AppUtils
import app.image.ImageLoader
import app.wallet.flash.AmountFormatUtil
import app.wallet4.SimpleWalletPresenter
import app.ui.binding.DetailListBinding
import app.listener.ActivityClickListener
import app.listener.ClickDispatcher2
import app.listener.ClickHandler
import app.listener.SimpleWalletClickListener
import app.dialog3.ClickListener
import org.json.JSONObject

//模拟钱包主界面
@Route(path = "/main/activity/simplewallet")
class SimpleWalletActivity : BaseMvpActivity<ISimpleWalletView, SimpleWalletPresenter>(), ISimpleWalletView {

    /**
     * Inflates the layout with no parent, looks up each child by id and throws a
     * NullPointerException naming the resource if any is missing; some lookups are only checked
     * and not kept in the binding.
     */
    override val binding: DetailListBinding by lazy {
        val view = layoutInflater.inflate(2131558552, null, false)
        //缺少必需的控件时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934) ?: missingView(2131361934)
        val leftButton = ViewBindings.findChildViewById<FontButton>(view, 2131361981) ?: missingView(2131361981)
        val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131361982) ?: missingView(2131361982)
        val rightButton = ViewBindings.findChildViewById<FontButton>(view, 2131361994) ?: missingView(2131361994)
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362716) ?: missingView(2131362716)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363419) ?: missingView(2131363419)
        ViewBindings.findChildViewById<Toolbar>(view, 2131363627) ?: missingView(2131363627)
        val labelOne = ViewBindings.findChildViewById<FontTextView>(view, 2131363660) ?: missingView(2131363660)
        val labelTwo = ViewBindings.findChildViewById<FontTextView>(view, 2131363661) ?: missingView(2131363661)
        val labelThree = ViewBindings.findChildViewById<FontTextView>(view, 2131363710) ?: missingView(2131363710)
        ViewBindings.findChildViewById<FontTextView>(view, 2131363829) ?: missingView(2131363829)
        val labelFour = ViewBindings.findChildViewById<FontTextView>(view, 2131363830) ?: missingView(2131363830)
        val labelFive = ViewBindings.findChildViewById<FontTextView>(view, 2131364082) ?: missingView(2131364082)
        val labelSix = ViewBindings.findChildViewById<FontTextView>(view, 2131364083) ?: missingView(2131364083)
        val labelSeven = ViewBindings.findChildViewById<FontTextView>(view, 2131364120) ?: missingView(2131364120)
        DetailListBinding(
            view as LinearLayout, leftButton, titleText, rightButton, iconView, recyclerView,
            labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven
        )
    }

    //模拟钱包是从第三方app回跳过来的，可能带有参数
    var callbackUrl: String? = null
    /**
     * Set only when a URI "param" with a known action was parsed; the success methods need both
     * this and a non-empty callbackUrl, since optString yields an empty string when "callback" is
     * absent.
     */
    var hasCallback: Boolean = false

    //授权登陆
    var loginRequest: SimpleWallet.Login? = null

    //转账
    var transferRequest: SimpleWallet.Transfer? = null

    //合约交易
    var contractRequest: SimpleWallet.Contract? = null

    override fun createPresenter(): SimpleWalletPresenter {
        return SimpleWalletPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)

        binding.leftButton.setOnClickListener(SimpleWalletClickListener(this, 0))
    }

    /**
     * Shows the account name first; a transfer or contract request later overwrites labelTwo with
     * its own "from" value.
     */
    override fun showNowWallet(walletTable: WalletTable?) {
        walletTable?.accountName?.let {
            binding.labelTwo.text = it
        }

        //解析请求串
        if (intent.getData()?.getQueryParameter("param").isNullOrEmpty()) {
            loginRequest = intent.getParcelableExtra("login")
            transferRequest = intent.getParcelableExtra("transfer")
        } else {
            intent.getData()?.getQueryParameter("param")?.let { it ->
                try {
                    val json = JSONObject(it)
                    // Both "protocol" and "action" must be present and non-null, otherwise no
                    // request is set and the method ends in finish().
                    if (!json.isNull("protocol") && !json.isNull("action")) {
                        val action = json.getString("action")
                        // optLong gives 0 when "expired" is missing or not a number, so an expiry
                        // two minutes ahead is written into the JSON before Gson maps it: with
                        // currentTimeMillis 1,000,000 it becomes 1,120,000.
                        if (json.optLong("expired") == 0L) {
                            json.put("expired", System.currentTimeMillis() + 1000 * 60 * 2)
                        }
                        // An unknown action leaves all three requests null, which leads to
                        // finish() below.
                        when (action) {
                            "login" -> {
                                loginRequest = Gson().fromJson(json.toString(), SimpleWallet.Login::class.java)
                                //有回调
                                callbackUrl = json.optString("callback")
                                hasCallback = true
                            }
                            "transfer" -> {
                                transferRequest = Gson().fromJson(json.toString(), SimpleWallet.Transfer::class.java)
                                //有回调
                                callbackUrl = json.optString("callback")
                                hasCallback = true
                            }
                            "transaction" -> {
                                contractRequest = Gson().fromJson(json.toString(), SimpleWallet.Contract::class.java)
                                //有回调
                                callbackUrl = json.optString("callback")
                                hasCallback = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A JSON or Gson failure is only printed; requests set before the failure stay
                    // set, and if none was set the screen finishes.
                    e.printStackTrace()
                }
            }
        }

        //登陆请求
        loginRequest?.let { it ->
            binding.titleText.visibility = View.VISIBLE
            // The login branch wins over the others because it returns at its end, even if a
            // transfer or contract request was also set.
            binding.titleText.setOnClickListener(ClickHandler(this, 8))

            ImageLoader.load(it.dappIcon, binding.iconView)
            binding.labelSeven.text = getString(R.string.simple_auth_login)
            binding.labelFour.text = it.dappName
            // When loginMemo is null, labelSix keeps whatever visibility the layout gives it.
            loginRequest?.loginMemo?.let {
                binding.labelSix.visibility = View.VISIBLE
                binding.labelSix.text = getString(R.string.simple_auth_descrip, it)
            }
            binding.labelFive.text = getString(R.string.simple_auth_hint, it.dappName)
            binding.rightButton.text = getString(R.string.simple_auth_login)
            binding.rightButton.setOnClickListener(ActivityClickListener(this, 29))
            return
        }

        //转账交易请求
        transferRequest?.let {
            // The title view is hidden and its listener removed, but INVISIBLE keeps its space in
            // the layout.
            binding.titleText.visibility = View.INVISIBLE
            binding.titleText.setOnClickListener(null)
            binding.labelTwo.text = it.from
            ImageLoader.load(it.dappIcon, binding.iconView)
            binding.labelSeven.text = getString(R.string.simple_auth_transfer)
            binding.labelFour.text = it.dappName
            transferRequest?.desc?.let{
                binding.labelSix.visibility = View.VISIBLE
                binding.labelSix.text = getString(R.string.simple_auth_descrip, it)
            }
            binding.labelFive.text = getString(R.string.simple_transfer_hint, it.to)
            binding.labelOne.text = StringBuilder().apply {
                // The precision string is parsed to an Int; null or non-numeric text falls back to
                // 4 decimals, so "6" formats with 6 places and "abc" with 4.
                append(AmountFormatUtil.formatAmount(transferRequest?.amount, it.precision?.toIntOrNull() ?: 4))
                append(' ')
                append(transferRequest?.symbol)
            }.toString()
            // The transfer's dappData is shown as the memo line.
            binding.labelThree.text = "memo:${it.dappData}"
            binding.rightButton.text = getString(R.string.simple_auth_transfer)
            binding.rightButton.setOnClickListener(ClickDispatcher2(this, 3))
            return
        }

        //合约交易
        contractRequest?.let{
            binding.titleText.visibility = View.INVISIBLE
            binding.titleText.setOnClickListener(null)
            binding.labelSeven.text = getString(R.string.simple_contract_sign)
            // The contract view swaps labelThree for the action list.
            binding.recyclerView.visibility = View.VISIBLE
            binding.labelThree.visibility = View.GONE

            contractRequest?.desc?.let {
                binding.labelSix.visibility = View.VISIBLE
                // labelFive is hidden only when a description is present, so without one it keeps
                // its layout text.
                binding.labelFive.visibility = View.GONE
                binding.labelSix.text = getString(R.string.simple_auth_descrip, it)
            }

            binding.labelTwo.text = contractRequest?.from
            ImageLoader.load(it.dappIcon, binding.iconView)
            binding.labelFour.text = contractRequest?.dappName

            binding.labelOne.text = getString(R.string.simple_transaction_hint)

            it.actions?.let {actions->
                val adapter = ContractActionAdapter(binding.recyclerView).apply {
                    if(actions.isNotEmpty()){
                        items.clear()
                        items.addAll(actions)
                        notifyDataSetChanged()

                        //要找到恰当的高度
                        val targetHeight = when {
                            items.size >= 3 -> {
                                120f
                            }
                            items.size == 2 -> {
                                80f
                            }
                            else -> {
                                40f
                            }
                        }
                        recyclerView.layoutParams.height = ActivityStack.dp2px(AppUtils.getApplication(), targetHeight)
                    }
                }
                binding.recyclerView.adapter = adapter
            }

            binding.rightButton.text = getString(R.string.simple_contract_sign)
            binding.rightButton.setOnClickListener(SimpleWalletClickListener(this, 1))
            return
        }

        //未知的请求参数，终止本页面
        finish()
    }

    //登陆成功
    override fun authorizeSuccess(param: String) {
        // The result goes back as an extra named "data" holding JSON such as
        // {"result":1,"param":"..."}, not as query parameters, and the screen finishes whether or
        // not a callback was opened.
        if (hasCallback && !TextUtils.isEmpty(callbackUrl)) {
            val intent = Intent(Intent.ACTION_VIEW)
            Uri.parse(callbackUrl).let { uri->
                val jsonObj = org.json.JSONObject()
                jsonObj.put("result", 1)
                jsonObj.put("param", param)
                val bundle = android.os.Bundle()
                bundle.putString("data", jsonObj.toString())
                intent.putExtras(bundle)
                intent.data = uri
            }

            startActivity(intent)
        }

        finish()
    }

    override fun loginSuccess() {
        if (hasCallback && !TextUtils.isEmpty(callbackUrl)) {
            val intent = Intent(Intent.ACTION_VIEW)
            // getIntent() is used because the local val intent shadows the activity's intent
            // property.
            Uri.parse(callbackUrl).let { uri ->
                intent.data = Uri.parse(if(uri.queryParameterNames.isEmpty()){
                    "${uri}?result=1&param=${Uri.encode(getIntent().getData()?.getQueryParameter("param"))}"
                } else {
                    "${uri}&result=1&param=${Uri.encode(getIntent().getData()?.getQueryParameter("param"))}"
                })
            }
            startActivity(intent)
        }

        finish()
    }

    /**
     * Same "?" versus "&" rule as loginSuccess, but it appends txID=trxId without URL encoding.
     */
    override fun transferSuccess(trxId: String) {
        //有回调
        if (hasCallback && !TextUtils.isEmpty(callbackUrl)) {
            val intent = Intent(Intent.ACTION_VIEW)
            Uri.parse(callbackUrl).let { uri ->

                intent.data = Uri.parse(if(uri.queryParameterNames.isEmpty()){
                    "${uri}?result=1&txID=${trxId}"
                } else {
                    "${uri}&result=1&txID=${trxId}"
                })
            }
            startActivity(intent)
        }

        finish()
    }

    /**
     * Exposes the activity's support fragment manager through the base class property.
     */
    override val fManager: FragmentManager
        get() = supportFragmentManager


    //合约交易的详情action适配器
    class ContractActionAdapter(recycler: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Context used to inflate each row.
         */
        val context: Context = recycler.context

        val recyclerView: RecyclerView = recycler

        /**
         * Filled by showNowWallet before the adapter is attached; getItemCount follows its size.
         */
        val items = arrayListOf<SimpleWallet.ContractAction>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ActionViewHolder(LayoutInflater.from(context).inflate(2131558883, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder always creates an ActionViewHolder.
            val viewHolder = holder as ActionViewHolder

            viewHolder.nameView.text = items[position].action

            // The listener receives the adapter and the bound position, so each row's click refers
            // to its own action.
            viewHolder.detailLayout.setOnClickListener(ClickListener(this, position, 3))
        }

        override fun getItemCount(): Int = items.size

        class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // R.id.tvName
            val nameView: TextView = itemView.findViewById(2131363972)
            // R.id.llDetail
            val detailLayout: LinearLayout = itemView.findViewById(2131362943)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
