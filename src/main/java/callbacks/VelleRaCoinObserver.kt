/*
 * Observes coin-related results for the exchange home screen, with kind choosing the behaviour.
 * Kind 0 applies a loaded source coin and then warms Glide's cache with the icons of the cached
 * coins. Kind 1 ends loading and, on success, starts the biometric or password check, passing the
 * result on to VelleRaPasswordListener. Any other kind ends loading and offers the coin list as
 * source choices, leaving out the current target coin.
 */
package callbacks

import app.biometric.BiometricPasswordHelper
import app.util.threadPoolLargeService
import androidx.lifecycle.Observer
import app.image.LogUtil
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.model.VelleRaCoin
import app.exchange.VelleRaInfo
import vellera.dialog.CoinSelectDialog
import io.solvotec.application.velleRa.VelleRaHomeActivity
import java.util.ArrayList
import app.dialog3.ToastHelper as ToastUtil

@Suppress("UNCHECKED_CAST")
class VelleRaCoinObserver(private val activity: VelleRaHomeActivity,private val kind:Int) :
    Observer<DataResult<*>?> {

    override fun onChanged(it: DataResult<*>?) {
        when(kind){
            0->{
                if (it?.state == DataResultState.Success) {

                    // Assigned on every success, so a success with null data clears fromCoin,
                    // while selectFromCoin runs only for a non-null coin.
                    activity.fromCoin = it?.data as VelleRaCoin?

                    val data = it?.data as VelleRaCoin?
                    if (data != null) {
                        activity.selectFromCoin(data)
                    }
                }

                // Runs whatever the result state, so icons are prefetched even after a failed
                // load.
                if (activity.viewModel.cachedCoins.isNotEmpty()) {

                    for (coin in activity.viewModel.cachedCoins) {
                        // Each icon loads on the shared pool; runCatching swallows load failures
                        // so one bad URL does not stop the others.
                        threadPoolLargeService.execute { runCatching { com.bumptech.glide.Glide.with(activity.applicationContext).load(coin.symbolIcon).submit().get() } }
                    }

                }
            }
            1->{
                when (it?.state) {
                    // Loading and any other state are ignored, so the loading dialog stays until
                    // success or error arrives.
                    DataResultState.Success -> {
                        activity.loadingDialog.dismissLoading()


                        BiometricPasswordHelper.authenticateSafely(activity.supportFragmentManager,
                            VelleRaPasswordListener(activity, it as DataResult<VelleRaInfo>),
                            true
                        )
                    }

                    DataResultState.Error -> {

                        activity.loadingDialog.dismissLoading()

                        ToastUtil.instance.showToast(it?.msg)
                    }
                    else -> {
                    }
                }
            }
            else->{
                // Dismissed before the state check, so it closes on every emission, including
                // loading ones.
                activity.loadingDialog.dismissLoading()
                when (it?.state) {
                    DataResultState.Success -> {
                        val data = it?.data as List<VelleRaCoin>?
                        if (data != null) {
                            var list: MutableList<VelleRaCoin> = ArrayList();

                            for (_coin in data) {
                                // Drops the coin already chosen as target so the same coin cannot
                                // be both sides; when toCoin is null, every coin is kept.
                                if(_coin.id!=activity.toCoin?.id){
                                    list.add(_coin)
                                }
                            }

                            CoinSelectDialog(
                                activity,
                                list,
                                FromCoinSelected(activity)
                            ).show()
                        }
                    }
                    DataResultState.Error -> {
                        LogUtil.logInfo(it?.msg)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
