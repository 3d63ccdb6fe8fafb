/*
 * Gives a fragment a presenter made by the subclass and rebuilds it for each new view.
 * onViewCreated detaches the previous presenter and binds a fresh one. onResume and becoming
 * visible both forward onResume to it. onDestroy detaches it.
 */
package app.tron

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.NonNull
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.activity.BaseFragment
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.ActivityListener
import com.soldedex.iso.plugin.base.view.IBaseView

abstract class BaseMvpFragment<K : IBaseView, T : BasePresenter<K>> : BaseFragment(), IBaseView {


    /**
     * Renames the JVM getter so it does not clash with the explicit getPresenter() below.
     */
    @get:JvmName("presenterValue")
    lateinit var presenter: T

    /** The same presenter under the accessor name most callers use. */
    fun getPresenter(): T = presenter
    /**
     * Set by bindActivityListener; reading it before that throws.
     */
    lateinit var activityListener: ActivityListener


    override fun onDestroy() {
        super.onDestroy() //销毁方法
        @Suppress("UNCHECKED_CAST")
        presenter.detach(this as K)//调用Presenter的detach方法
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment can get a new view while staying alive, so the presenter from the earlier
        // view is detached before it is replaced. The isInitialized check avoids reading the
        // lateinit property on the first view.
        if (this::presenter.isInitialized) {
            @Suppress("UNCHECKED_CAST")
            presenter.detach(this as K)
        }
        presenter = createPresenter()
        @Suppress("UNCHECKED_CAST")
        presenter.bind(this as K)


    }

    /**
     * 重写onHiddenChanged
     *
     * true 当前fragment不可见
     * false 当前fragment可见
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Runs only when the fragment is shown again; hiding it does nothing.
        if (!hidden) {
            presenter.onResume()
        }


    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }



    final override fun bindActivityListener(activityListener: ActivityListener) {
        this.activityListener = activityListener
    }

    final override fun getBundle(): Bundle? = arguments

    final override fun getContext(): Context? = activity

    @NonNull
    abstract fun createPresenter(): T


    final override fun getPSupportFragmentManager(): FragmentManager {
        return requireActivity().supportFragmentManager
    }


    final override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    final override fun finish() {
        activity?.finish()
    }


}
