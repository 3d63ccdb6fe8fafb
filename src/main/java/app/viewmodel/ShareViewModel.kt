/*
 * Renders a ScrollView's content into a bitmap and runs capture and share flows for it. It also
 * holds WeChat and QQ SDK handles, which are created when the view model is built.
 * captureScrollView and shareScrollView each turn a dispatcher object into an Observable that runs
 * on the io scheduler. Each replays that Observable through a ReplaySubject observed on the main
 * thread and hands the subscription to addSubscription. captureBitmap renders once and keeps the
 * result in screenshot.
 */
package app.viewmodel

import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.callback.ActionDispatcher
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ScrollView
import com.tencent.tauth.Tencent
import com.tencent.open.log.SLog
import app.tron.BaseViewModel
import com.soldedex.iso.plugin.btc.presenter.CallbackDispatcher
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.dispatch.CallbackDispatcher2
import java.lang.ref.WeakReference
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

class ShareViewModel(application: Application) : BaseViewModel(application) {
    var screenshotRef:WeakReference<Bitmap>?=null
    var wxApi= WXAPIFactory.createWXAPI(getApplication(),"YOUR_WECHAT_APP_ID",false)
    // Creates the QQ SDK instance and points it at the app's file provider authority
    var tencent: Tencent? = synchronized(Tencent::class.java){
        var tencent= Tencent.createInstance("YOUR_QQ_APP_ID", application)
        SLog.i("openSDK_LOG.Tencent",
                "createInstance()  -- start, appId = YOUR_QQ_APP_ID, authorities=com.soldedex.iso.stProvider")
        Tencent.reportApi("createInstance_authority", "appid", "YOUR_QQ_APP_ID", "authorities", "com.soldedex.iso.stProvider")
        if(tencent!=null){
            tencent.authorities = "com.soldedex.iso.stProvider";
        }else{
            SLog.i("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail")
        }
        tencent
    }
    var screenshot: Bitmap?=null

    fun captureScrollView(scrollview:ScrollView){
        val onSubscribe = CallbackDispatcher2(this, scrollview, 23)
        val subject = ReplaySubject.create<Any?>()
        // The ReplaySubject subscribes to the source before the consumer below subscribes to it,
        // so anything emitted in between is replayed rather than lost.
        Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        addSubscription(subject.subscribe(ErrorLogHandler.HANDLER_19,
                CallbackDispatcher.CAPTURE_ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    fun shareScrollView(scrollview:ScrollView,activity: Activity){
        val onSubscribe = ActionDispatcher(this, scrollview, 13)
        val subject = ReplaySubject.create<Any?>()
        Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        // Each result is passed to a CallbackDispatcher2 built with the activity, and errors go to
        // HANDLER_20.
        addSubscription(subject.subscribe(CallbackDispatcher2(this, activity, 24),
                ErrorLogHandler.HANDLER_20, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    // Renders the scroll view into a bitmap the size of its content; the result is cached after the first call
    fun captureBitmap(view:ScrollView):Bitmap?{
        if(screenshot==null){
            // Size comes from the scroll view's first child, not the view itself, so the bitmap
            // covers all scrollable content; for example, a 1080×5000 child gives a 1080×5000
            // ARGB_8888 bitmap of 21,600,000 bytes. A scroll view with no child at index 0 makes
            // this line throw.
            val height=view.getChildAt(0).height
            val bitmap=Bitmap.createBitmap(view.getChildAt(0).width,height,Bitmap.Config.ARGB_8888)
            val canvas=Canvas(bitmap)
            val background=view.background
            if(background!=null){
                background.draw(canvas)
            }else{
                canvas.drawColor(Color.TRANSPARENT)
            }
            view.draw(canvas)
            screenshot=bitmap
        }
        return screenshot
    }

}
