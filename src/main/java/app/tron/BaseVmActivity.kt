package app.tron

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity2
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import java.lang.reflect.ParameterizedType

/**
 * 封装了ViewModel的基类Activity
 */
@JvmSuppressWildcards
abstract class BaseVmActivity<VM : BaseViewModel> : BaseActivity2() {

    lateinit var viewModel: VM


    abstract fun init()
    public abstract fun initData()

    /**
     * The VM class is read from the first type argument of the direct superclass, so a subclass
     * must extend this class with a concrete VM type. The instance is obtained through a
     * ViewModelProvider with the default factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        //获取VM对象
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        )
        //监听状态
        viewModel.getStateLiveData()!!.observe(this) { result ->
            when (result.code) {
                // Status 1 comes from BaseViewModel.showLoading. Status 0 from hideState closes
                // the loading, as do statuses 2 and 3 from showError and showSuccess, which carry
                // a message (postValue hands on only the last of a hideState and a message); 0 has none.
                1 -> showLoading(null)
                0, 2, 3 -> { DialogManager.getInstance().dismiss("loading"); result.msg?.let { showToast(it) } }
            }
        }
        // showDone posts 3 on this separate live data, which closes the activity.
        viewModel.getStatusLiveData().observe(this) { status ->
            if (status == 3) finish()
        }

        val vm = viewModel
        // flagLiveData is public and nullable, so it is created here if nothing set it earlier.
        // Only true values open a loading dialog.
        if (vm.flagLiveData == null) {
            vm.flagLiveData = MutableLiveData()
        }
        vm.flagLiveData!!.observe(this) { flag ->
            if (flag) showLoading(null)
        }

        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, android.R.color.white))
        // init() always runs before initData().
        init()
        initData()
    }

    fun showToast(msg: String) {
        ToastHelper.getInstance()
            .show(text = msg, type = ToastHelper.ToastType.NONE)
    }

    /**
     * Each call builds and shows a new LoadingDialog. A null message falls back to the
     * stby_get_data_loading string.
     */
    fun showLoading(loadingMsg: String?) {
        loadingMsg?.let {
            LoadingDialog(
                this,
                "loading", loadingMsg
            ).show()
        } ?: LoadingDialog(this, "loading", getString(R.string.stby_get_data_loading)).show()
    }
}
