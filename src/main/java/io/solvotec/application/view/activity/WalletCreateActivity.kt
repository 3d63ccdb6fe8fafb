package io.solvotec.application.view.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.listener.DispatchClickListener
import app.tron.BaseMvpActivity
import app.wallet4.WalletCreatePresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IWalletCreateView

/**
 * Creates a wallet of the chain given as "chain_id" (BTC, an EVM chain or TRON): the name field and
 * the next button; WalletCreatePresenter titles the page, makes the keys and saves the wallet (with
 * the "u_pass" extra as password, else it asks for one).
 */
@Route(path = "/main/activity/wallet/create")
class WalletCreateActivity : BaseMvpActivity<IWalletCreateView, WalletCreatePresenter>(), IWalletCreateView {

    class Binding(
        private val rootLayout: LinearLayout,
        @JvmField val backButton: ImageButton,
        @JvmField val titleText: TextView,
        @JvmField val nameInput: AppCompatEditText,
        @JvmField val nextButton: TextView
    ) : ViewBinding {
        override fun getRoot(): View = rootLayout

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_wallet_create, null, false) as LinearLayout
                return Binding(root, root.findViewById(R.id.backButton), root.findViewById(R.id.titleText),
                    root.findViewById(R.id.nameInput), root.findViewById(R.id.nextButton))
            }
        }
    }

    override val binding: Binding by lazy { Binding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener(DispatchClickListener(this, 5))
    }

    override fun createPresenter(): WalletCreatePresenter = WalletCreatePresenter()

    /** The backed-up words come back here (request 200): the presenter then stores the wallet. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityListener.onActivityResult(requestCode, resultCode, data)
    }

    override fun title(): TextView = binding.titleText

    override fun walletName(): AppCompatEditText = binding.nameInput

    override fun getFragmentManagerMethod(): FragmentManager = supportFragmentManager

    override fun next(): View = binding.nextButton
}
