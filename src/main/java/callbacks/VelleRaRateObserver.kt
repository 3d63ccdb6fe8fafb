/*
 * Observes quote, KYC and target-coin results for the exchange home screen, with kind choosing the
 * handling. Kind 0 stores a successful quote, fills the deposit range hint and rate button,
 * focuses the amount input and has the screen refresh the target amount. Kind 1 records the KYC
 * flag in the view model. Any other kind ends loading and offers every returned coin as a target
 * choice.
 */
package callbacks

import androidx.lifecycle.Observer
import app.image.LogUtil
import app.image.NumberFormatUtil
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.VelleRaBaseRes
import com.soldedex.iso.netcore.bean.VelleRaRate
import com.soldedex.iso.netcore.model.VelleRaCoin
import vellera.dialog.CoinSelectDialog
import io.solvotec.application.velleRa.VelleRaHomeActivity
import app.api.ApiError
import app.api.ApiSuccess

@Suppress("UNCHECKED_CAST")
class VelleRaRateObserver(private val activity: VelleRaHomeActivity,private val kind:Int) :
    Observer<Any?> {

    override fun onChanged(it: Any?) {
        when(kind){
            0->{
                when (it) {
                    is ApiSuccess<*> -> {
                        // Success with null data leaves the previous quota in place.
                        val rate = (it.body as VelleRaBaseRes<*>?)?.data as VelleRaRate? ?: return
                        // quota is set before it is read with !! below, so those reads cannot see
                        // null.
                        activity.quota = rate


                        // Fills the hint with the quota's deposit minimum and maximum and the
                        // source symbol, or an empty string when no source coin is set.
                        activity.binding.velleRaFromAccountLayout.tvVelleRaFromAccountHint.text = activity.getString(
                            R.string.flash_exchange_scope_text,
                            activity.quota!!.depositMin,
                            activity.quota!!.depositMax,
                            (activity.fromCoin?.symbol) ?: ""
                        )

                        // The rate is formatted to BTC precision whatever coins are chosen.
                        activity.rateValue = NumberFormatUtil.formatDecimal(
                            activity.quota!!.instantRate, Token.BTC.precision
                        )

                        activity.quota!!.receiveCoinFee
                        activity.binding.btnVelleRaRate.text =
                            activity.getString(
                                R.string.flash_exchange_rate_text,
                                activity.fromCoin?.name ?: "",
                                activity.rateValue,
                                activity.toCoin?.name ?: ""
                            )
                        activity.binding.velleRaFromLayout.etVelleRaFromCoinValue.requestFocus()
                        // Called last, once quota and rateValue hold the new values.
                        activity.refreshToAmount()
                    }
                    is ApiError<*> -> {
                        LogUtil.logInfo(it.message)
                    }
                    else -> {
                    }
                }
            }
            // A null value throws here, so the source must emit a real Boolean.
            1->
                activity.viewModel.kycVerified = (it as Boolean?)!!
            else->{
                // Dismissed on every emission before the state is checked.
                activity.loadingDialog.dismissLoading()
                val result = it as DataResult<*>?
                when (result?.state) {
                    DataResultState.Success -> {
                        val data = result?.data as List<VelleRaCoin>?
                        if (data != null) {
                            // Unlike the source-coin picker, no coin is excluded from this list.
                            CoinSelectDialog(
                                activity,
                                data,
                                ToCoinSelected(activity)
                            ).show()
                        }
                    }
                    DataResultState.Error -> {
                        LogUtil.logInfo(result?.msg)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
