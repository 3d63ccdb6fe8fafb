package io.solvotec.application.view.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.listener.ClickDispatcher2
import app.tron.BaseMvpActivity
import app.wallet4.WalletManagePresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IWalletManageView

/**
 * The manage page of the wallet given as "wallet_id": name, account, avatar and the rows
 * (rename, account details, professional settings, backup, wallet info, watch wallet) that
 * WalletManagePresenter fills and wires.
 */
@Route(path = "/main/activity/wallet/manage")
class WalletManageActivity : BaseMvpActivity<IWalletManageView, WalletManagePresenter>(), IWalletManageView {

    class Binding(
        private val rootLayout: LinearLayout,
        @JvmField val backButton: ImageButton,
        @JvmField val avatarImage: ImageView,
        @JvmField val walletNameText: TextView,
        @JvmField val accountNameText: TextView,
        @JvmField val modifyNameLayout: View,
        @JvmField val accountDetailLayout: RelativeLayout,
        @JvmField val proSettingLayout: View,
        @JvmField val backupLayout: View,
        @JvmField val walletInfoLayout: View,
        @JvmField val watchWalletLayout: View
    ) : ViewBinding {
        override fun getRoot(): View = rootLayout

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_wallet_manage, null, false) as LinearLayout
                return Binding(root, root.findViewById(R.id.backButton), root.findViewById(R.id.avatarImage),
                    root.findViewById(R.id.walletNameText), root.findViewById(R.id.accountNameText),
                    root.findViewById(R.id.modifyNameLayout), root.findViewById(R.id.accountDetailLayout),
                    root.findViewById(R.id.proSettingLayout), root.findViewById(R.id.backupLayout),
                    root.findViewById(R.id.walletInfoLayout), root.findViewById(R.id.watchWalletLayout))
            }
        }
    }

    override val binding: Binding by lazy { Binding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener(ClickDispatcher2(this, 10))
    }

    override fun createPresenter(): WalletManagePresenter = WalletManagePresenter()

    override fun getLayoutModifyWalletName(): View = binding.modifyNameLayout

    override fun getTvWalletName(): TextView = binding.walletNameText

    override fun getLayoutAccountDetail(): RelativeLayout = binding.accountDetailLayout

    override fun getTvAccountName(): TextView = binding.accountNameText

    override fun getIvAvatar(): ImageView = binding.avatarImage

    override fun getRlProSetting(): View = binding.proSettingLayout

    override fun getRlBackup(): View = binding.backupLayout

    override fun getViewWalletInfo(): View = binding.walletInfoLayout

    override fun getWatchWalletView(): View = binding.watchWalletLayout

    override fun getFragmentManagerMethod(): FragmentManager = supportFragmentManager
}
