/*
 * Hosts two import fragments in one container and switches between them by hiding one and showing
 * the other. Which fragment comes first depends on the presenter's chain id. onCreate adds both
 * fragments, then shows the primary one for chains accepted by isMultiTokenChain and the secondary
 * one otherwise. Back requests on those chains return to the primary fragment; on other chains
 * they close the activity. A request-200 RESULT_OK or onSuccess finishes the activity, while
 * onFailure brings back the secondary fragment.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.tron.BaseMvpActivity
import app.listener.NewImportEventListener
import app.listener.ImportSelectFragment
import app.listener.NewImportSelectFragment
import app.ui.binding.FragmentHostBinding
import app.util.AppUtils
import app.comparator.ActivityRegistry
import app.wallet4.ImportSelectPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.NameHelper
import com.soldedex.iso.plugin.base.view.INewImportSelectView
import java.util.Objects

/**
 * Description :  新版导入选择页面  fragment容器
 */
@Route(path = "/main/activity/new/import/select", extras = 3)
class NewImportSelectActivity : BaseMvpActivity<INewImportSelectView, ImportSelectPresenter>(), INewImportSelectView, NewImportEventListener {

    /**
     * Show and hide act on these exact instances, which onCreate adds to the fragment manager, so
     * a new instance assigned after onCreate would never have been added.
     */
    var primaryFragment = NewImportSelectFragment()
    var secondaryFragment = ImportSelectFragment()
    /**
     * Built on first access through binding. The inflated root must be a FragmentContainerView, or
     * the cast throws ClassCastException.
     */
    val viewBinding: FragmentHostBinding by lazy {
        val view: View = layoutInflater.inflate(2131558514, null, false)
        Objects.requireNonNull(view, "rootView")
        FragmentHostBinding(view as FragmentContainerView)
    }

    /**
     * On the listed chains this only re-shows the primary fragment, even when it is already
     * visible, so this path never finishes the activity there.
     */
    override fun onBackRequested() {
        if (isMultiTokenChain()) {
            showPrimaryFragment()
        } else {
            finish()
        }
    }

    // Chains whose import flow starts on the primary fragment
    fun isMultiTokenChain(): Boolean {
        // For example, EOS is not in this list, so it returns false and the EOS flow opens
        // straight on the secondary fragment.
        return presenter.chainId == Network.BTC.id
                || presenter.chainId == Network.TRON.id
                || presenter.chainId == Network.ETH.id
                || presenter.chainId == Network.HECO.id
                || presenter.chainId == Network.BSC.id
                || presenter.chainId == Network.BSC.id
                || presenter.chainId == Network.OKEX.id
                || presenter.chainId == Network.POLYGON.id
                || presenter.chainId == Network.OPTIMISM.id
    }

    fun getChainTitle(): String {
        // Every branch uses the same title string and differs only in the chain name passed to it.
        // OKEX uses chainNameWrap, and an unlisted id passes an empty name.
        return when (presenter.chainId) {
            Network.EOS.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.EOS.chainName)
            }
            Network.BOS.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.BOS.chainName)
            }
            Network.MEETONE.id -> {
                AppUtils.getApplication()
                    .getString(R.string.new_import_txt_title, Network.MEETONE.chainName)
            }
            Network.ETH.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.ETH.chainName)
            }
            Network.BTC.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.BTC.chainName)
            }
            Network.USDT.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.USDT.chainName)
            }
            Network.TRON.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.TRON.chainName)
            }
            Network.IOST.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.IOST.chainName)
            }
            Network.WAX.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.WAX.chainName)
            }
            Network.SOLLAZA.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.SOLLAZA.chainName)
            }
            Network.HECO.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.HECO.chainName)
            }
            Network.BSC.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.BSC.chainName)
            }
            Network.OKEX.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.OKEX.chainNameWrap)
            }
            Network.POLYGON.id -> {
                AppUtils.getApplication()
                    .getString(R.string.new_import_txt_title, Network.POLYGON.chainName)
            }
            Network.OPTIMISM.id -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, Network.OPTIMISM.chainName)
            }
            else -> {
                AppUtils.getApplication().getString(R.string.new_import_txt_title, "")
            }
        }
    }

    fun showSecondaryFragment() {
        // Hide and show happen in one transaction, so the two fragments never both change
        // visibility apart. commit schedules the change, so it runs later rather than at once.
        supportFragmentManager.beginTransaction().run {
            hide(primaryFragment)
            show(secondaryFragment)
            commit()
        }
    }

    fun showPrimaryFragment() {
        supportFragmentManager.beginTransaction().run {
            hide(secondaryFragment)
            show(primaryFragment)
            commit()
        }
    }

    /**
     * Reading this property is what triggers the lazy inflation of viewBinding.
     */
    override val binding: ViewBinding get() = viewBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must match; any other result is ignored and the activity stays open. Before
        // finishing, RESULT_OK is passed on to whoever started this activity.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(getColor(R.color.white))
        // Paired with unregister in onDestroy, so the registry holds this activity only while it
        // is alive.
        ActivityRegistry.register(this)
        NameHelper.setCustomWalletName(null)
        // Both fragments go into the same container in a single transaction and stay visible until
        // the transaction below hides one of them.
        supportFragmentManager.beginTransaction().run {
            add(2131362541, primaryFragment)
            add(2131362541, secondaryFragment)
            commit()
        }
        if (isMultiTokenChain()) {
            showPrimaryFragment()
        } else {
            showSecondaryFragment()
        }
    }

    /**
     * A fresh presenter is made for each activity, and the chain id checks read it.
     */
    override fun createPresenter(): ImportSelectPresenter {
        return ImportSelectPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    /** The primary fragment's import button shows the import options (secondaryFragment). */
    override fun onImportClick() = showSecondaryFragment()

    /**
     * Unlike the request-200 path, this finishes without setting a result.
     */
    override fun onSuccess() {
        finish()
    }

    /**
     * On failure the user is returned to the secondary fragment, whichever fragment was showing
     * before.
     */
    override fun onFailure() {
        showSecondaryFragment()
    }
}
