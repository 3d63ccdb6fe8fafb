/*
 * Connects a fragment to the state of its view model. onViewCreated gets the view model for this
 * fragment and observes its state, status and flag LiveData with the view lifecycle. It then runs
 * super.onViewCreated, initData and initView, in that order.
 */
package app.tron

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseFragment
import app.dialog2.DialogManager
import app.util.AppUtils

/**
 * 封装了ViewModel的基类Fragment
 */
abstract class BaseVmFragment<VM : BaseViewModel> : BaseFragment() {

    lateinit var viewModel: VM


    abstract fun initView()
    abstract fun initData()

    /**
     * An AndroidViewModelFactory with the app's Application builds the class that
     * getViewModelClass names. The instance is kept in this fragment's store across its views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //获取VM对象
        viewModel =
            ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory(AppUtils.getApplication())
            )
                .get(getViewModelClass())
        //监听状态
        viewModel.getStateLiveData()?.observe(viewLifecycleOwner) { result ->
            val host = activity as? BaseVmActivity<*> ?: return@observe
            // Loading and toasts go through the host only when it is a BaseVmActivity. Otherwise
            // the state is dropped. Status 0 closes the loading, as 2 and 3 do (see BaseVmActivity).
            when (result.code) {
                1 -> host.showLoading(null)
                0, 2, 3 -> { DialogManager.getInstance().dismiss("loading"); result.msg?.let { host.showToast(it) } }
            }
        }
        // Status 3 from showDone closes the host activity.
        viewModel.getStatusLiveData().observe(viewLifecycleOwner) { status ->
            if (status == 3) activity?.finish()
        }

        val vm = viewModel
        // flagLiveData is created here when the view model has none, so the observer below always
        // has a target.
        if (vm.flagLiveData == null) {
            vm.flagLiveData = MutableLiveData()
        }
        vm.flagLiveData?.observe(viewLifecycleOwner) { flag ->
            if (flag) (activity as? BaseVmActivity<*>)?.showLoading(null)
        }

        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    abstract fun getViewModelClass(): Class<VM>
}
