/*
 * Ties a presenter built by the subclass to the activity for its whole life. onCreate creates and
 * binds it after super.onCreate, onResume forwards to it, and onDestroy detaches it.
 */
package app.tron

import android.content.Context
import android.os.Bundle
import androidx.annotation.NonNull
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.activity.BaseActivity2
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.ActivityListener
import com.soldedex.iso.plugin.base.view.IBaseView

abstract class BaseMvpActivity<K : IBaseView, T : BasePresenter<K>> : BaseActivity2(),
    IBaseView {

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

    final override fun bindActivityListener(activityListener: ActivityListener) {
        this.activityListener = activityListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = createPresenter()

        // The cast to K is unchecked, so a subclass must itself implement K.
        @Suppress("UNCHECKED_CAST")
        presenter.bind(this as K)


    }

    /**
     * Override lifecycle methods
     */
    override fun onDestroy() {

        super.onDestroy()

        @Suppress("UNCHECKED_CAST")
        presenter.detach(this as K)


    }

    final override fun getBundle(): Bundle? = intent.extras

    final override fun getContext(): Context = this

    override fun getLifecycleOwner(): LifecycleOwner {
        return this

    }

    /**
     * Runs after onCreate, so presenter is already set here.
     */
    override fun onResume() {
        super.onResume()

        presenter.onResume()


    }

    final override fun getPSupportFragmentManager(): FragmentManager {
        return supportFragmentManager

    }

    @NonNull
    abstract fun createPresenter(): T


}
