/*
 * Handles clicks on the DApp details screen. Action 0 shares the current DApp: it renders the
 * scroll view into a bitmap and passes it, with the item's name, description and path, to
 * ShareBridge.share through reflection. Any other action finishes the activity. When the presenter
 * has no details item yet, action 0 does nothing.
 */
package app.listener

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.image.ShareUtil
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import io.solvotec.application.view.activity.DappDetailsActivity
import io.solvotec.application.view.utils.ShareBridge
import java.lang.reflect.InvocationTargetException

class DappDetailsClickListener(private val activity: DappDetailsActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(activity) {
                    val item = (presenter as DappDetailsPresenter).dappDetailsBean
                    item?.let {
                        // The bitmap uses the view's on-screen size, not its full scrollable
                        // content, at 2 bytes per pixel in RGB_565, so 1080×1920 takes 4,147,200
                        // bytes. createBitmap rejects a zero width or height, so this needs a
                        // laid-out view.
                        val bitmap = Bitmap.createBitmap(
                            binding.scrollView.width,
                            binding.scrollView.height, Bitmap.Config.RGB_565
                        )
                        val canvas = Canvas(bitmap)
                        binding.scrollView.draw(canvas)
                        val appName = item.appName
                        val description = item.description
                        val path = item.path
                        val shareCallback = NoOpCallback()
                        // ShareBridge.share is looked up by name at runtime
                        try {
                            // The method is static, hence the null receiver. The argument order
                            // must match the declared parameter types exactly, or getMethod fails.
                            // Failures are only printed, including any exception thrown inside
                            // share, which arrives wrapped in InvocationTargetException.
                            ShareBridge::class.java
                                .getMethod(
                                    "share", Context::class.java, String::class.java,
                                    String::class.java, String::class.java, String::class.java,
                                    Bitmap::class.java, ShareUtil.ShareCallback::class.java
                                )
                                .invoke(
                                    null, activity, appName, description,
                                    path, "", bitmap, shareCallback
                                )
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        } catch (e: NoSuchMethodException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: InvocationTargetException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                activity.finish()
            }
        }
    }

}
