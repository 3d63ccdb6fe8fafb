/*
 * Base for presenters that attach to an IBaseView. bind stores the view, registers the presenter
 * as the view's activity listener and then calls the subclass hook. detach calls the subclass hook
 * first, then disposes the shared CompositeDisposable and clears the view. Subscriptions added
 * through addDisposable live until detach.
 */
package com.soldedex.iso.plugin.base.presenter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.soldedex.iso.plugin.base.util.ActivityListener
import com.soldedex.iso.plugin.base.view.IBaseView
import app.dialog3.ToastHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<T : IBaseView> : ActivityListener() {

    /**
     * Renaming the property getter on the JVM lets it exist next to the explicit getView()
     * function, which returns the same value.
     */
    @get:JvmName("peekView")
    var view: T? = null

    fun getView(): T? = view
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    var secretKey: String? = null
    var encryptBody: String? = null // 加密的body
    var mExchangeKey: Triple<String, String, String>? = null // 加密交换用的key

    fun bind(v: T) {
        view = v
        v.bindActivityListener(this)
        onBindView()
    }

    fun detach(v: T) {
        // The hook runs before disposal and before the view is cleared, so subclasses can still
        // use both during cleanup.
        onDetachView()
        if (mCompositeDisposable != null && !mCompositeDisposable!!.isDisposed) {
            mCompositeDisposable?.dispose()
        }
        // Once this is null, nothing recreates it, not even a later bind, so any later
        // addDisposable disposes its argument at once.
        mCompositeDisposable = null;
        view = null;
    }

    abstract fun onBindView()

    abstract fun onDetachView()

    fun getFragmentManager(): FragmentManager? {
        val v = view
        if (v is AppCompatActivity) {
            return v.supportFragmentManager
        } else if (v is Fragment) {
            // A fragment that is not attached has no activity, so this returns null.
            return v.activity?.supportFragmentManager
        }
        return null
    }

    fun toast(mes: String) {
        ToastHelper.getInstance().show(mes)
    }

    fun addDisposable(disposable: Disposable) {
        if (mCompositeDisposable == null) {
            disposable.dispose()
        }
        mCompositeDisposable?.add(disposable)
    }
}
