/*
 * Builds a full-screen, centered dialog that shows a name, with one of its characters as a label,
 * and rows of actions that each report through the optional Callback and then close the dialog.
 * All views and click handlers are set up in the init block, so the caller assigns listener after
 * construction and before any tap. The already-contact row shows only when count is positive, and
 * the transfer row only when showTransfer is true. A tap on the background container only
 * dismisses.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog3.CancelClickListener
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token

/**
 * 地址选择弹出框
 */
class AddressOptionsDialog @JvmOverloads constructor(context: Context, name: String, networkId: Int,count: Int,showTransfer:Boolean = true) : Dialog(context, R.style.PrivacyDialog) {
    /**
     * While this is null, taps still dismiss the dialog; the safe calls just skip the callback.
     */
    var listener: Callback? = null
    interface Callback {
        fun onAccountQuery()
        fun onAlreadyContact()
        fun onNewContact()
        fun onTransferAccounts()
    }

    companion object {
        const val defaultType: Int = 0
    }
    init {
        val mWindow = this.window
        mWindow!!.setGravity(Gravity.CENTER)
        mWindow.decorView.setPadding(0, 0, 0, 0)
        val lp = mWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        val view = View.inflate(context, R.layout.addressoptions_dialog, null)
        val layout = view.findViewById<RelativeLayout>(R.id.ll_backgroud)
        val tv_name = view.findViewById<TextView>(R.id.tv_image_name)
        val tv_username = view.findViewById<TextView>(R.id.tv_username)
        val rl_already_contact = view.findViewById<RelativeLayout>(R.id.rl_already_contact)
        val rl_new_contact = view.findViewById<RelativeLayout>(R.id.rl_new_contact)
        val rl_account_query = view.findViewById<RelativeLayout>(R.id.rl_account_query)
        val rl_cel = view.findViewById<RelativeLayout>(R.id.rl_cel)
        if (count <= 0){
            rl_already_contact.visibility = View.GONE
        }else{
            rl_already_contact.visibility = View.VISIBLE
        }
        //已添加到联系人
        rl_already_contact.setOnClickListener(DialogClickListener(this,0))
        //新联系人
        rl_new_contact.setOnClickListener { listener?.onNewContact(); dismiss() }
        //转账
        rl_account_query.setOnClickListener { listener?.onTransferAccounts(); dismiss() }
        if (showTransfer){
            rl_account_query.visibility = View.VISIBLE
        }else{
            rl_account_query.visibility = View.GONE
        }

        // This rl_cel row reports onAccountQuery, while the rl_account_query row above reports
        // onTransferAccounts.
        rl_cel.setOnClickListener { listener?.onAccountQuery(); dismiss() }
        val arrChar = name.toCharArray()
        var str = ""
        // Picks the label by network: index 1 for BTC and USDT, 2 for ETH and 0 otherwise. So name
        // needs at least 2, 3 or 1 characters, or the array access throws; a three-character name
        // works on any network.
        if (networkId == Token.BTC.networkId){//btc
            str = arrChar[1].toString()
        }else if (networkId == Token.ETH.networkId){//eth
            str = arrChar[2].toString()
        }else if (networkId == Token.USDT.networkId){
            str = arrChar[1].toString()
        }else{
            str = arrChar[0].toString()
        }
        tv_name.text = str
        tv_username.text = name
        layout?.setOnClickListener(DialogClickListener(this,1))

        mWindow.setWindowAnimations(R.style.Dialog_Animation)
        setContentView(view)
    }
}
