/*
 * Sets up process-wide services: refresh defaults when the object is constructed, a locale-wrapped
 * base context in attachBaseContext, and everything else in onCreate. The class observes
 * ProcessLifecycleOwner, so AlfredService logging is switched off when the whole app goes to the
 * background and back on when it returns. onCreate initializes Hawk before any Hawk reads and
 * writes, then sets up the databases, routing, and crash and stats SDKs. It also resets several
 * stored values to fixed defaults on every launch and starts background network checks.
 */
package io.solvotec.application

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.api2.ApiServiceHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mobstat.StatService
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.DataHelper
import com.soldedex.iso.netcore.log.AlfredService
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import com.soldedex.iso.plugin.btc.presenter.CallbackDispatcher
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.bugly.Bugly
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.wallet.api.DAppInjectScriptHelper
import app.feature.MarketCodeChecker
import app.locale.LocaleUtils
import app.locale.LocaleChangeListener
import me.jessyan.autosize.AutoSizeConfig
import app.MemoryTrimCallbacks
import app.wallet.api.NetworkAvailableCallback
import refresh.RefreshCreators
import util.AppHelper
import app.util.AppUtils
import app.util.DeviceIdUtil
import app.util.LambdaObserver
import app.util.dataOrNull
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WalletApplication : Application(), LifecycleObserver {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Runs at construction, before onCreate, so SmartRefreshLayout's static defaults are set
     * before any layout is inflated.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(CallbackDispatcher.REFRESH_HEADER_CREATOR)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshCreators.FOOTER_CREATOR)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded(){
        AlfredService.isLogDisabled=true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded(){
        AlfredService.isLogDisabled=false
    }
    override fun onCreate() {
        super.onCreate()
        AppUtils.log("Application.initUtils", "app")
        AppUtils.app=this

        // Key-value storage setup
        // The store must be in place before the Hawk reads and writes later in this method.
        Hawk.init(this).build()
        if (AppHelper.instance == null) {
            AppHelper(applicationContext).also {
                AppHelper.instance = it
            }
        }
        // Routes RxJava errors that cannot be delivered to a subscriber to one global handler.
        RxJavaPlugins.setErrorHandler(ErrorLogHandler.RX_ERROR_HANDLER)

        registerComponentCallbacks(LocaleChangeListener())
        // From API 28, WebView data directories cannot be shared between processes, so each
        // non-main process gets its own suffix; a process named pkg:remote uses pkg:remotesux.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName=Application.getProcessName()
            if (packageName!=processName) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName + "sux")
            }
        }
        StatService.autoTrace(this,true,true);
        DBHelper.getInstance().init(this)
        DBRecordHelper.getInstance().init(this)
        ARouter.init(this)
        Hawk.put("key_exchange","")
        LiveEventBus.get("observe_exchange",String::class.java).post("")
        AlfredService.isDebugBuild = false
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        CurrentWalletUtil.initCurrentWalletLiveData()
        val manufacturer=android.os.Build.MANUFACTURER
        if (!TextUtils.isEmpty(manufacturer)){
            if (manufacturer.contains("OPPO R9") || manufacturer.contains("OPPO A57")) {
                // Runs only when the manufacturer string contains either name. The nested daemon
                // class is loaded, stop() is taken from its superclass, and it is invoked on the
                // static INSTANCE; any Throwable is printed so startup goes on.
                try {
                    val clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon");

                    var method = clazz.superclass!!.getDeclaredMethod("stop")
                    method.setAccessible(true)

                    var field = clazz.getDeclaredField("INSTANCE")
                    field.setAccessible(true)

                    method.invoke(field.get(null))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        val isTestMarketCodeCheck=Hawk.get("com.soldedex.iso.test.market.code.check",false)
        // The check is skipped only when the stored flag is true; with the default of false it
        // runs on GlobalScope.
        if (!isTestMarketCodeCheck) GlobalScope.launch { MarketCodeChecker().check() }
        val appConfig = ApiServiceHolder.getApiService().getDAppInjectFiles("ANDROID").toObservable()
        // A null data payload becomes an empty list, so checkInjectFiles always receives a list.
        // With no observeOn it runs on an io thread, and failures are only printed.
        appConfig.map { it.dataOrNull() ?: ArrayList() }
                .subscribeOn(Schedulers.io())
                .subscribe(LambdaObserver(Consumer { DAppInjectScriptHelper.checkInjectFiles(it) }, Consumer<Throwable> { it.printStackTrace() }))
        registerComponentCallbacks(MemoryTrimCallbacks())
        AutoSizeConfig.getInstance().setExcludeFontScale(true)
        Hawk.put("com.soldedex.iso.data.legal", "USD");
        LiveEventBus.get("observeLegalCurrencyType", String::class.java).post("USD")

        val dataHelper=DataHelper
        // Fingerprint data is tied to the device ID: a stored ID that differs from the current one
        // clears both, and no stored ID means the current one is saved. With no fingerprint data,
        // nothing is checked.
        if (dataHelper.haveFingerData()){
            val currentDeviceId=DeviceIdUtil.getDeviceId(this)
            if (dataHelper.haveAndroidID()){
                if (!currentDeviceId.equals(dataHelper.androidID)){
                    dataHelper.clearFingerData()
                    dataHelper.clearAndroidID()
                }
            } else{
                dataHelper.androidID = currentDeviceId
            }
        }
        // Both counters are reset to zero on every launch.
        Hawk.put("api_error_count", INITIAL_VALUE)
        Hawk.put("api_error_dialog", INITIAL_VALUE)
        // The safe cast leaves no callback registered if the service is absent or of another type.
        val connectivityManager = applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.registerDefaultNetworkCallback(NetworkAvailableCallback())
    }

    /**
     * Runs before onCreate, so the application context already carries the LocaleUtils wrapping.
     */
    override fun attachBaseContext(base:Context){
        super.attachBaseContext(LocaleUtils.wrapContext(base))
    }
}
