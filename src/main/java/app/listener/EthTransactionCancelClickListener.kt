package app.listener

import android.view.View
import io.solvotec.application.view.activity.EthTransactionCancelActivity

/**
 * Type 0 closes the screen; any other type submits the cancel (the password-checked EthRecommendGasClickListener 1).
 */
class EthTransactionCancelClickListener(@JvmField val activity: EthTransactionCancelActivity, @JvmField val type : Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                activity.finish()
            }
            else -> {
                EthRecommendGasClickListener(activity, 1).onClick(v)
            }
        }
    }
}
