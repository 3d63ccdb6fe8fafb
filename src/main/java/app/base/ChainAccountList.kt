package app.base

import io.reactivex.disposables.CompositeDisposable

/**
 * The base of the app's repositories (ToolRepository): the subscriptions they start, kept so that
 * they can be released together.
 */
open class ChainAccountList(val kind: Int) {
    val disposables = CompositeDisposable()
}
