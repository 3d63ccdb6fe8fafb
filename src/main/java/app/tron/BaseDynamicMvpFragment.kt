/*
 * Picks and binds a presenter at runtime from the current wallet, loading the presenter class by
 * name. onViewCreated binds the wallet CurrentWalletUtil already holds, or starts a background
 * load that waits for one, and then keeps observing the wallet LiveData so each new wallet
 * rebinds. onWalletTableChanged records the wallet and calls bindWallet, which turns the wallet's
 * chain and network into a package prefix for createPresenter. createPresenter detaches any
 * earlier presenter and builds the new one by reflection. Subclasses supply the class name suffix,
 * the feature flags that gate most chains, and the loading state hook.
 */
package app.tron

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.activity.BaseFragment
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.ActivityListener
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import com.soldedex.iso.plugin.base.view.IBaseView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseDynamicMvpFragment : BaseFragment(),
    IBaseView {

    /**
     * Null until a presenter class loads and casts. Only createPresenter assigns it, so subclasses
     * can read it but cannot replace it.
     */
    var presenter: BasePresenter<IBaseView>? = null
        private set

    private var disposable: Disposable? = null

    /**
     * The wallet last passed to onWalletTableChanged. The observer compares against it by identity
     * to skip a rebind.
     */
    private var boundWallet: WalletTable? = null

    /**
     * Set through bindActivityListener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityListener: ActivityListener

    /**
     * Disposes any earlier load first. The source emits the current wallet once if one is set and
     * never completes, so with no wallet it waits silently. An error reloads through onRetry.
     */
    private fun loadData() {
        disposable?.dispose()
        disposable = Flowable.create<WalletTable>({ emitter ->
            CurrentWalletUtil.curWalletTableLiveData.value?.let { emitter.onNext(it) }
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onWalletTableChanged(it) }, { onRetry() })
    }

    /**
     * The class name is the prefix from bindWallet followed by getPresenterPackage(). For example,
     * the tron prefix with a suffix X gives com.soldedex.iso.plugin.tron.presenter.X.
     */
    private fun createPresenter(baseChain: String) {
        presenter?.detach(this)
        try {
            @Suppress("UNCHECKED_CAST")
            presenter =
                Class.forName("${baseChain}${getPresenterPackage()}").getConstructor().newInstance() as? BasePresenter<IBaseView>
            // The as? cast leaves presenter null when the class is not a BasePresenter, and then
            // nothing is bound.
            presenter?.let {
                it.bind(this)

            }
        } catch (e: Exception) {
            // A missing class, or one without a public no-argument constructor, ends up here and
            // closes the host activity.
            activity?.finish()
        }
    }

    abstract fun initView(view: View)

    abstract fun initData()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)

        // With a wallet already set, binding happens synchronously; otherwise loadData waits for
        // one on a background thread.
        CurrentWalletUtil.curWalletTableLiveData.value?.let { walletTable ->
            onWalletTableChanged(walletTable)
        } ?: loadData()

        // This observes with the fragment as owner, not viewLifecycleOwner: the wallet that
        // CurrentWalletUtil posts for each wallet id event rebinds, unless it is the one bound.
        CurrentWalletUtil.curWalletTableLiveData.observe(this) { if (it !== boundWallet) onWalletTableChanged(it) }

        // initData runs after the first bind attempt, so on the synchronous path presenter may
        // already be set.
        initData()
    }

    /**
     * 重写onHiddenChanged
     *
     * true 当前fragment不可见
     * false 当前fragment可见
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // isHidden matches the hidden argument here, and the presenter resumes only when the
        // fragment becomes visible.
        if (!isHidden) {
            presenter?.onResume()
        }
    }

    /**
     * Override lifecycle methods
     */
    final override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending wallet load before detaching, so no later emission rebinds this
        // fragment.
        disposable?.dispose()
        presenter?.detach(this)
    }

    /**
     * Marked final, so subclasses cannot replace view creation.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * setter and getter methods
     */

    final override fun getBundle(): Bundle? = arguments
    final override fun getContext(): Context? = getActivity()

    final override fun bindActivityListener(activityListener: ActivityListener) {
        this.activityListener = activityListener
    }

    final override fun getPSupportFragmentManager(): FragmentManager {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return requireActivity().supportFragmentManager
    }

    final override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    final override fun finish() {
        activity?.finish()
    }

    /**
     * Each branch passes its prefix to createPresenter only when getFeatureFlags() shares a bit
     * with that branch's mask. For example, flags of 2 on the ETH network give 2 and 2 = 2, so the
     * eth prefix loads. An ETH-chain network outside the listed ids gets base.evm with no flag
     * check. A chain outside the listed ones creates nothing and leaves the earlier presenter in
     * place.
     */
    private fun bindWallet(walletTable: WalletTable) {
        // Only the ETH branches read the network id.
        val networkId = walletTable.networkId;
        val baseChain = walletTable.network.baseChain.name
        // 根据链标记动态加载对应的presneter
        if (BaseChain.EOS.name == baseChain) {
            if (getFeatureFlags() and 1 != 0) {
                createPresenter("com.soldedex.iso.plugin.eos.presenter.")

            }
        } else if (BaseChain.ETH.name == baseChain) {
            if (networkId == Network.ETH.id) {
                if (getFeatureFlags() and 2 != 0) {
                    createPresenter("com.soldedex.iso.plugin.eth.presenter.")

                }
            } else if (networkId == Network.BSC.id) {
                if (getFeatureFlags() and 0x16 != 0) {
                    createPresenter("com.soldedex.iso.plugin.bsc.presenter.")

                }
            } else if (networkId == Network.HECO.id) {
                if (getFeatureFlags() and 0x32 != 0) {
                    createPresenter("com.soldedex.iso.plugin.heco.presenter.")

                }

            } else if (networkId == Network.OKEX.id) {
                if (getFeatureFlags() and 0x64 != 0) {
                    createPresenter("com.soldedex.iso.plugin.okex.presenter.")

                }

            } else if (networkId == Network.POLYGON.id) {
                if (getFeatureFlags() and 0x128 != 0) {
                    createPresenter("com.soldedex.iso.plugin.polygon.presenter.")

                }

            } else if (networkId == Network.OPTIMISM.id) {
                if (getFeatureFlags() and 0x256 != 0) {
                    createPresenter("com.soldedex.iso.plugin.optimism.presenter.")

                }

            } else {
                createPresenter("com.soldedex.iso.plugin.base.evm.presenter.")

            }
        } else if (BaseChain.BTC.name == baseChain) {
            if (getFeatureFlags() and 4 != 0) {
                createPresenter("com.soldedex.iso.plugin.btc.presenter.")

            }
        } else if (BaseChain.USDT.name == baseChain) {
            if (getFeatureFlags() and 8 != 0) {
                createPresenter("com.soldedex.iso.plugin.usdt.presenter.")

            }
        } else if (BaseChain.TRON.name == baseChain) {
            if (getFeatureFlags() and 0x10 != 0) {
                createPresenter("com.soldedex.iso.plugin.tron.presenter.")

            }
        } else if (BaseChain.IOST.name == baseChain) {
            if (getFeatureFlags() and 0x12 != 0) {
                createPresenter("com.soldedex.iso.plugin.iost.presenter.")

            }
        }

    }


    abstract fun getPresenterPackage(): String

    /**
     * 控制是否需要执行后续操作
     */
    abstract fun getFeatureFlags(): Int


    abstract fun setLoadingState(isLoading: Boolean)

    /**
     * Binds the wallet and clears the loading state, whether onViewCreated binds at once or after
     * an asynchronous load.
     */
    fun onWalletTableChanged(walletTable: WalletTable) {
        // Set before binding so the LiveData observer skips this same wallet. That observer also
        // fires with the current value when it becomes active.
        boundWallet = walletTable
        bindWallet(walletTable)
        setLoadingState(false)
    }

    /**
     * Reached from the load's error handler and from the companion's static entry.
     */
    private fun onRetry() {
        loadData()
    }

    /**
     * Lets Java callers trigger the private onRetry on a given fragment.
     */
    companion object {
        /** SwitchObserver kind 6: reload the presenter for the current wallet. */
        @JvmStatic
        fun onRetry(fragment: BaseDynamicMvpFragment) = fragment.onRetry()
    }

}
