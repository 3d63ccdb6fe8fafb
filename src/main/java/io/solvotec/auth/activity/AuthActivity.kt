/*
 * Drives an identity-card verification screen: the user picks a nationality, photographs both
 * sides of the card with the OCR camera, and front-side OCR results fill the name and number
 * fields. onCreate starts loading the country list on an IO thread, then initialises the OCR
 * access token and the face SDK. When the list arrives, either a default country is applied or, if
 * a KycInfo extra was passed in, the saved card images and text fields are restored. Camera and
 * country-picker results return through onActivityResult, told apart by two request codes. Country
 * id 44 switches between a single full-name field and separate surname and given-name fields.
 */
package io.solvotec.auth.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import authbinding.AuthActivityBinding
import app.activity.BaseActivity2
import app.wallet.flash.AmountFormatUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.ChooseCountry
import com.soldedex.iso.netcore.bean.KycInfo
import com.soldedex.iso.uicore.widget.ChrysanthemumView
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.util.ImageUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.wallet4.RxActionHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

/**
 * Registered with ARouter under this path so the screen can be opened by route.
 */
@Route(extras = 1, path = "/auth/activity/authentication")
class AuthActivity : BaseActivity2() {
    /**
     * The layout is inflated on the first binding call. Each required child must exist,
     * including the unnamed lookups, or a NullPointerException naming that resource is thrown.
     */
    private val bindingLazy = lazy {
        // Inflated with no parent; the root must be a RelativeLayout because of the cast when the
        // binding is built.
        val view = layoutInflater.inflate(2131558438, null, false)
        // Each required child view is checked in order; the first missing one is reported
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val back = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361974) ?: missing(2131361974)
        val title = ViewBindings.findChildViewById<FrameLayout>(view, 2131361986) ?: missing(2131361986)
        val help = ViewBindings.findChildViewById<RoundTextView>(view, 2131362075) ?: missing(2131362075)
        val scanLoadingFront =
            ViewBindings.findChildViewById<ChrysanthemumView>(view, 2131362112) ?: missing(2131362112)
        val scanLoadingBack =
            ViewBindings.findChildViewById<ChrysanthemumView>(view, 2131362113) ?: missing(2131362113)
        val fullName = ViewBindings.findChildViewById<FontEditText>(view, 2131362391) ?: missing(2131362391)
        val cardNum = ViewBindings.findChildViewById<FontEditText>(view, 2131362394) ?: missing(2131362394)
        val birthName = ViewBindings.findChildViewById<FontEditText>(view, 2131362403) ?: missing(2131362403)
        val cardFront =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362625) ?: missing(2131362625)
        val cardImageLayout =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362626) ?: missing(2131362626)
        val cardBack =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362627) ?: missing(2131362627)
        val backCardImageLayout =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362628) ?: missing(2131362628)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131363343) ?: missing(2131363343)
        val nationality = ViewBindings.findChildViewById<FontTextView>(view, 2131363822) ?: missing(2131363822)
        val title1 = ViewBindings.findChildViewById<FontTextView>(view, 2131363914) ?: missing(2131363914)
        ViewBindings.findChildViewById<RoundTextView>(view, 2131364103) ?: missing(2131364103)
        ViewBindings.findChildViewById<RoundTextView>(view, 2131364104) ?: missing(2131364104)
        ViewBindings.findChildViewById<FontTextView>(view, 2131364105) ?: missing(2131364105)
        ViewBindings.findChildViewById<FontTextView>(view, 2131364106) ?: missing(2131364106)
        ViewBindings.findChildViewById<View>(view, 2131364342) ?: missing(2131364342)
        val birthNameQLayout =
            ViewBindings.findChildViewById<LinearLayout>(view, 2131364347) ?: missing(2131364347)
        val fullNameLayout =
            ViewBindings.findChildViewById<LinearLayout>(view, 2131364387) ?: missing(2131364387)
        // Throws ClassCastException if the layout root is not a RelativeLayout.
        AuthActivityBinding(
            view as RelativeLayout, back, title, help, scanLoadingFront, scanLoadingBack,
            fullName, cardNum, birthName, cardFront, cardImageLayout, cardBack,
            backCardImageLayout, nationality, title1, birthNameQLayout, fullNameLayout
        )
    }

    /**
     * Both card sides share this code, so onActivityResult picks the side from the returned
     * contentType extra rather than from the code.
     */
    val cameraRequestCode = 1

    /**
     * Marks results coming back from AuthChooseCountryActivity.
     */
    val countryRequestCode = 2

    /**
     * Starts at 44 and is replaced by the default pick from the loaded list, by KycInfo.countryId,
     * or by the picker's result.
     */
    var selectedCountryId: Int = 44

    /**
     * Stays null until the country list loads; until then, tapping the title does nothing.
     */
    var countryList: ArrayList<ChooseCountry>? = null

    /**
     * Set to 1 only when the passed KycInfo has audit status 1; the help button finishes the
     * screen only in that state.
     */
    var kycAuditStatus = 0
    /**
     * Compressed front copy last shown by showIdCardImage; each new capture or restore replaces
     * it.
     */
    var frontImageFile: File? = null
    /**
     * Compressed back copy last shown by showIdCardImage; each new capture or restore replaces it.
     */
    var backImageFile: File? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.back.setOnClickListener { finish() }
        // Opens the picker with the full list and the current id, and the chosen id comes back
        // under countryRequestCode.
        binding.title.setOnClickListener {
            countryList?.let {
                val intent = Intent(this, AuthChooseCountryActivity::class.java)
                intent.putParcelableArrayListExtra("countryList", it)
                intent.putExtra("currentCountryId", selectedCountryId)
                startActivityForResult(intent, countryRequestCode)
            }
        }
        binding.help.setOnClickListener {
            if (kycAuditStatus == 1) {
                finish()
            }
        }
        // Both sides write to the same output path from AmountFormatUtil.getOutputFile, and
        // onActivityResult reads that same path. A new capture therefore overwrites the previous
        // raw file before showIdCardImage makes the per-side compressed copy.
        binding.cardFront.setOnClickListener {
            val intent = Intent(this, CameraActivity::class.java)
            intent.putExtra(
                CameraActivity.KEY_OUTPUT_FILE_PATH,
                AmountFormatUtil.getOutputFile(applicationContext).absolutePath
            )
            // The content type tells the camera which side to frame. onActivityResult matches the
            // returned contentType against "IDCardFront" and "IDCardBack".
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            startActivityForResult(intent, cameraRequestCode)
        }
        binding.cardBack.setOnClickListener {
            val intent = Intent(this, CameraActivity::class.java)
            intent.putExtra(
                CameraActivity.KEY_OUTPUT_FILE_PATH,
                AmountFormatUtil.getOutputFile(applicationContext).absolutePath
            )
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
            startActivityForResult(intent, cameraRequestCode)
        }
        // This view is found by id here because the binding lookup for it discards the result.
        findViewById<View>(2131364103).setOnClickListener(app.auth.AuthActionListener(this, 0))
        // The country request runs asynchronously, so OCR and face initialisation proceed without
        // waiting for it.
        loadCountryList()
        initOCR()
        initFace()
    }

    private fun initOCR() {
        // Success and failure of token setup are both ignored here; recognizeIdCard shows its own
        // error toast when a recognition call fails.
        OCR.getInstance(this).initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {}
            override fun onError(error: OCRError) {}
        }, applicationContext)
    }

    private fun initFace() {
        FaceSDKManager.getInstance().initialize(
            applicationContext, "YOUR_FACE_LICENSE_ID",
            "idl-license.face-android"
        )
        // The config object is read, adjusted field by field, and then assigned back at the end of
        // this method.
        val faceConfig = FaceSDKManager.getInstance().faceConfig

        // 模糊度
        faceConfig.blurnessValue = 0.5f
        // 光照
        faceConfig.brightnessValue = 40f
        // 裁剪人脸大小
        faceConfig.cropFaceValue = 400
        // 人脸yaw,pitch,row角度
        faceConfig.headPitchValue = 10
        faceConfig.headRollValue = 10
        faceConfig.headYawValue = 10
        // 最小人脸检测
        faceConfig.minFaceSize = 200
        faceConfig.notFaceValue = 0.6f
        // 人脸遮挡范围 （0-1）
        faceConfig.occlusionValue = 0.5f
        // 是否开启活体检测
        faceConfig.setLivenessRandom(true)
        // 开启动作活体数量
        faceConfig.livenessRandomCount = 2
        // 是否开启质量检测
        faceConfig.isCheckFaceQuality = true
        // 是否开启提示音
        faceConfig.setSound(false)

        faceConfig.faceDecodeNumberOfThreads = 2

        // 设置参数
        FaceSDKManager.getInstance().faceConfig = faceConfig
    }

    private fun loadCountryList() {
        // The loading dialog is shown before the request is subscribed.
        LoadingDialog(this, "getCountryList").show()
        // A ReplaySubject buffers what the source emits, so the subscriber attached below still
        // receives the list even if the IO-thread source emits before that subscription exists.
        val subject = io.reactivex.subjects.ReplaySubject.create<ArrayList<ChooseCountry>>()
        // The work runs on the IO scheduler, and results are delivered on the main thread so
        // onCountryListLoaded can touch views.
        io.reactivex.Observable.create(RxActionHandler.ERROR_PRINTER_29 as io.reactivex.ObservableOnSubscribe<ArrayList<ChooseCountry>>).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // Uses the four-argument form: onNext handles the list, onError prints the stack trace,
        // onComplete runs TaskRunnable.COUNTRY_LIST, and onSubscribe does nothing.
        val disposable = subject.subscribe(
            { onCountryListLoaded(it) },
            { it.printStackTrace() },
            app.auth.TaskRunnable.COUNTRY_LIST,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        // Hands the subscription to the base activity's disposable tracking.
        addDisposable(disposable)
    }

    /**
     * Without a KycInfo extra, a default country is applied. With one, the saved images, country
     * and text fields are restored.
     */
    fun onCountryListLoaded(countries: ArrayList<ChooseCountry>) {
        countryList = countries
        val kycInfo = intent.getParcelableExtra<KycInfo>("kycInfo")
        if (kycInfo == null) {
            // Prefers id 44, otherwise the first entry. For example, [7, 44] picks 44 and hides
            // the given-name row, while [7, 9] picks 7 and shows it. An empty list changes
            // nothing, so selectedCountryId stays 44 and the nationality text is left unset.
            val country = countries.find { o ->
                o.id == 44
            } ?: countries.firstOrNull()
            country?.let {
                binding.nationality.text = country.nameLocal
                selectedCountryId = country.id
                if (country.id == 44) {
                    binding.birthNameQLayout.visibility = View.GONE
                } else {
                    binding.birthNameQLayout.visibility = View.VISIBLE
                }
            }
        } else {
            // Any other audit status leaves kycAuditStatus at 0.
            if (kycInfo.kycAuditStatus == 1) {
                kycAuditStatus = 1
            }

            // downloadOnly fetches the stored image as a file. That file is then passed through
            // showIdCardImage exactly like a fresh capture, so it is compressed and shown in the
            // front box. Clearing the load does nothing.
            Glide.with(this)
                .downloadOnly()
                .load(kycInfo.frontCertificateUrl)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(file: File, transition: Transition<in File>?) {
                        val idCardParams = IDCardParams()
                        idCardParams.imageFile = file
                        idCardParams.idCardSide = "front"
                        showIdCardImage(idCardParams)
                    }

                    override fun onLoadCleared(drawable: Drawable?) {
                    }
                })
            // Same as the front, but the file is tagged "back" so it lands in the back box.
            Glide.with(this)
                .downloadOnly()
                .load(kycInfo.backCertificateUrl)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(file: File, transition: Transition<in File>?) {
                        val idCardParams = IDCardParams()
                        idCardParams.imageFile = file
                        idCardParams.idCardSide = "back"
                        showIdCardImage(idCardParams)
                    }

                    override fun onLoadCleared(drawable: Drawable?) {
                    }
                })
            // These fields are set at once, while the two images arrive later through the Glide
            // callbacks.
            selectedCountryId = kycInfo.countryId
            binding.nationality.text = kycInfo.countryNameLocal
            binding.cardImageLayout.visibility = View.VISIBLE
            binding.backCardImageLayout.visibility = View.VISIBLE
            binding.cardNum.setText(kycInfo.certificateNumber)
            binding.fullName.setText(kycInfo.name)
            // For 44, only the full name is shown. Otherwise the surname label is used, and
            // givenName goes into the birth-name field while name stays in fullName.
            if (kycInfo.countryId == 44) {
                binding.title1.text = getString(R.string.auth_full_name)
                binding.fullNameLayout.visibility = View.VISIBLE
                binding.birthNameQLayout.visibility = View.GONE
            } else {
                binding.title1.text = getString(R.string.auth_surname)
                binding.birthNameQLayout.visibility = View.VISIBLE
                binding.birthName.setText(kycInfo.givenName)
            }
        }
    }

    /**
     * Shows the spinner and the preview for the side at once, then runs OCR asynchronously. Both
     * callbacks stop the spinner for the same side.
     */
    fun recognizeIdCard(idCardSide: String, filePath: String) {
        val param = IDCardParams()
        param.imageFile = File(filePath)
        param.idCardSide = idCardSide
        // 是否检测图像朝向
        param.setDetectDirection(true)
        param.setImageQuality(20)
        if (idCardSide == "front") {
            binding.scanLoadingFront.visibility = View.VISIBLE
            binding.scanLoadingFront.startAnimation()
        } else {
            binding.scanLoadingBack.visibility = View.VISIBLE
            binding.scanLoadingBack.startAnimation()
        }
        // The preview appears before recognition finishes, so the capture stays visible even if
        // OCR fails.
        showIdCardImage(param)
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                hideScanLoading(idCardSide)
                Log.d("auth", "result:" + result.toString())
                // Only a non-empty "front" result fills fields; back-side results are logged and
                // nothing else.
                if (result != null && !TextUtils.isEmpty(result.idCardSide)) {
                    if (result.idCardSide == "front") {
                        result.name?.let {
                            binding.fullName.setText(it.toString())
                            // Moves the cursor to the end of the inserted text.
                            binding.fullName.setSelection(binding.fullName.text.toString().length)
                        }
                        result.idNumber?.let {
                            binding.cardNum.setText(it.toString())
                            binding.cardNum.setSelection(binding.cardNum.text.toString().length)
                        }
                    }
                }
            }

            override fun onError(error: OCRError) {
                hideScanLoading(idCardSide)
                ToastHelper.getInstance().show(error.message)
            }
        })
    }

    /**
     * Any side other than "front" is treated as the back.
     */
    fun hideScanLoading(idCardSide: String) {
        if (idCardSide == "front") {
            binding.scanLoadingFront.visibility = View.GONE
            binding.scanLoadingFront.stopAnimation()
        } else {
            binding.scanLoadingBack.visibility = View.GONE
            binding.scanLoadingBack.stopAnimation()
        }
    }

    /**
     * Any side value other than "front" takes the back branch. Each side uses one drawable as both
     * placeholder and error image, so a failed load shows that placeholder.
     */
    fun showIdCardImage(param: IDCardParams) {
        if (param.idCardSide == "front") {
            // Compressed copies overwrite fixed names in filesDir, so a new capture of a side
            // replaces the last one; each box shows its side's copy, read afresh (no cache).
            // The back side uses "ID_CARD_reverse.jpg".
            frontImageFile = ImageUtils.compressImage(
                param.imageFile,
                File(this.filesDir, "ID_CARD_front.jpg")
            )
            Glide.with(this)
                .load(frontImageFile)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(2131230833)
                        .error(2131230833)
                )
                .into(binding.cardFront)
            // Makes the front image container visible once a front image is shown, which also
            // covers the restore path.
            binding.cardImageLayout.visibility = View.VISIBLE
        } else {
            backImageFile =
                ImageUtils.compressImage(param.imageFile, File(this.filesDir, "ID_CARD_reverse.jpg"))
            Glide.with(this)
                .load(backImageFile)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(2131230834)
                        .error(2131230834)
                )
                .into(binding.cardBack)
            binding.backCardImageLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Cancelled results, a null intent, and an empty or unknown contentType are all ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            data?.let {
                val contentType: String? = it.getStringExtra("contentType")
                // Recomputes the same path the camera was told to write to, so getOutputFile must
                // return the same location on each call.
                val filePath = AmountFormatUtil.getOutputFile(applicationContext).absolutePath
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront" == contentType) {
                        recognizeIdCard("front", filePath)
                    } else if ("IDCardBack" == contentType) {
                        recognizeIdCard("back", filePath)
                    }
                }
            }
        } else if (requestCode == countryRequestCode && resultCode == RESULT_OK) {
            // Falls back to the current id when the intent or the extra is missing.
            selectedCountryId =
                data?.getIntExtra("currentCountryId", selectedCountryId) ?: selectedCountryId
            // If the list is null or holds no match, the UI is left unchanged, but
            // selectedCountryId has already taken the new value. For example, a returned 12 that
            // is not in the list becomes the selected id while the nationality text stays as
            // before.
            countryList?.let { list ->
                list.find {
                    return@find it.id == selectedCountryId
                }
            }?.let {
                binding.nationality.text = it.nameLocal
                if (it.id == 44) {
                    binding.birthNameQLayout.visibility = View.GONE
                    binding.title1.text = getString(R.string.auth_full_name)
                } else {
                    binding.birthNameQLayout.visibility = View.VISIBLE
                    binding.title1.text = getString(R.string.auth_surname)
                }
            }
        }
    }

    /**
     * Each native and SDK release runs inside one try. Any Throwable is printed, so destruction
     * still completes, but releases after the failing one are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // 释放内存资源
            CameraNativeHelper.release()
            // 释放内存资源
            OCR.getInstance(this).release()
            FaceSDKManager.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The first read of binding, which is the back-button setup in onCreate, triggers the
     * inflation and the required-view checks.
     */
    override val binding: AuthActivityBinding get() = bindingLazy.value
}
