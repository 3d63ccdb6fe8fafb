/*
 * Runs wallet checks off the main thread and passes their results to CheckerListener callbacks.
 * Each entry point builds a source, subscribes it on the IO scheduler, observes it on the main
 * thread and pushes it into a ReplaySubject, and only then attaches the consumer. The
 * ReplaySubject replays values it has already received, so nothing emitted before that second
 * subscribe is lost.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
fun checkChains(context: Context, listener: CheckerListener, fragmentManager: FragmentManager, allowSkip:Boolean, vararg chainName: String?) {
  val fetcher = ChainAccountList(chainName, 2)
  val receiver = ReplaySubject.create<Any>()

  Observable.create(fetcher)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread()).subscribe(receiver)

  receiver.subscribe(
    DialogShower(fragmentManager, listener, allowSkip),
    ErrorLogHandler.HANDLER_16)
}

/**
 * With allowSkip false, a current wallet whose network is in the fetched set confirms without
 * showing a dialog.
 */
fun checkChainsDefault(context: Context, listener: CheckerListener, fragmentManager: FragmentManager, vararg chainName: String?) {
  checkChains(context, listener, fragmentManager, false, *chainName)
}

@SuppressLint("CheckResult")
fun activateWallet(accountName: String, listener: CheckerListener, chainType:Int) {
  val fetcher = AccountWalletSubscriber(accountName, chainType)
  val receiver = ReplaySubject.create<Any>()

  Observable.create(fetcher)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread()).subscribe(receiver)

  // Only a Boolean true confirms; false, or any other value, cancels.
  receiver.subscribe { if (it == true) listener.onConfirm() else listener.cancel() }
}

@SuppressLint("CheckResult")
fun checkChainMatch(chainName: String, listener: CheckerListener) {
  // Mode 0 makes WalletTask emit whether chainName equals the current wallet's chain name, and
  // ChainAccountList receives that Boolean.
  val task = WalletTask(chainName, 0)
  val data = ReplaySubject.create<Any>()

  Observable.create(task)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread()).subscribe(data)

  data.subscribe(ChainAccountList(listener, 3))
}

