/*
 * Routes callbacks by an integer kind: each instance holds two captured values plus a kind, and
 * each of the five callback interfaces it implements (an ExoPlayer listener event, an RxJava
 * Function, a Consumer, an ObservableOnSubscribe and a FlowableOnSubscribe) switches on that kind.
 * Each branch casts first, second and the callback argument to the types it needs and forwards
 * them to a presenter, view model or helper. The kinds are split across the methods, and each
 * method's else branch catches every kind it does not list. An instance must be invoked only
 * through the interface that matches its kind, with values of the types that branch casts to; any
 * other pairing fails with a ClassCastException at the first cast.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.widget.ScrollView
import app.api.ApiError
import app.api.ApiSuccess
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.dataOrNull
import app.prefs.PreferenceStore
import app.wallet.TokenListFetcher as ShareResultListener
import com.tencent.connect.common.Constants
import com.tencent.connect.share.QQShare
import com.tencent.open.TDialog
import com.tencent.open.log.SLog
import com.tencent.open.report.ReportManager
import com.tencent.open.utils.AsynLoadImg
import com.tencent.open.utils.Global
import com.tencent.open.utils.SystemUtils
import com.tencent.open.utils.Util
import com.tencent.tauth.Tencent
import app.tools.ToolRepository
import app.util.AppUtils
import app.util.ImageUtils
import app.viewmodel.NewsViewModel
import app.viewmodel.ShareViewModel
import app.wallet4.SimpleWalletPresenter as EosTransferPresenter
import app.wallet4.FeedbackPresenter
import app.wallet4.RpcEditPresenter
import app.wallet4.TransferResultCallback
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.NewsPageBean
import com.soldedex.iso.netcore.bean.SmallIconBean
import com.soldedex.iso.netcore.bean.TransferRecord
import com.soldedex.iso.netcore.bean.UploadBean
import com.soldedex.iso.plugin.base.evm.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import com.soldedex.iso.plugin.base.util.SimpleWallet
import com.soldedex.iso.plugin.eos.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import app.dispatch.PlayerAnalyticsListener
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import java.util.Optional

/**
 * @description Lambda 集中分发器：按 kind 派发。
 */
class CallbackDispatcher2(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Consumer<Any?>,
    io.reactivex.ObservableOnSubscribe<Any?>,
    io.reactivex.FlowableOnSubscribe<Any?> {

    // Captured values and emitters are passed on with the element type the callee expects.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.uncheckedCast(): T = this as T

    /**
     * Consumer entry point: kinds 6, 10, 12, 15, 17, 19, 24, 25, 26 and 28 have their own
     * branches, and every other kind falls into the tool-application refresh at the end. The
     * element passed in arrives as obj.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            // The transfer record is the captured value, and obj must be a boxed Int, or the cast
            // throws before the presenter is called.
            6 ->
                (first as TransferRecordPresenter).showAddressDialog(
                    second as TransferRecordTable,
                    obj as Int,
                )
            10 ->
                (first as com.soldedex.iso.plugin.bsc.presenter.TransferRecordPresenter).onAddressLoaded(
                    second as TransferRecordTable,
                    obj as Int,
                )
            12 ->
                (first as com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter).showAddressActions(
                    second as TransferRecordTable,
                    obj as Int,
                )
            15 ->
                (first as CpuNetManagePresenter).onCpuPriceError(
                    second as String,
                    obj as Throwable,
                )
            // The cast to the callee's element type is unchecked, so a value of the wrong type is
            // not caught here and fails only where the callee uses it.
            17 ->
                (first as CreateAccountPresenter).handleRamMarketResponse(
                    second as CreateAccountPresenter.RamPriceCallback,
                    obj.uncheckedCast(),
                )
            19 ->
                (first as com.soldedex.iso.plugin.heco.presenter.TransferRecordPresenter).onAddressLoaded(
                    second as TransferRecordTable,
                    obj as Int,
                )
            // Shares a local image to QQ, following the Tencent SDK's shareToQQ flow
            24 ->
                run {
                    // The path to share arrives as obj. The view model and activity are the
                    // captured values.
                    val shareViewModel = first as ShareViewModel
                    val activity = second as Activity
                    val imgPath = obj as String
                    // The bundle holds only imageLocalUrl, appName, req_type and cflag, so every
                    // other key read below returns null.
                    val bundle = Bundle()
                    bundle.putString("imageLocalUrl", imgPath)
                    bundle.putString("appName", "Start")
                    bundle.putInt("req_type", 5)
                    bundle.putInt("cflag", 1)
                    // Throws NullPointerException when the view model has no Tencent instance.
                    val tencent = shareViewModel.tencent!!
                    val listener = ShareResultListener()
                    SLog.i("openSDK_LOG.Tencent", "shareToQQ()")
                    Tencent.reportApi("shareToQQ")
                    TextUtils.isEmpty(tencent.authorities)
                    // The share object wraps the auth token, and its appId is what every failure
                    // report below sends.
                    val qqShare = QQShare(tencent.qqAuth.token)
                    SLog.i("openSDK_LOG.QQShare", "shareToQQ() -- start.")
                    val imageUrl = bundle.getString("imageUrl")
                    val title = bundle.getString("title")
                    val summary = bundle.getString("summary")
                    val targetUrl = bundle.getString("targetUrl")
                    val imageLocalUrl = bundle.getString("imageLocalUrl")
                    val miniProgramAppId = bundle.getString("mini_program_appid")
                    val miniProgramPath = bundle.getString("mini_program_path")
                    // Trace for this kind: req_type is 5, so shareType becomes "2". The
                    // targetUrl/title checks and the type 7 checks are skipped, imageUrl is null,
                    // and the flow ends in the local-image branch further down.
                    val reqType = bundle.getInt("req_type", 1)
                    SLog.i("openSDK_LOG.QQShare", "shareToQQ -- type: $reqType")
                    when (reqType) {
                        1 -> qqShare.shareType = "1"
                        2 -> qqShare.shareType = "3"
                        5 -> qqShare.shareType = "2"
                        7 -> qqShare.shareType = "9"
                    }
                    // Any return in these checks leaves accept itself, because run is inline. The
                    // later logging lines and the share then do not run.
                    if (!Util.hasSDCard() && Util.isQQVersionBelow(activity, "4.5.0")) {
                        ToastHelper.getInstance().show(
                            "\u5206\u4eab\u56fe\u7247\u5931\u8d25\uff0c\u68c0\u6d4b\u4e0d\u5230SD\u5361!",
                        )
                        SLog.e("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end")
                        ReportManager.getInstance().reportResult(
                            1, qqShare.token.appId, 0.toString(), SystemClock.elapsedRealtime(),
                            "shareToQQ sdcard is null",
                        )
                        return
                    }
                    // An image share needs QQ 4.3.0 or newer and a local file that exists. A null
                    // path is refused before File is built from it.
                    if (reqType == 5) {
                        if (Util.isQQVersionBelow(activity, "4.3.0")) {
                            ToastHelper.getInstance().show(
                                "\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!",
                            )
                            SLog.e("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.")
                            ReportManager.getInstance().reportResult(
                                1, qqShare.token.appId, 0.toString(), SystemClock.elapsedRealtime(),
                                "shareToQQ, version below 4.3 is not support.",
                            )
                            return
                        }
                        if (imageLocalUrl == null || !File(imageLocalUrl).exists()) {
                            ToastHelper.getInstance().show("\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!")
                            SLog.e(
                                "openSDK_LOG.QQShare",
                                "shareToQQ -- error: \u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!",
                            )
                            ReportManager.getInstance().reportResult(
                                1, qqShare.token.appId, 0.toString(), SystemClock.elapsedRealtime(),
                                "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!",
                            )
                            return
                        }
                    }
                    if (reqType != 5 && reqType != 7) {
                        if (targetUrl.isNullOrEmpty() ||
                            !targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")
                        ) {
                            ToastHelper.getInstance().show("\u4f20\u5165\u53c2\u6570\u6709\u8bef!")
                            SLog.e("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..")
                            ReportManager.getInstance().reportResult(
                                1, qqShare.token.appId, 0.toString(), SystemClock.elapsedRealtime(),
                                "shareToQQ, targetUrl is empty or illegal..",
                            )
                            return
                        }
                        if (title.isNullOrEmpty()) {
                            ToastHelper.getInstance().show("title\u4e0d\u80fd\u4e3a\u7a7a!")
                            SLog.e("openSDK_LOG.QQShare", "shareToQQ, title is empty.")
                            ReportManager.getInstance().reportResult(
                                1, qqShare.token.appId, 0.toString(), SystemClock.elapsedRealtime(),
                                "shareToQQ, title is empty.",
                            )
                            return
                        }
                    }
                    // These checks return after the toast and, unlike the checks above, send no
                    // report.
                    if (reqType == 7) {
                        // Type 7 needs both mini program fields, a targetUrl and a non-empty
                        // qqShare.token.appId.
                        if (miniProgramAppId.isNullOrEmpty() || miniProgramPath.isNullOrEmpty() ||
                            targetUrl.isNullOrEmpty() || TextUtils.isEmpty(qqShare.token.appId)
                        ) {
                            ToastHelper.getInstance().show("\u4f20\u5165\u53c2\u6570\u6709\u8bef!")
                            return
                        }
                        // Refuses only when all three hold: QQ below 8.0.8, TIM below 3.1, and no
                        // QQ lite installed. Any one of them is enough to continue.
                        if (SystemUtils.compareQQVersion(activity, "8.0.8") < 0 &&
                            SystemUtils.compareVersion(SystemUtils.getAppVersionName(activity, "com.tencent.tim"), "3.1") < 0 &&
                            SystemUtils.getAppVersionName(activity, "com.tencent.qqlite") == null
                        ) {
                            ToastHelper.getInstance().show(
                                "\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!",
                            )
                            return
                        }
                        if (title.isNullOrEmpty() || summary.isNullOrEmpty()) {
                            ToastHelper.getInstance().show("\u4f20\u5165\u53c2\u6570\u6709\u8bef!")
                            return
                        }
                    }
                    // An imageUrl is refused only when it is non-empty, is not http(s), and names
                    // no existing file. An empty or missing imageUrl passes.
                    if (!imageUrl.isNullOrEmpty() && !imageUrl.startsWith("http://") &&
                        !imageUrl.startsWith("https://") && !File(imageUrl).exists()
                    ) {
                        ToastHelper.getInstance().show("\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!")
                        SLog.e("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.")
                        ReportManager.getInstance().reportResult(
                            1, qqShare.token.appId, 0.toString(), SystemClock.elapsedRealtime(),
                            "shareToQQ, image url is emprty or illegal.",
                        )
                        return
                    }
                    // A title over 128 characters or a summary over 512 is replaced in the bundle
                    // through Util.subString. mobileTitle and mobileSummary below read these replaced
                    // values, while the local title and summary keep the original text.
                    if (!title.isNullOrEmpty() && title.length > 128) {
                        // For example, a 200-character title is stored back through
                        // Util.subString(title, 128). A title of exactly 128 characters is left as
                        // it is.
                        bundle.putString("title", Util.subString(title, 128))
                    }
                    if (!summary.isNullOrEmpty() && summary.length > 512) {
                        bundle.putString("summary", Util.subString(summary, 512))
                    }
                    bundle.getInt("cflag", 0)
                    // && binds tighter than ||, so this reads: (tablet and the HD QQ app
                    // installed), or QQ 4.1 or newer, or TIM installed, or QQ lite installed.
                    // Otherwise the download dialog is shown.
                    if (Util.isTablet(activity) && SystemUtils.getAppVersionName(activity, "com.tencent.minihd.qq") != null ||
                        SystemUtils.compareQQVersion(activity, "4.1") >= 0 ||
                        SystemUtils.getAppVersionName(activity, "com.tencent.tim") != null ||
                        SystemUtils.getAppVersionName(activity, "com.tencent.qqlite") != null
                    ) {
                        SLog.i("openSDK_LOG.QQShare", "shareToQQ, support share")
                        SLog.i("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.")
                        // These are read after the truncation above, so the callbacks receive the
                        // shortened title and summary.
                        val mobileImageUrl = bundle.getString("imageUrl")
                        val mobileTitle = bundle.getString("title")
                        val mobileSummary = bundle.getString("summary")
                        SLog.d("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: $mobileImageUrl")
                        // The label lets return@l1 leave only the image-preparation block, so the
                        // end-of-share log lines still run.
                        run l1@{
                            // Three routes: a non-empty imageUrl (remote or local), no imageUrl
                            // with req_type 5 (the local-image copy), and anything else, which
                            // shares directly.
                            if (!TextUtils.isEmpty(mobileImageUrl)) {
                                if (mobileImageUrl != null &&
                                    (mobileImageUrl.startsWith("http://") || mobileImageUrl.startsWith("https://"))
                                ) {
                                    // QQ 4.3.0 or newer takes the remote URL directly. Older
                                    // versions first download the image through AsynLoadImg, and
                                    // the callback continues the share.
                                    if (!Util.isQQVersionBelow(activity, "4.3.0")) {
                                        qqShare.doShareToQQ(activity, bundle, listener)
                                    } else {
                                        val imageLoader = AsynLoadImg(activity)
                                        val loadCallback =
                                            QQShare.ImageReadyCallback(qqShare, bundle, mobileTitle, mobileSummary, listener, activity)
                                        SLog.d("AsynLoadImg", "--save---")
                                        if (mobileImageUrl != "") {
                                            if (!Util.hasSDCard()) {
                                                // With no SD card the callback gets code 2 at once
                                                // and no download starts.
                                                loadCallback.saved(2, null)
                                            } else {
                                                // tmpDir is set through the class, so it is shared
                                                // by every loader. When the activity reference is
                                                // gone, the value left by an earlier call stays in
                                                // use.
                                                if (imageLoader.activityRef.get() != null) {
                                                    val context: Context? = imageLoader.activityRef.get() as Activity?
                                                    val externalFilesDirs = context?.getExternalFilesDirs("Images")
                                                    // Uses the first external files dir for "Images", or
                                                    // null when the array is null or empty.
                                                    val file: File? =
                                                        if (externalFilesDirs != null && externalFilesDirs.isNotEmpty()) {
                                                            externalFilesDirs[0]
                                                        } else {
                                                            null
                                                        }
                                                    val externalStorageDirectory =
                                                        Environment.getExternalStorageDirectory()
                                                    if (file == null) {
                                                        SLog.e("AsynLoadImg", "externalImageFile is null")
                                                        loadCallback.saved(2, null)
                                                        return@l1
                                                    }
                                                    // Scoped storage without legacy mode: use the app-specific dir
                                                    var useAppSpecificDir = false
                                                    // Both the app's target SDK and the device must be
                                                    // 29 or higher. Below that the public external
                                                    // storage root is used.
                                                    if (context != null &&
                                                        context.applicationInfo.targetSdkVersion >= 29 &&
                                                        Build.VERSION.SDK_INT >= 29
                                                    ) {
                                                        var isLegacy = false
                                                        try {
                                                            // Calls Environment.isExternalStorageLegacy by
                                                            // reflection. If the method is missing, inaccessible
                                                            // or throws, isLegacy stays false and the
                                                            // app-specific dir is chosen.
                                                            isLegacy = Environment::class.java
                                                                .getMethod("isExternalStorageLegacy")
                                                                .invoke(Environment::class.java) as Boolean
                                                        } catch (e: NoSuchMethodException) {
                                                        } catch (e: IllegalAccessException) {
                                                        } catch (e: InvocationTargetException) {
                                                        }
                                                        useAppSpecificDir = !isLegacy
                                                    }
                                                    // The temp dir is the chosen root followed by
                                                    // "/tmp/".
                                                    AsynLoadImg.tmpDir = (
                                                        if (useAppSpecificDir) {
                                                            file.absolutePath
                                                        } else {
                                                            externalStorageDirectory.absolutePath
                                                        }
                                                    ) + "/tmp/"
                                                }
                                                // The loader's fields are set before the thread
                                                // starts, because saveTask reads the url and
                                                // callback when it runs.
                                                imageLoader.startTime = System.currentTimeMillis()
                                                imageLoader.url = mobileImageUrl
                                                imageLoader.callback = loadCallback
                                                Thread(imageLoader.saveTask).start()
                                            }
                                        } else {
                                            loadCallback.saved(1, null)
                                        }
                                    }
                                } else {
                                    // A non-http imageUrl is taken as a local path. It is removed
                                    // from the bundle before the share or the compression.
                                    bundle.putString("imageUrl", null)
                                    if (Util.isQQVersionBelow(activity, "4.3.0")) {
                                        SLog.w(
                                            "openSDK_LOG.QQShare",
                                            "shareToMobileQQ -- QQ Version is < 4.3.0 ",
                                        )
                                        // QQ older than 4.3.0 gets the share without any image
                                        // URL.
                                        qqShare.doShareToQQ(activity, bundle, listener)
                                    } else {
                                        SLog.w(
                                            "openSDK_LOG.QQShare",
                                            "shareToMobileQQ -- QQ Version is > 4.3.0:isAppSpecificDir=" +
                                                Util.isAppSpecificDir(mobileImageUrl) + ",hasSDPermission:" + Util.hasSDPermission(),
                                        )
                                        val compressCallback =
                                            QQShare.ImageReadyCallback(qqShare, bundle, mobileTitle, mobileSummary, listener, activity)
                                        SLog.i("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage()")
                                        if (TextUtils.isEmpty(mobileImageUrl)) {
                                            compressCallback.saved(1, null)
                                        } else if (!Util.hasSDCard()) {
                                            compressCallback.saved(2, null)
                                        } else {
                                            // The handler uses the activity's main looper, so
                                            // compression results reach the callback through that
                                            // looper.
                                            val handler = QQShare.ResultHandler(activity.mainLooper, compressCallback)
                                            Thread(QQShare.CompressTask(mobileImageUrl, handler, activity)).start()
                                        }
                                    }
                                }
                            } else if (bundle.getInt("req_type", 1) == 5) {
                                // This kind always ends here, since imageUrl is never set and
                                // req_type is 5.
                                val localPath = bundle.getString("imageLocalUrl")
                                // Files of 5,242,880 bytes (5 × 1024 × 1024) or more are refused
                                // with a toast and nothing is shared. One byte less is accepted.
                                if (File(localPath).length() >= 5242880L) {
                                    ToastHelper.getInstance().show(
                                        "\u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!",
                                    )
                                    SLog.e(
                                        "openSDK_LOG.QQShare",
                                        "doShareImageToQQ -- error: \u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!",
                                    )
                                } else {
                                    // The target root is the app's external "Images" dir plus
                                    // Constants.APP_SPECIFIC_ROOT, or null when no such dir
                                    // exists.
                                    val imagesDir = Global.getExternalFilesDir("Images")
                                    val appSpecificDir: String?
                                    if (imagesDir != null) {
                                        appSpecificDir = imagesDir.absolutePath + File.separator + Constants.APP_SPECIFIC_ROOT
                                    } else {
                                        SLog.i(
                                            "openSDK_LOG.QQShare",
                                            "doShareImageToQQ() getExternalFilesDir return null",
                                        )
                                        appSpecificDir = null
                                    }
                                    val localFile = File(localPath)
                                    val absolutePath = localFile.absolutePath
                                    val name = localFile.name
                                    val isAppSpecificDir = Util.isAppSpecificDir(absolutePath)
                                    SLog.i(
                                        "openSDK_LOG.QQShare",
                                        "doShareImageToQQ() check file: isAppSpecificDir=" + isAppSpecificDir +
                                            ",hasSDPermission=" + Util.hasSDPermission() + ",fileDir=" + absolutePath,
                                    )
                                    val destFilePaths = ArrayList<String>(2)
                                    var destPath: String
                                    // A file outside an app-specific dir is copied into the target
                                    // root under its own name. If the copy fails, the original
                                    // path is used instead.
                                    if (!isAppSpecificDir && !TextUtils.isEmpty(appSpecificDir)) {
                                        destPath = appSpecificDir + File.separator + name
                                        val isSuccess = Util.copyFile(absolutePath, destPath)
                                        SLog.i(
                                            "openSDK_LOG.QQShare",
                                            "doShareImageToQQ() sd permission not denied. copy to app specific:" +
                                                destPath + ",isSuccess=" + isSuccess,
                                        )
                                        if (!isSuccess) {
                                            destPath = absolutePath
                                        }
                                    } else {
                                        destPath = absolutePath
                                    }
                                    // The array always holds two entries: the original path first,
                                    // then the path to share. When no copy is made, both entries
                                    // are the same path.
                                    destFilePaths.add(absolutePath)
                                    destFilePaths.add(destPath)
                                    SLog.i(
                                        "openSDK_LOG.QQShare",
                                        "doShareImageToQQ() destFilePaths=[" + destFilePaths[0] + "," +
                                            destFilePaths[1] + "]",
                                    )
                                    bundle.putStringArrayList("imageLocalUrlArray", destFilePaths)
                                    qqShare.doShareToQQ(activity, bundle, listener)
                                }
                            } else {
                                // With no imageUrl and a type other than 5, the bundle is shared
                                // as it stands.
                                qqShare.doShareToQQ(activity, bundle, listener)
                            }
                        }
                        SLog.i("openSDK_LOG.QQShare", "shareToMobileQQ() -- end")
                    } else {
                        // Where no supported QQ client is found, a download dialog is offered. A
                        // RuntimeException from show, logged as an off-main-thread call, is caught
                        // and turned into a toast.
                        try {
                            SLog.w(
                                "openSDK_LOG.QQShare",
                                "shareToQQ, don't support share, will show download dialog",
                            )
                            TDialog(activity, qqShare.getDownloadUrl(), qqShare.token).show()
                        } catch (e: RuntimeException) {
                            SLog.e("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", e)
                            e.printStackTrace()
                            ToastHelper.getInstance().show("\u6ca1\u6709\u5728\u4e3b\u7ebf\u7a0b\u8c03\u7528\uff01")
                        }
                    }
                    SLog.i("openSDK_LOG.QQShare", "shareToQQ() -- end.")
                }
            25 ->
                run {
                    // Handles one page of news. A null payload from dataOrNull changes nothing.
                    val newsViewModel = first as NewsViewModel
                    val action = second as String
                    val response = obj as ApiResponse<BaseRes<NewsPageBean>>
                    val bean = response.dataOrNull()
                    if (bean != null) {
                        // The page number is stored even when the page carries no list.
                        newsViewModel.pageIndex = bean.pageNum
                        val list = bean.list
                        if (list != null) {
                            // Only the exact action "refresh" replaces newsList. Any other action
                            // puts the page into latestNews.
                            if (action == "refresh") {
                                newsViewModel.newsList.value = list
                            } else {
                                newsViewModel.latestNews.value = list
                            }
                        }
                        // postValue lets this flag be set from any thread. It mirrors whether
                        // another page exists.
                        newsViewModel.isLoading.postValue(bean.hasNextPage)
                    }
                }
            // Uploads the images one by one, chaining the next upload on success
            26 ->
                run {
                    // imgList is a queue of images still to upload, with the head being the one
                    // just sent.
                    val presenter = first as FeedbackPresenter
                    val imgList = second as LinkedList<com.luck.picture.lib.entity.LocalMedia>
                    val apiResponse = obj as ApiResponse<*>
                    if (apiResponse is ApiSuccess) {
                        val res = apiResponse.body as BaseRes<UploadBean>?
                        res?.let {
                            if (it.isSuccess) {
                                it.data?.let {
                                    // uploadSuccess is called only when a view is attached and
                                    // both paths are non-blank. The chain below goes on either
                                    // way.
                                    if (presenter.view != null && !it.path.isNullOrBlank() && !it.previewPath.isNullOrBlank()) {
                                        presenter.view?.uploadSuccess(it.path, it.previewPath)
                                    }
                                }
                                // Trace with 3 images: size 3 drops the head and uploads 2, size 2
                                // drops the head and uploads 1, and size 1 dismisses the
                                // "upload_img" dialog.
                                if (imgList.size > 1) {
                                    imgList.remove(imgList[0])
                                    presenter.uploadImage(imgList)
                                } else {
                                    DialogManager.getInstance().dismissByTag("upload_img")
                                }
                            } else {
                                // A failed result from the server stops the chain here. The
                                // remaining images are not uploaded.
                                presenter.showUploadError(it.message)
                            }
                        }
                    } else if (apiResponse is ApiError) {
                        presenter.showUploadError(apiResponse.message)
                    } else Unit
                }
            28 ->
                run {
                    val presenter = first as EosTransferPresenter
                    val transfer = second as SimpleWallet.Transfer
                    val txHash = obj as String
                    // The hash, the EOS symbol and a localized failure text go to
                    // HandleResultUtils. The result comes back through a callback that wraps the
                    // presenter and the transfer.
                    HandleResultUtils().handle(
                        txHash,
                        Token.EOS.symbol,
                        AppUtils.getApplication().getString(com.soldedex.iso.dbcore.R.string.account_txt_fail),
                        TransferResultCallback(presenter, transfer),
                    )
                }
            // Refreshes the tool applications of a network when their version changed
            else ->
                run {
                    // Reached by every kind not listed above. The captured lambda receives the
                    // tool list, or an empty list when the response has no data.
                    @Suppress("UNCHECKED_CAST")
                    val block = first as (Any?) -> Unit
                    val networkTable = second as NetworkTable
                    val response = obj as ApiResponse<BaseRes<SmallIconBean>>
                    val bean = response.dataOrNull()
                    if (bean != null) {
                        val md5 = bean.md5
                        val chainName = networkTable.chainName
                        // The saved version is keyed per chain, for example
                        // "tool_application_data_version_" followed by the chain name. The default
                        // is an empty string.
                        val savedVersion =
                            PreferenceStore.get("tool_application_data_version_$chainName", "") as String
                        // When the md5 matches the saved version, nothing is synced and the lambda
                        // is not invoked.
                        if (md5 != savedVersion) {
                            PreferenceStore.put("tool_application_data_version_" + networkTable.chainName, md5)
                            // map is used only for its side effect of stamping each item with the
                            // network id. The resulting list is discarded.
                            bean.list.map { it.networkId = networkTable.id }
                            // Unit is a single object, so every synchronized(Unit) block in the
                            // process shares this one lock.
                            synchronized(Unit) {
                                ToolRepository.syncToolApplications(ToolRepository.instance, bean.list, networkTable)
                            }
                            // The lambda gets the rows read back from the database after the sync,
                            // not the downloaded list.
                            block.invoke(
                                DBRecordHelper.instance.db.toolApplicationDao()
                                    .getIndexToolApplicationIsAdd(networkTable.chainName, 1),
                            )
                        }
                    } else {
                        block.invoke(ArrayList<Any?>())
                    }
                }
        }
    }

    /**
     * Function entry point: kinds 5 and 8 have their own branches, and every other kind fetches
     * account info. obj is the upstream element.
     */
    override fun apply(obj: Any): Any? =
        when (kind) {
            // Reads the transaction receipt and builds the record with fee and status
            5 ->
                run {
                    // Runs blocking network calls on whatever scheduler calls apply.
                    val networkTable = first as NetworkTable
                    val txHash = second as String
                    var record: TransferRecord? = null
                    val url = RpcUrl.getByNetworkId(networkTable.id).toUrl()
                    val response = org.web3j.protocol.Web3j.build(org.web3j.protocol.http.HttpService(url)).ethGetTransactionReceipt(txHash).send()
                    // A transaction that is not mined yet has no receipt, so record stays null and
                    // an empty Optional is returned.
                    if (response.transactionReceipt.isPresent) {
                        val receipt = response.transactionReceipt.get()
                        // Integer.decode("0x1") gives 1, which is stored as 3, and "0x0" stays 0.
                        // A null or unparsable status is caught by runCatching and becomes 2.
                        var status =
                            runCatching {
                                Integer.decode(receipt.status)
                            }.onFailure { it.printStackTrace() }.getOrDefault(2)
                        if (status == 1) status = 3
                        // Fee in wei is gasUsed × effectiveGasPrice. For example, 21000 ×
                        // 1,000,000,000 gives 21,000,000,000,000 wei.
                        val fee = receipt.gasUsed.multiply(org.web3j.utils.Numeric.decodeQuantity(receipt.effectiveGasPrice))
                        // Divides by the ether wei factor at the ETH token's precision for this
                        // network, rounding down. The example above becomes 0.000021 once trailing
                        // zeros are stripped, if the precision is at least 6.
                        val feeStr =
                            BigDecimal(fee).divide(
                                org.web3j.utils.Convert.Unit.ETHER.weiFactor,
                                Token
                                    .getByNetworkId(networkTable.id, Token.ETH)
                                    .precision,
                                RoundingMode.FLOOR,
                            ).stripTrailingZeros().toPlainString()
                        record = TransferRecord(receipt.blockNumber.toLong(), feeStr, status)
                    }
                    // RxJava 2 does not allow null elements, so a missing record is passed on as
                    // an empty Optional.
                    Optional.ofNullable(record)
                }
            8 ->
                (first as GasSettingPresenter<*>).handleFeeError(
                    second as String,
                    obj as Throwable,
                )
            else ->
                (first as CreateAccountPresenter).fetchAccountInfo(
                    second as String,
                    obj as String,
                )
        }

    /**
     * Kinds 0 to 3 each pick one member of PlayerAnalyticsListener, and every other kind calls L. Kind 1 calls D and
     * then A on the same object.
     */
    override fun invoke(obj: Any?) {
        // Unlike the other entry points, this one uses only the listener passed in as obj. The
        // captured values are not read.
        when (kind) {
            0 -> (obj as PlayerAnalyticsListener).Z()
            1 ->
                run {
                    (obj as PlayerAnalyticsListener).D()
                    (obj as PlayerAnalyticsListener).A()
                }
            2 -> (obj as PlayerAnalyticsListener).C0()
            3 -> (obj as PlayerAnalyticsListener).x0()
            else -> (obj as PlayerAnalyticsListener).L()
        }
    }

    /**
     * ObservableOnSubscribe entry point: kinds 7, 13, 22 and 23 have their own branches, and every
     * other kind checks an RPC node.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        when (kind) {
            7 ->
                (second as BaseAssetsPresenter).loadAssets(
                    first as Boolean,
                    emitter.uncheckedCast(),
                )
            13 ->
                (second as com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter).queryBalance(
                    first as WalletTokenTable,
                    emitter.uncheckedCast(),
                )
            22 ->
                (second as com.soldedex.iso.plugin.tron.presenter.TransferRecordPresenter).subscribeBalance(
                    first as WalletTokenTable,
                    emitter.uncheckedCast(),
                )
            23 ->
                run {
                    val shareViewModel = first as ShareViewModel
                    val scrollView = second as ScrollView
                    // The bitmap is captured from the scroll view and saved before true is
                    // emitted. An exception from either step goes to the subscriber through RxJava
                    // instead.
                    val bitmap = shareViewModel.captureBitmap(scrollView)
                    ImageUtils.savePicture(
                        shareViewModel.getApplication(),
                        bitmap,
                    )
                    emitter.onNext(true)
                }
            // Saves the RPC url only if the node answers a block number request
            else ->
                run {
                    val rpcUrlTable = first as RpcUrlTable
                    val presenter = second as RpcEditPresenter
                    val rpcUrl = rpcUrlTable.toUrl()
                    val web3j = org.web3j.protocol.Web3j.build(org.web3j.protocol.http.HttpService(rpcUrl))
                    // send blocks until the node answers. A transport failure throws out of
                    // subscribe and reaches the subscriber as an error.
                    val blockNumberResponse = web3j.ethBlockNumber().send()
                    if (!blockNumberResponse.hasError()) {
                        // The url is saved only after a block-number reply without an error. The
                        // save's result is emitted as the single item.
                        presenter.saveRpcUrl(rpcUrlTable).let { emitter.onNext(it) }
                    } else {
                        emitter.onError(
                            Throwable(
                                AppUtils.getApplication().getString(
                                    com.soldedex.iso.dbcore.R.string.please_check_rpc_network,
                                ),
                            ),
                        )
                    }
                    // After onError this call is ignored by the emitter. After onNext it ends the
                    // stream.
                    emitter.onComplete()
                }
        }
    }

    /**
     * FlowableOnSubscribe entry point: kinds 9, 11, 14, 18 and 20 have their own branches, and
     * every other kind goes to the tron presenter. Each branch passes the emitter on to the
     * callee.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
        when (kind) {
            // The Editable is passed on as is, so the callee reads whatever text the field holds
            // when it runs.
            9 ->
                com.soldedex.iso.plugin.bsc.presenter.AddEditAccountChangedListener.queryHistory(
                    first as com.soldedex.iso.plugin.bsc.presenter.TransferPresenter,
                    second as Editable,
                    emitter.uncheckedCast(),
                )
            11 ->
                com.soldedex.iso.plugin.btc.presenter.AddEditAccountChangedListener.queryHistory(
                    first as com.soldedex.iso.plugin.btc.presenter.TransferPresenter,
                    second as Editable,
                    emitter.uncheckedCast(),
                )
            // Receives a String as the captured second value instead of an Editable, unlike the
            // other branches of this method.
            14 ->
                (first as ConfirmTransferPresenter).emitTokenId(
                    second as String,
                    emitter.uncheckedCast(),
                )
            18 ->
                com.soldedex.iso.plugin.heco.presenter.TransferAccountTextWatcher.queryTransferHistory(
                    first as com.soldedex.iso.plugin.heco.presenter.TransferPresenter,
                    second as Editable,
                    emitter.uncheckedCast(),
                )
            20 ->
                com.soldedex.iso.plugin.okex.presenter.EditAccountTextWatcher.queryHistory(
                    first as com.soldedex.iso.plugin.okex.presenter.TransferPresenter,
                    second as Editable,
                    emitter.uncheckedCast(),
                )
            else ->
                (first as com.soldedex.iso.plugin.tron.presenter.TransferPresenter).queryHistory(
                    second as Editable,
                    emitter.uncheckedCast(),
                )
        }
    }
}
