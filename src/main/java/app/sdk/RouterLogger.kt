/*
 * Serves two libraries from one class: it is ARouter's logger, which sends tagged messages to
 * Android's log, and WCDB's database error handler, which on corruption closes the database and
 * deletes its files. Both log flags live in the companion object, so showLog or showStackTrace
 * called on any instance changes output for every instance. The four single-message log methods
 * append a caller-frame suffix built by getStackTrace. The companion also holds a WeChat sharing
 * helper that wraps a bitmap or a web page in a SendMessageToWX request and hands it to the given
 * IWXAPI.
 */
package app.sdk

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Pair
import app.util.ImageUtils
import com.alibaba.android.arouter.facade.template.ILogger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.wcdb.DatabaseErrorHandler
import com.tencent.wcdb.database.SQLiteDatabase
import com.tencent.wcdb.database.SQLiteException
import com.tencent.wcdb.support.Log
import java.io.File
import java.util.Objects

class RouterLogger : DatabaseErrorHandler, ILogger {
    override fun debug(tag: String?, msg: String?) {
        if (isDebugEnabled) {
            // Index 3 is taken as the frame of whoever called this method, past the stack-walk
            // frames and this method itself; calling it through another wrapper would shift which
            // frame is reported.
            val ste = Thread.currentThread().stackTrace[3]
            android.util.Log.d(
                if (TextUtils.isEmpty(tag)) "ARouter::" else tag,
                msg + getStackTrace(ste)
            )
        }
    }

    override fun info(tag: String?, msg: String?) {
        if (isDebugEnabled) {
            val ste = Thread.currentThread().stackTrace[3]
            android.util.Log.i(
                if (TextUtils.isEmpty(tag)) "ARouter::" else tag,
                msg + getStackTrace(ste)
            )
        }
    }

    override fun warning(tag: String?, msg: String?) {
        if (isDebugEnabled) {
            val ste = Thread.currentThread().stackTrace[3]
            android.util.Log.w(
                if (TextUtils.isEmpty(tag)) "ARouter::" else tag,
                msg + getStackTrace(ste)
            )
        }
    }

    override fun error(tag: String?, msg: String?) {
        if (isDebugEnabled) {
            val ste = Thread.currentThread().stackTrace[3]
            android.util.Log.e(
                if (TextUtils.isEmpty(tag)) "ARouter::" else tag,
                msg + getStackTrace(ste)
            )
        }
    }

    override fun error(tag: String?, msg: String?, tr: Throwable?) {
        if (isDebugEnabled) {
            // Unlike the other log methods, this one adds no frame suffix and leaves the
            // throwable's trace to Log.e.
            android.util.Log.e(if (TextUtils.isEmpty(tag)) "ARouter::" else tag, msg, tr)
        }
    }

    override fun showLog(showLog: Boolean) {
        // Writes the shared companion flag, so it gates logging for every instance.
        isDebugEnabled = showLog
    }

    override fun showStackTrace(showTrace: Boolean) {
        logStackTrace = showTrace
    }

    override fun getDefaultTag(): String {
        return "ARouter::"
    }

    override fun monitor(info: String?) {}

    override fun isMonitorMode(): Boolean {
        return false
    }

    companion object {
        var isDebugEnabled: Boolean = false
        var logStackTrace = false

        /**
         * The empty suffix comes first so that the database file itself is deleted, followed by
         * sidecar files such as the rollback journal and the write-ahead log.
         */
        val dbFileSuffixes = arrayOf(
            "", "-journal", "-wal", ".sm", ".bak", "-vfslog", "-vfslo1"
        )

        /**
         * The result is always bracketed. With logStackTrace off it is "[ ] ". With it on it
         * reads, for example, "[ThreadId=2 & ThreadName=main & FileName=A.kt & ClassName=A &
         * MethodName=run & LineNumber=40 ] ", where the thread details come from the calling
         * thread rather than from ste.
         */
        fun getStackTrace(ste: StackTraceElement): String {
            val buffer = StringBuilder()
            buffer.append("[")
            if (logStackTrace) {
                val threadName = Thread.currentThread().name
                val fileName = ste.fileName
                val className = ste.className
                val methodName = ste.methodName
                val threadId = Thread.currentThread().id
                val lineNumber = ste.lineNumber

                buffer.append("ThreadId").append("=").append(threadId)
                buffer.append(" & ")
                buffer.append("ThreadName").append("=").append(threadName)
                buffer.append(" & ")
                buffer.append("FileName").append("=").append(fileName)
                buffer.append(" & ")
                buffer.append("ClassName").append("=").append(className)
                buffer.append(" & ")
                buffer.append("MethodName").append("=").append(methodName)
                buffer.append(" & ")
                buffer.append("LineNumber").append("=").append(lineNumber)
            }
            buffer.append(" ] ")
            return buffer.toString()
        }

        /**
         * Appends the current time in milliseconds to the tag, and the result is used as the
         * transaction id, so requests made in different milliseconds get different ids.
         */
        fun appendTimestamp(tag: String): String {
            return tag + System.currentTimeMillis()
        }

        fun shareToWeChat(
            wxApi: IWXAPI, type: Int, scene: Int,
            bm: Bitmap?, thumbBm: Bitmap?, title: String?,
            description: String?, url: String?
        ) {
            // Type 0 sends the bitmap as an image. Any other type sends a web page link with a
            // title and description, where bm serves only for the thumbnail. In both cases a
            // non-zero scene selects the timeline and zero selects the one-to-one session.
            if (type == 0) {
                //初始化一个WXImageObject对象,填充一个bitmap
                val imgObj = WXImageObject(bm)
                //用WXImageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage()
                msg.mediaObject = imgObj
                // The thumbnail prefers thumbBm and otherwise scales bm to 150 by 150. bm!! holds
                // because the condition leaves bm non-null whenever thumbBm is null. With neither
                // bitmap, no thumbnail data is set.
                if (bm != null || thumbBm != null) {
                    val thumbBitmap = thumbBm
                        ?: Bitmap.createScaledBitmap(bm!!, 150, 150, true)
                    msg.thumbData = ImageUtils.toPngBytes(thumbBitmap)
                }
                //构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = appendTimestamp("img")
                req.message = msg
                req.scene =
                    if (scene != 0) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                //调用api接口发送数据到微信
                wxApi.sendReq(req)
            } else {
                //初始化一个WXWebpageObject，填写url
                val webPage = WXWebpageObject()
                webPage.webpageUrl = url
                //用WXWebpageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(webPage)
                msg.title = title
                msg.description = description
                if (bm != null || thumbBm != null) {
                    val thumbBitmap = thumbBm
                        ?: Bitmap.createScaledBitmap(bm!!, 150, 150, true)
                    msg.thumbData = ImageUtils.toPngBytes(thumbBitmap)
                }
                //构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = appendTimestamp("webpage")
                req.message = msg
                req.scene =
                    if (scene != 0) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                //调用api接口发送数据到微信
                wxApi.sendReq(req)
            }
        }
    }

    /**
     * A closed database has its files removed at once by its own path. For an open one, the
     * attached databases are read first, and if that throws the list stays null. The close comes
     * next, and its failure is ignored. The finally block then deletes the files of every path in
     * the list, or of the main path when no list was read.
     */
    override fun onCorruption(dbObj: SQLiteDatabase) {
        Log.e(
            "WCDB.DefaultDatabaseErrorHandler",
            "Corruption reported by sqlite on database: " + dbObj.path
        )
        if (!dbObj.isOpen) {
            deleteDatabaseFiles(dbObj.path)
            return
        }

        var attachedDbs: List<Pair<String, String>>? = null
        try {
            attachedDbs = dbObj.attachedDbs
        } catch (ex: SQLiteException) {
            // Ignore.
        }
        // Reading the trace callback checks, under the database's lock, that it is still open; keep
        // it before dbObj.close() below.
        dbObj.traceCallback
        try {
            dbObj.close()
        } catch (ex: SQLiteException) {
            // Ignore.
        } finally {
            if (attachedDbs != null) {
                for (p in attachedDbs) {
                    deleteDatabaseFiles(p.second)
                }
            } else {
                deleteDatabaseFiles(dbObj.path)
            }
        }
    }

    /**
     * Returns without deleting for an in-memory database, matched case-insensitively, and for a
     * path that is empty after trimming spaces and control characters. File.delete results are
     * ignored, so absent suffix files are skipped quietly.
     */
    fun deleteDatabaseFiles(path: String) {
        if (path.equals(":memory:", ignoreCase = true)) {
            return
        }
        if (path.trim { it <= ' ' }.length == 0) {
            return
        }
        Log.e("WCDB.DefaultDatabaseErrorHandler", "Remove database file: $path")
        for (suffix in dbFileSuffixes) {
            File(path + suffix).delete()
        }
    }
}
