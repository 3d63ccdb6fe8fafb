/*
 * Runs a camera QR scan, or decodes an image the user picks, and routes the decoded text. onStart
 * checks camera permission and then starts the preview with scanCallback, shows a rationale
 * dialog, or requests the permission with code 9, which onRequestPermissionsResult handles. The
 * camera path and the image path both pass their text to handleResult. When the "deal" extra is
 * false, handleResult sends the raw text back to the caller. Otherwise it parses the text as JSON
 * and dispatches on its "protocol" field, and text that fails to parse is opened as a link or
 * shown as content. hintCount and manualCloseShown hold the brightness callback's state between
 * calls.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.h_2
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.image.activateWallet
import app.image.checkChainMatch
import app.image.checkChains
import cn.bertsir.zbar.CameraPreview
import cn.bertsir.zbar.view.ScanView
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import com.soldedex.iso.plugin.base.util.ScanProtocolUtil
import com.soldedex.iso.plugin.base.util.SimpleWalletUtil
import com.soldedex.iso.plugin.base.view.IScanView
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.listener.PermissionConstants
import app.ui.binding.ScanBinding
import app.util.DialogUtils
import org.json.JSONObject
import permissions.dispatcher.PermissionUtils
import com.luck.picture.lib.PictureSelector
import app.wallet4.ScanPresenter
import app.wallet4.SimpleWalletLoginCallback
import app.wallet4.SimpleWalletTransferCallback
import app.wallet4.TransferScanCallback
import qrcode.QrDecoder
import cn.bertsir.zbar.ScanCallback
import android.graphics.BitmapFactory
import app.permission.DualTargetPermissionRequest
import router.Router
import app.dialog3.ToastHelper

@Route(path = "/main/activity/scan")
class ScanActivity : BaseMvpActivity<IScanView, ScanPresenter>(), IScanView {

    /**
     * Set once the light has been switched on automatically; after that, the callback no longer
     * hides the bottom layout and the automatic switch never runs again.
     */
    var manualCloseShown = false
    /**
     * Counts callbacks where open is true. It is never reset, so the count covers the whole life
     * of the activity.
     */
    var hintCount = 0
    private var soundPool: SoundPool? = null

    /**
     * Inflates the layout and checks nine children in order, setting id before each lookup so the
     * exception names the first one missing. The root is cast to RelativeLayout. The center view
     * and the toolbar are only checked for presence and are not kept.
     */
    private val viewBinding: ScanBinding by lazy {
        val view = layoutInflater.inflate(2131558544, null, false)
        var id = 2131361934
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (backButton != null) {
            id = 2131362062
            val lightButton = ViewBindings.findChildViewById<FontButton>(view, 2131362062)
            if (lightButton != null) {
                id = com.youth.banner.R.id.center
                if (ViewBindings.findChildViewById<View>(view, com.youth.banner.R.id.center) != null) {
                    id = 2131362231
                    val cameraPreview = ViewBindings.findChildViewById<CameraPreview>(view, 2131362231)
                    if (cameraPreview != null) {
                        id = 2131362749
                        val flashImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362749)
                        if (flashImage != null) {
                            id = 2131362957
                            val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362957)
                            if (bottomLayout != null) {
                                id = 2131363549
                                val scanView = ViewBindings.findChildViewById<ScanView>(view, 2131363549)
                                if (scanView != null) {
                                    id = 2131363627
                                    if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                        id = 2131363890
                                        val tipText = ViewBindings.findChildViewById<FontTextView>(view, 2131363890)
                                        if (tipText != null) {
                                            return@lazy ScanBinding(
                                                view as RelativeLayout,
                                                backButton,
                                                lightButton,
                                                cameraPreview,
                                                flashImage,
                                                bottomLayout,
                                                scanView,
                                                tipText
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val scanCallback = object : ScanCallback {
        override fun onBrightnessChanged(open: Boolean) {
            if (open) {
                viewBinding.bottomLayout.visibility = View.VISIBLE
                // After repeated dark frames, switch the light on automatically
                if (++hintCount > 10 && !manualCloseShown) {
                    manualCloseShown = true
                    viewBinding.cameraPreview.setFlash()
                    viewBinding.tipText.text = getString(R.string.touch_close)
                    viewBinding.flashImage.setImageResource(2131230951)
                }
            } else if (!manualCloseShown) {
                viewBinding.bottomLayout.visibility = View.GONE
            }
        }

        override fun onScanResult(result: String) {
            // Plays the loaded sample, then handles the text, then finishes; any navigation that
            // handleResult starts is launched before this screen closes.
            soundPool!!.play(1, 1f, 1f, 0, 0, 1f)
            handleResult(result)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)

        // Allows at most 10 streams at once on the system audio stream; the sample is loaded with
        // priority 1.
        soundPool = SoundPool(10, AudioManager.STREAM_SYSTEM, 5)
        soundPool?.load(this, 2131820554, 1)

        viewBinding.scanView.setType(ScanView.TYPE_QRCODE)
        viewBinding.backButton.setOnClickListener { finish() }
        // The light button and the bottom layout do the same thing: each toggles the flash.
        viewBinding.lightButton.setOnClickListener { viewBinding.cameraPreview.setFlash() }
        viewBinding.bottomLayout.setOnClickListener { viewBinding.cameraPreview.setFlash() }
    }

    override fun onDestroy() {
        // The camera stops before the sound pool is released and before the superclass runs its
        // own teardown.
        viewBinding.cameraPreview.stop()
        soundPool!!.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera; it is started again only through startScanning, from onStart or after
        // the permission result.
        viewBinding.cameraPreview.stop()
        val scanView = viewBinding.scanView
        scanView.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 9, the code onStart uses, is handled. If the permission is granted,
        // scanning starts. If it is denied and no rationale should be shown, the permission dialog
        // appears. Otherwise the screen closes.
        if (requestCode == 9) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startScanning()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PermissionConstants.CAMERA_PERMISSIONS
                )
            ) {
                DialogUtils.showPermissionDialog(this)
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val scanView = viewBinding.scanView
        scanView.onResume()
    }

    override fun onStart() {
        super.onStart()
        // There are three outcomes: permission held starts scanning, a due rationale shows the
        // agreement dialog with a DualTargetPermissionRequest, and any other case asks directly
        // with code 9.
        if (PermissionUtils.hasSelfPermissions(
                this,
                *PermissionConstants.CAMERA_PERMISSIONS
            )
        ) {
            startScanning()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(
                this,
                *PermissionConstants.CAMERA_PERMISSIONS
            )
        ) {
            DialogUtils.showAgreementDialog(
                DualTargetPermissionRequest(
                    this
                ),
                this,
                getString(R.string.permission_camera_tips)
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                PermissionConstants.CAMERA_PERMISSIONS,
                9
            )
        }
    }

    /**
     * The callback is attached before the preview starts.
     */
    fun startScanning() {
        viewBinding.cameraPreview.setScanCallback(scanCallback)
        viewBinding.cameraPreview.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK is dropped before the request code is checked.
        if (resultCode != RESULT_OK) return

        if (requestCode == 188) {
            val selected = PictureSelector.obtainMultipleResult(data)
            val media = selected[0] ?: return
            // Uses androidQToPath on Android Q and later and path on older versions; a blank path
            // ends here without a toast.
            val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) media.androidQToPath else media.path
            if (path.isNullOrBlank()) return

            try {
                val decoder = QrDecoder.getInstance()
                val bitmap = BitmapFactory.decodeFile(path)
                // Decoding takes two passes. The normal decoder runs first; only if it gives null
                // or empty text does decodeFallback run, with true, on a fresh decode of the same
                // file.
                var result = if (bitmap != null) decoder.decode(bitmap) else ""
                if (result.isNullOrEmpty()) {
                    val fallbackDecoder = QrDecoder.getInstance()
                    result = if (!TextUtils.isEmpty(path)) {
                        fallbackDecoder.decodeFallback(BitmapFactory.decodeFile(path), true)
                    } else {
                        ""
                    }
                }
                // Empty text here reaches handleResult, which shows the no-code toast.
                handleResult(result)
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
                ToastHelper.instance.show(R.string.no_code_image)
            }
        }
    }

    private fun handleResult(result: String?) {
        Log.d("scan", "result received")
        // Null or empty text shows the no-code toast and stops; the code below can then use result
        // with a non-null assertion.
        if (TextUtils.isEmpty(result)) {
            ToastHelper.instance.show(R.string.no_code_image)
            return
        }
        // "deal" defaults to true, so a caller must pass false to get the raw text back through
        // setResult instead of having this screen act on it.
        when (intent.getBooleanExtra("deal", true)) {
            true -> {
                val presenter = getPresenter()
                Log.d("scan", "result received")
                try {
                    // Text that is not JSON throws here and goes to the catch block. JSON whose
                    // protocol is missing or unknown gives an empty or unmatched string, matches
                    // no branch, and nothing is done.
                    val json = JSONObject(result!!)
                    when (json.optString("protocol")) {
                        "WatchWallet" -> {
                            Router.getInstance()
                                .build("/main/activity/scan/content")
                                .withString("content", result)
                                .navigation()
                        }
                        "ScanProtocol" -> {
                            // When the current wallet is a watcher wallet, this branch and the
                            // SimpleWallet transfer branch stop with the same toast.
                            if (CurrentWalletUtil.curWalletTableLiveData.value?.isWatcherWallet() == true) {
                                ToastHelper.instance.show(R.string.transfer_with_watcher_tips)
                            } else {
                                // checkChainMatch gets the payload's blockchain and a
                                // TransferScanCallback that holds the parsed protocol and the
                                // presenter.
                                val scanProtocol = ScanProtocolUtil.convertToScanProtocol(json)
                                checkChainMatch(
                                    scanProtocol.blockchain,
                                    TransferScanCallback(scanProtocol, presenter)
                                )
                            }
                        }
                        "SimpleWallet" -> {
                            // A "login" action goes through checkChains on the EOS chain name; a
                            // "transfer" action goes through activateWallet on the EOS id; any
                            // other action does nothing.
                            if (TextUtils.equals(
                                    json.optString("action"),
                                    "login"
                                )
                            ) {
                                checkChains(
                                    presenter.view?.getContext()!!,
                                    SimpleWalletLoginCallback(json, presenter),
                                    (presenter.view as AppCompatActivity).supportFragmentManager,
                                    false,
                                    Network.EOS.chainName
                                )
                            } else if (TextUtils.equals(
                                    json.optString("action"),
                                    "transfer"
                                )
                            ) {
                                if (CurrentWalletUtil.curWalletTableLiveData.value?.isWatcherWallet() == true) {
                                    ToastHelper.instance.show(R.string.transfer_with_watcher_tips)
                                } else {
                                    val transfer =
                                        SimpleWalletUtil.convertToTransfer(json.toString())
                                    // A transfer whose from value is null is passed as an empty
                                    // string.
                                    activateWallet(
                                        transfer.from ?: "",
                                        SimpleWalletTransferCallback(transfer, presenter),
                                        Network.EOS.id
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Not a protocol payload: open it as a link or show the raw content
                    if (URLUtil.isNetworkUrl(result)) {
                        // Network URLs are posted as a String on the
                        // "open_dapp_with_disclaimer_dialog" event, for whichever observer of that
                        // key picks them up.
                        Log.d("scan", "url")
                        LiveEventBus.get("open_dapp_with_disclaimer_dialog", String::class.java)
                            .post(result)
                    } else {
                        h_2.j(
                            "/main/activity/scan/content",
                            "content",
                            result
                        )
                    }
                    // Only this fallback path finishes through the presenter's view; the protocol
                    // branches do not finish the screen here.
                    presenter.view?.finish()
                }
            }
            else -> {
                // In return mode, the text goes back under "result" with RESULT_OK and the screen
                // closes.
                val data = Intent()
                data.putExtra("result", result)
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    override fun createPresenter(): ScanPresenter {
        return ScanPresenter()
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }

    /**
     * Gives the base activity the lazily built binding.
     */
    override val binding: ScanBinding get() = viewBinding
}
