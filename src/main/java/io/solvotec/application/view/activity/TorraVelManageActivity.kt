package io.solvotec.application.view.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.activity.BaseActivity2
import app.callback2.ProgressCallback
import app.callback2.TaskHandle
import app.util.AppUtils
import ble.box.BoxConnectListener
import ble.box.ReadManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import graphics.content.ContentHolder

/**
 * 记忆盒子管理页：连接盒子、显示电量；伴生对象保存盒子里的钱包、盒子名称和密码，供备份、同步、数据管理页面共用。
 */
@Route(path = "/main/activity/memory/box/manage")
class TorraVelManageActivity : BaseActivity2() {

    class Binding(
        private val rootLayout: LinearLayout,
        @JvmField val boxNameText: TextView,
        @JvmField val boxStatusText: TextView,
        @JvmField val ivSurplus: ImageView,
        @JvmField val tvSurplus: TextView,
        @JvmField val actionButton: Button
    ) : ViewBinding {
        override fun getRoot(): View = rootLayout

        /** The top of the screen, which moves up as the content scrolls (MyScrollView). */
        val header: View get() = rootLayout.getChildAt(0)

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_torra_vel_manage, null, false) as LinearLayout
                return Binding(root, root.findViewById(R.id.boxNameText), root.findViewById(R.id.boxStatusText),
                    root.findViewById(R.id.ivSurplus), root.findViewById(R.id.tvSurplus), root.findViewById(R.id.actionButton))
            }
        }
    }

    override val binding: Binding by lazy { Binding.inflate(layoutInflater) }

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The progress dialog of the box password sync (title, progress bar and text). */
    val uiHelper by lazy { app.dialog.ProgressDialog(this) }

    /** 上次提示的时间，重新连接前清零 */
    @JvmField
    var printTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.boxNameText.text = boxName
        binding.actionButton.setOnClickListener {
            if (boxHelper.isConnected()) {
                boxHelper.disconnect()
                showDisconnectedState(true)
            } else {
                printTime = 0L
                connectBluetooth(object : TaskHandle {
                    override fun onConnected(bleDevice: ContentHolder) {
                        binding.boxStatusText.setText(R.string.box_connected)
                        binding.actionButton.setText(R.string.box_disconnect)
                        loadBindData()
                    }

                    override fun cancel() = showDisconnectedState(false)
                })
            }
        }
    }

    fun connectBluetooth(handle: TaskHandle) = boxHelper.submit(handle)

    /** 读取盒子电量，显示剩余电量 */
    fun loadBindData() {
        boxHelper.submit(BoxConnectListener(boxHelper, object : ProgressCallback {
            override fun onProgress(progress: Int, total: Int) {
                binding.tvSurplus.text = String.format("%s%% ${getString(R.string.box_manage_txt_surplus)}", progress)
            }

            override fun error(error: String) = showDisconnectedState(false)
        }))
    }

    /** @param active 是否由用户主动断开 */
    fun showDisconnectedState(active: Boolean) {
        binding.boxStatusText.setText(R.string.box_not_connected)
        binding.actionButton.setText(R.string.box_connect)
        binding.tvSurplus.text = ""
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** 盒子里读出的钱包 */
        @JvmField
        val walletList = ArrayList<WalletTable>()

        /** 盒子名称，写入盒子时作为密码提示（pwdTips） */
        @JvmField
        var boxName = ""

        fun setBoxName(name: String) {
            boxName = name
        }

        val backupType get() = boxName
        val syncCommand get() = boxName

        /** 盒子密码，校验通过后保存；其余名称读的都是它 */
        @JvmField
        var cachedPassword: String? = null
        var sharedPassword: String?
            get() = cachedPassword
            set(value) { cachedPassword = value }
        val boxPassword get() = cachedPassword
        val cloudKey get() = cachedPassword
        val cryptKey get() = cachedPassword

        /** 本机钱包密码 */
        @JvmField
        var localPassword: String? = null
        val localKey get() = localPassword

        /** 修改盒子密码时的旧密码和新密码 */
        @JvmField
        var oldPassword: String? = null
        @JvmField
        var newPassword: String? = null

        /** 盒子的连接和读写（只按协议判断设备，不按名称过滤） */
        internal val boxHelper by lazy { ReadManager(AppUtils.app, arrayOf()) }
        internal val helper get() = boxHelper
        @get:JvmName("instanceValue")
        internal val instance get() = boxHelper
        internal fun getInstance() = boxHelper
        internal fun getManager() = boxHelper
        internal fun getReadManager() = boxHelper
    }
}
