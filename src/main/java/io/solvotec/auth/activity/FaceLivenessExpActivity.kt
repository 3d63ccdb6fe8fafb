/*
 * Handles a finished liveness capture by uploading one image as the registered face, with no
 * permission checks or SDK setup of its own. On an OK capture with mIsCompletion set, it prefers
 * the bestImage0 entry, writes face.jpg in filesDir and posts it as multipart on the IO scheduler.
 * Success and error go to two handler objects, and the completion action dismisses the
 * "uploadFace" loading dialog. Any of three timeout statuses shows a single dialog built on first
 * use.
 */
package io.solvotec.auth.activity

import android.util.Log
import app.api2.PublicServiceServices
import app.auth.LivenessDismissListener
import com.baidu.idl.face.platform.FaceStatusEnum
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.baidu.idl.face.platform.utils.BitmapUtils
import app.dialog2.DialogManager
import dialog.CommonDialog
import app.dispatch3.EventDispatcher
import app.dialog3.LoadingDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.exchange.KycPaths
import app.wallet5.MultiCallback
import java.io.File

/**
 * 上传人脸
 * */
class FaceLivenessExpActivity : FaceLivenessActivity() {

    var dialog: CommonDialog? = null

    override fun onLivenessCompletion(
        status: FaceStatusEnum,
        message: String,
        base64ImageMap: HashMap<String, String>?
    ) {
        Log.d("auth", "message:$message-status:$status")
        super.onLivenessCompletion(status, message, base64ImageMap)
        // Statuses other than OK and the three timeouts are handled only by the base class.
        if(status == FaceStatusEnum.OK && mIsCompletion){//采集完成
            val imageMap = base64ImageMap!!
            LoadingDialog(this, "uploadFace").show2()
            val firstBase64ImageMap =
                imageMap.entries.firstOrNull { it.key == "bestImage0" } ?: imageMap.entries.first()
            Log.d("devtag", "firstBase64ImageMap:${firstBase64ImageMap.key}")

            val bitmap = base64ToBitmap(firstBase64ImageMap.value)
            // The fixed name means every upload overwrites the previous face.jpg.
            val file = File(filesDir, "face.jpg")
            BitmapUtils.compressToFile(bitmap, file.path)
            val bodyMap = HashMap<String, RequestBody>()
            // The quotes inside the key add a filename attribute of face.jpeg when it is written
            // as the part name.
            bodyMap["face\"; filename=\"face.jpeg"] =
                file.asRequestBody("image/jpeg".toMediaType())
            val path = KycPaths.uploadRegisterFacePath

            val disposable = PublicServiceServices.getPublicServiceApi()
                .uploadToUrl(path, bodyMap)
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    MultiCallback(this, 9),
                    EventDispatcher(this, 28),
                    io.reactivex.functions.Action { DialogManager.getInstance().dismiss("uploadFace") },
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            addDisposable(disposable)
        } else if(status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout || status == FaceStatusEnum.Error_Timeout){
            // The dialog is built once and reused. Dismissing before showing redisplays the same
            // dialog on each later timeout.
            if (dialog == null) {
                CommonDialog.Builder(this).apply {
                    title = "活体检测"
                    this.message = "采集超时"
                    positiveText = "确认"
                    positiveListener = LivenessDismissListener(this@FaceLivenessExpActivity)
                    dialog = build()
                    dialog!!.setCancelable(true)
                }
            }
            dialog!!.dismiss()
            dialog!!.show()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
