package sollaza.listeners

import app.biometric.BiometricPasswordHelper
import app.callback.ActionDispatcher
import app.concurrent.Dispatchers
import app.wallet5.CancelResultConsumer
import app.wallet5.LoadConsumer
import io.solvotec.application.view.sollaza.activity.VoteIncomeActivity
import rb.d
import sa.p_2
import za.RxFunctions

class VoteIncomePasswordListener(private val activity: VoteIncomeActivity) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {

        activity.viewModel.let { viewModel ->

            viewModel.showLoading()

            val subject = d<Any?>(d.c_2())
            // The work runs on the compute dispatcher, then switches scheduler before it reaches
            // the subscriber.
            p_2.d(ActionDispatcher(viewModel, password, 23))
                .q(Dispatchers.computeDispatcher)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)

            viewModel.addDisposable(subject.subscribe(CancelResultConsumer(viewModel, 0), LoadConsumer(viewModel, 0),
                    RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER))

        }

    }

    /**
     * Dismissing the prompt does nothing, and loading was never shown on that path.
     */
    override fun cancel() {

    }

}
