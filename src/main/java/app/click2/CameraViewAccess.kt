package app.click2

import com.luck.picture.lib.camera.CustomCameraView
import com.luck.picture.lib.camera.listener.ClickListener
import com.luck.picture.lib.camera.view.CaptureLayout

// ViewClickDispatcher kinds 0 and 1 are PictureSelector's own camera clicks (the flash button of
// CustomCameraView, the left button of CaptureLayout). The fields and the method they use are
// private in the library, so they are reached here by name.

/** The flash mode of the camera view (33 auto, 34 on, 35 off). */
var CustomCameraView.count: Int
    get() = CustomCameraView::class.java.getDeclaredField("type_flash").also { it.isAccessible = true }.getInt(this)
    set(value) = CustomCameraView::class.java.getDeclaredField("type_flash").also { it.isAccessible = true }.setInt(this, value)

/** Applies [count] to the flash icon and the image capture. */
fun CustomCameraView.update() {
    CustomCameraView::class.java.getDeclaredMethod("setFlashMode").also { it.isAccessible = true }.invoke(this)
}

/** The listener of the layout's left button, if one is set. */
val CaptureLayout.c: ClickListener?
    get() = CaptureLayout::class.java.getDeclaredField("leftClickListener").also { it.isAccessible = true }.get(this) as ClickListener?
