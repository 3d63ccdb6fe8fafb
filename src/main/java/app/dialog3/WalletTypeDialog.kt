package app.dialog3

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.BaseDialog
import com.soldedex.iso.dbcore.R

/**
 * Asks how to add an account of an EOS-family chain: choice 0 enters an existing account, choice 1
 * creates a new one; the listener gets the choice and the dialog closes. Tapping outside the two
 * rows closes it without a choice.
 */
class WalletTypeDialog(context: Context, private val listener: OnItemClickListener) : BaseDialog(context) {

    interface OnItemClickListener {
        fun onItemClick(type: Int)
    }

    override fun useWindowAnimation(): Boolean = true

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun createView(): View {
        val ctx = context!!
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        listOf(R.string.wallet_type_input_account, R.string.wallet_type_create_account).forEachIndexed { type, text ->
            root.addView(TextView(ctx).apply {
                setText(text)
                gravity = Gravity.CENTER
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener {
                    dismiss()
                    listener.onItemClick(type)
                }
            })
        }
        view = root
        return root
    }
}
