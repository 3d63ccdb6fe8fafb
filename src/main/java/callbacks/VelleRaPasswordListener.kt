/*
 * Runs the exchange transfer once a password is entered. It builds a VelleRaResultReport from the
 * activity's selected wallet, coins and target account, then starts FlashTransferTask on the IO
 * dispatcher. The task's LiveData result goes to a kind-1 VelleRaObserver. Cancelling only
 * re-enables btnVelleRa.
 */
package callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.netcore.bean.DataResult
import app.exchange.VelleRaInfo
import app.exchange.VelleRaResultReport
import io.solvotec.application.velleRa.VelleRaHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.wallet.deposit.FlashTransferTask

class VelleRaPasswordListener(private val activity: VelleRaHomeActivity, private val result: DataResult<VelleRaInfo>) : BiometricPasswordHelper.PasswordListener {
    override fun cancel() {
        activity.binding.btnVelleRa.isEnabled = true
    }

    override fun password(password: String) {
        // result.data!! must be present. It is the VelleRaInfo handed to the observer, and
        // result.miner goes to the task.
        val fromAddress = result.data!!
        val miner = result.miner
        activity.loadingDialog.show2()
        // fromWallet, fromCoin and toCoin must all be set, or a !! throws before the task starts.
        val report = VelleRaResultReport("", AppUtils.getDeviceUuid(),
            activity.fromWallet!!.accountName,
            activity.fromCoin!!.symbol,
            activity.fromCoin!!.chainType,
            activity.fromCoin!!.contract,
            activity.toCoin!!.symbol,
            activity.toCoin!!.chainType,
            activity.toCoin!!.contract,
            activity.account,
            exchangeTime = AppUtils.formatDateTimeSeconds(System.currentTimeMillis()),
            uid = activity.viewModel.uid
        )
        val viewModel = activity.viewModel
        val fromWallet = activity.fromWallet!!
        val fromCoin = activity.fromCoin!!
        val liveData = MutableLiveData<DataResult<String>>()
        // Launched in viewModelScope, so the task is cancelled with the view model, not with the
        // activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) { FlashTransferTask(report, fromCoin, fromWallet, "", "", password, miner, liveData).execute() }
        // Observing after the launch loses nothing, because LiveData hands a new observer its
        // latest value.
        liveData.observe(activity, VelleRaObserver(fromAddress, activity, report))
    }
}
