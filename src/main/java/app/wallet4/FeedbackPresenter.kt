/*
 * Drives a feedback screen. It shows the typed content length as n/200, wires the type chooser and
 * submit button to click handlers, and uploads the first picked image as a multipart file. The
 * upload runs on the computation scheduler and is observed on the main thread. Results go to a
 * dispatcher that also receives the selection list, and errors go to FeedbackErrorConsumer.
 * showUploadError is the failure path: it tells the view, closes the dialog tagged upload_img and
 * shows a toast.
 */
package app.wallet4

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import app.api.ProgressRequestBody
import app.api2.PublicServiceServices
import app.dialog2.DialogManager
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dialog3.ToastHelper
import app.dispatch.CallbackDispatcher2
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.FeedbackView
import com.luck.picture.lib.entity.LocalMedia as MediaItem
import io.reactivex.internal.functions.Functions as RxFunctions
import java.io.File
import java.util.LinkedList

class FeedbackPresenter : BasePresenter<FeedbackView>() {

    var submitting = false

    var uploadCount = 0

    /** The feedback type picked in the type dialog (the id after the comma of its entry). */
    var feedbackTypeId = 0

    /**
     * Only the first item of the list is uploaded, and its compressed path wins when it is
     * compressed. An empty list gives an empty path.
     */
    fun uploadImage(selectList: LinkedList<MediaItem>) {
        val imgPath = if (selectList.isNotEmpty()) {
            if (selectList[0].isCompressed) {
                selectList[0].compressPath
            } else {
                // Below API level 29 the plain path is used; from 29 on the item's androidQToPath
                // is used instead.
                if (Build.VERSION.SDK_INT < 29) {
                    selectList[0].path
                } else {
                    selectList[0].androidQToPath
                }
            }
        } else {
            ""
        }
        // Upload progress percentages are only written to the log.
        val requestBody: ProgressRequestBody = ProgressRequestBody(File(imgPath), object : ProgressRequestBody.ProgressListener {
            override fun onProgressUpdate(percent: Int) {
                Log.e("ProgressRequestBody", "onProgressUpdate: $percent")
            }
        })

        // The part is sent under the form field name file, with the picked file's own name.
        val formData = okhttp3.MultipartBody.Part.createFormData("file", File(imgPath).name, requestBody)
        // The subscription is registered through addDisposable, and the four-argument subscribe
        // passes empty completion and subscription handlers.
        addDisposable(PublicServiceServices.getPublicServiceApi()
                .uploadImageFile(formData, 2)
                .toObservable()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher2(this, selectList, 26), FeedbackErrorConsumer(this, 0), RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer())
        )
    }

    fun showUploadError(message: String?) {
        view?.uploadImgFail()
        DialogManager.getInstance().dismissByTag("upload_img")
        ToastHelper.getInstance().show(R.string.apply_upload_fail)
        Log.e("FeedbackPresenter", message)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView() {
        view?.getFeedbackContentAppCompatEditText()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit and reads the whole text again rather than using s, so the
                // counter reads 12/200 after twelve characters.
                view?.getContentNumTextView()?.text = "${view?.getFeedbackContentAppCompatEditText()?.text?.toString()?.length}/200"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        view?.chooseFeedbackType()?.setOnClickListener(ClickHandler(this, 8))
        view?.submit()?.setOnClickListener(ClickHandler2(this, 12))
    }

    override fun onDetachView() {
    }
}
