package app.vote

import app.biometric.BiometricPasswordHelper
import app.dispatch.WalletTaskHandler
import com.soldedex.iso.dbcore.R
import io.solvotec.application.tron.activity.VoteTronActivity

/**
 * Its password callback starts the vote; cancelling the prompt does nothing.
 */
class VotePasswordCallback(private val activity: VoteTronActivity) :
    BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val presenter = activity.viewModel
        // Copies the vote counts so the task uses the values present when the password was
        // entered.
        val list = activity.voteCounts.toList()
        presenter.showLoading()
        // The task result is delivered through this subject, whose subscription the presenter keeps
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(WalletTaskHandler(presenter, password, list, 6))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        presenter.addDisposable(
            subject.subscribe({ voted ->
                // A vote that went through resets the selection and reloads the list (switchEvent).
                presenter.hideState()
                if (voted == true) {
                    presenter.showSuccess(R.string.vote_succes_hint)
                    presenter.switchEvent.postValue(true)
                } else presenter.showError(R.string.vote_err_hint)
            }, { e ->
                presenter.hideState()
                presenter.showError(R.string.vote_err_hint)
                e.printStackTrace()
            }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
    }

    /**
     * No loading indicator has been shown yet at this point, so there is nothing to undo.
     */
    override fun cancel() {
    }
}
