package app.vote

import app.biometric.BiometricPasswordHelper
import app.dispatch.WalletTaskHandler
import app.dispatch3.LazyHolder
import app.dispatch3.PresenterAction
import io.solvotec.application.tron.activity.VoteTronActivity

/**
 * Its password callback starts the vote; cancelling the prompt does nothing.
 */
class VotePasswordCallback(private val activity: VoteTronActivity) :
    BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val presenter = activity.presenter()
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
            subject.subscribe(PresenterAction(presenter), LazyHolder(presenter, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
    }

    /**
     * No loading indicator has been shown yet at this point, so there is nothing to undo.
     */
    override fun cancel() {
    }
}
