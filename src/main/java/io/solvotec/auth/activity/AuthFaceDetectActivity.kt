/*
 * Runs the face liveness capture step of identity verification. onCreate checks or requests camera
 * permission, starts the OCR token fetch, initialises the face SDK, and edits its shared face
 * config in place. When the SDK reports a completed OK capture, one image is decoded, written as a
 * JPEG in app storage and uploaded as multipart on the IO scheduler. The completion action closes
 * the loading dialog tagged "uploadFace". Any of three timeout statuses shows one lazily built
 * dialog. onDestroy releases the SDK set up in onCreate.
 */
package io.solvotec.auth.activity

import app.dialog2.DialogManager
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import app.api2.PublicServiceServices
import app.auth.CameraPermissions
import app.auth.FaceDetectDismissListener
import app.listener.CompositeCallback
import permissions.dispatcher.PermissionUtils as PermissionChecker
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.FaceStatusEnum
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.baidu.idl.face.platform.utils.BitmapUtils
import com.baidu.ocr.sdk.OCR
import com.soldedex.iso.dbcore.R
import dialog.CommonDialog
import app.dispatch3.EventDispatcher
import app.liveness.LivenessConfig
import app.dialog3.LoadingDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.exchange.KycPaths
import app.permission.AuthFaceOrDetailsPermissionRequest
import app.util.ActivityStack
import app.util.AppUtils
import app.util.DialogUtils
import java.io.File

/**
 * 实名流程--人脸识别
 * */
class AuthFaceDetectActivity : FaceLivenessActivity() {

    /**
     * The timeout dialog is built on the first timeout and reused for every later one.
     */
    var dialog: CommonDialog? = null

    companion object {
        /**
         * The same code is passed to requestPermissions and matched in onRequestPermissionsResult.
         */
        const val PERMISSION_REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There are three outcomes. If permission is already granted, it only logs. If a rationale
        // should be shown, an explanatory dialog opens first. Otherwise the system prompt is
        // requested directly. The SDK setup below runs in every case without waiting for the
        // grant.
        if (PermissionChecker.hasSelfPermissions(this, *CameraPermissions.CAMERA_PERMISSIONS)) {
            AppUtils.logVerbose("相机授权通过", "AuthFaceDetectActivity")
        } else if (PermissionChecker.shouldShowRequestPermissionRationale(
                this,
                *CameraPermissions.CAMERA_PERMISSIONS
            )
        ) {
            DialogUtils.showAgreementDialog(
                AuthFaceOrDetailsPermissionRequest(this),
                this,
                getString(R.string.permission_camera_tips)
            )
        } else {
            ActivityCompat.requestPermissions(this, CameraPermissions.CAMERA_PERMISSIONS, PERMISSION_REQUEST_CODE)
        }
        // Both callbacks are empty, so the token result and any failure are not acted on here.
        OCR.getInstance(this).initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {}
            override fun onError(error: OCRError) {}
        }, applicationContext)
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android")
        // The config object is read from the SDK manager, edited field by field and assigned back
        // at the end.
        val config = FaceSDKManager.getInstance().faceConfig

        config.livenessTypeList = LivenessConfig.defaultLivenessTypes
        config.isLivenessRandom = true
        config.blurnessValue = 0.5f
        config.brightnessValue = 40.0f
        config.cropFaceValue = 400
        config.headPitchValue = 10
        config.headRollValue = 10
        config.headYawValue = 10
        config.minFaceSize = 200
        config.notFaceValue = 0.6f
        config.occlusionValue = 0.5f
        config.isCheckFaceQuality = true
        config.isSound = false
        config.faceDecodeNumberOfThreads = 2

        FaceSDKManager.getInstance().faceConfig = config
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the face SDK initialised in onCreate.
        FaceSDKManager.release()
    }

    override fun onLivenessCompletion(
        status: FaceStatusEnum,
        message: String,
        base64ImageMap: HashMap<String, String>?
    ) {
        Log.d("auth", "message:$message-status:$status")
        onRefreshView(status, message)
        super.onLivenessCompletion(status, message, base64ImageMap)
        // An upload happens only when the status is OK and the base class's mIsCompletion flag is
        // set. The three timeout statuses show the dialog instead, and any other status is left to
        // the base class and onRefreshView.
        if(status == FaceStatusEnum.OK && mIsCompletion){//采集完成
            // On success the image map is required, and !! throws if it is null.
            val imageMap = base64ImageMap!!
            LoadingDialog(this, "uploadFace").show2()
            // The entry keyed bestImage0 is preferred, otherwise the first entry is taken, and
            // first() throws on an empty map. For example, keys {bestImage1, bestImage0} pick
            // bestImage0, and {bestImage1} picks bestImage1.
            val firstBase64ImageMap =
                imageMap.entries.firstOrNull { it.key == "bestImage0" } ?: imageMap.entries.first()
            val bitmap = base64ToBitmap(firstBase64ImageMap.value)
            // The fixed file name means each upload overwrites the previous image in filesDir.
            val file = File(filesDir, "faceImg.jpg")
            BitmapUtils.compressToFile(bitmap, file.path)
            val bodyMap = HashMap<String, RequestBody>()
            // The embedded quotes let the key, once written as the part name, also carry a
            // filename attribute of faceImg.jpeg.
            bodyMap["faceImg\"; filename=\"faceImg.jpeg"] =
                file.asRequestBody("image/jpeg".toMediaType())
            val path = KycPaths.matchCloudBackupUserPath
            // The request runs on the IO scheduler and its results arrive on the main thread.
            // Success and error go to the two handler objects, and the completion action dismisses
            // the loading dialog by its "uploadFace" tag.
            val disposable = PublicServiceServices.getPublicServiceApi()
                .uploadToUrlForResult(path, bodyMap)
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    EventDispatcher(this, 27),
                    CompositeCallback(this, 16),
                    io.reactivex.functions.Action { DialogManager.getInstance().dismiss("uploadFace") },
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            addDisposable(disposable)
        } else if(status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout || status == FaceStatusEnum.Error_Timeout){
            if (dialog == null) {
                CommonDialog.Builder(this).apply {
                    title = "人脸检测"
                    this.message = "采集超时"
                    positiveText = "确认"
                    positiveListener = FaceDetectDismissListener(this@AuthFaceDetectActivity)
                    dialog = build()
                    dialog!!.setCancelable(true)
                }
            }
            // Dismissing before showing makes each timeout redisplay the one shared dialog.
            dialog!!.dismiss()
            dialog!!.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the permission was granted, it only logs. If it was denied and no rationale may be
        // shown (the user chose not to be asked again), the permission dialog opens. If it was
        // denied while a rationale is still allowed, the screen closes.
        if(requestCode == PERMISSION_REQUEST_CODE){
            if(PermissionChecker.verifyPermissions(*grantResults)){
                AppUtils.logVerbose("相机授权通过", "AuthFaceDetectActivity")
            } else if(!PermissionChecker.shouldShowRequestPermissionRationale(this, *CameraPermissions.CAMERA_PERMISSIONS)) {
                DialogUtils.showPermissionDialog(this)
            } else {
                finish()
            }
        }
    }

}
