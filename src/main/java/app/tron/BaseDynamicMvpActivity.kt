package app.tron

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.activity.BaseActivity2
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.ActivityListener
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import com.soldedex.iso.plugin.base.view.IBaseView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseDynamicMvpActivity : BaseActivity2(),
    IBaseView {

    var presenter: BasePresenter<IBaseView>? = null
    private var activityListener: ActivityListener? = null
    /** The listener the presenter bound (results are forwarded to it). */
    val topActivityListener: ActivityListener? get() = activityListener

    private var disposable: Disposable? = null

    /**
     * Any earlier load is disposed before a new one starts. The source emits only when a current
     * wallet is set and never completes, so with no wallet nothing happens. The emitted prefix is
     * the plugin package path with the wallet's plugin (pluginOf) inserted.
     */
    fun loadData() {
        disposable?.dispose()
        disposable = Flowable.create<String>({ emitter ->
            CurrentWalletUtil.curWalletTableLiveData.value?.let {
                emitter.onNext("com.soldedex.iso.plugin.${pluginOf(it)}.presenter.")
            }
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ createPresenter(it) }, { it.printStackTrace() })
    }

    /**
     * A wallet's plugin: its base chain's, lowercased; an EVM network has its own, as BaseDynamicMvpFragment.bindWallet
     * picks it, and a network the user added the generic base.evm one.
     */
    private fun pluginOf(wallet: WalletTable): String = if (wallet.network.baseChain.name != BaseChain.ETH.name) {
        wallet.network.baseChain.name.lowercase()
    } else when (wallet.networkId) {
        Network.ETH.id -> "eth"
        Network.BSC.id -> "bsc"
        Network.HECO.id -> "heco"
        Network.OKEX.id -> "okex"
        Network.POLYGON.id -> "polygon"
        Network.OPTIMISM.id -> "optimism"
        else -> "base.evm"
    }

    /**
     * The class name is the prefix followed by getPresenterPackage(), and it needs a public no-arg
     * constructor. The old presenter is detached first. Any failure, including a class that is not
     * a BasePresenter, finishes the activity.
     */
    fun createPresenter(baseChain: String) {
        presenter?.detach(this)
        try {
            val clazz =
                Class.forName("${baseChain}${getPresenterPackage()}").getConstructor().newInstance()
            @Suppress("UNCHECKED_CAST")
            presenter = clazz as BasePresenter<IBaseView>
            presenter!!.bind(this)
        } catch (e: Exception) {
            finish()
        }
    }

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化
        initData()
        // 加载数据
        loadData()

        // Every wallet id event reloads and rebuilds the presenter.
        LiveEventBus.get("observeNowWalletId", Int::class.java)
            .observe(this) { loadData() }
    }

    /**
     * Override lifecycle methods
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        presenter?.detach(this)
    }

    final override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * getter methods
     */
    final override fun getPSupportFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    final override fun bindActivityListener(activityListener: ActivityListener) {
        this.activityListener = activityListener
    }

    abstract fun getLayoutId(): Int

    abstract fun getPresenterPackage(): String

    final override fun getBundle(): Bundle? = intent.extras

    final override fun getContext(): Context = this
}
