package wechat

import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

/** Hands a share to WeChat: type 1 a web page (url, title, description), otherwise the image. */
object WeChatShareUtil {
    /** [scene] is WeChat's: 0 a chat (WXSceneSession), 1 the moments timeline (WXSceneTimeline). */
    @JvmStatic
    fun share(api: IWXAPI, type: Int, scene: Int, bitmap: Bitmap?, thumb: Bitmap?, url: String?, title: String?, description: String?): Boolean {
        val message = if (type == 1) {
            WXMediaMessage(WXWebpageObject(url)).also {
                it.title = title
                it.description = description
            }
        } else {
            WXMediaMessage(WXImageObject(bitmap))
        }
        if (thumb != null) message.setThumbImage(thumb)
        val req = SendMessageToWX.Req()
        req.transaction = "share" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        return api.sendReq(req)
    }
}
