package io.solvotec.application.view.activity

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.view.ISelectVote
import io.solvotec.jeos.net.response.AccountResponse
import app.tron.BaseDynamicMvpActivity
import app.ui.binding.DetailPanelBinding
import app.dialog3.LoadingDialog
import app.listener.ClickDispatcher2

@Route(path = "/main/activity/select/vote")
class SelectVoteActivity : BaseDynamicMvpActivity<DetailPanelBinding>(), ISelectVote {
    companion object {
        /**
         * 默认值
         */
        const val NO_VALUE: Int = 0
    }


    override fun getLayoutId(): Int {
        return 1
    }

    override fun getPresenterPackage(): String {
        return "SelectVotePresenter"
    }

    override fun initData() {
        transparencyBar(this)


        binding.avatarIcon.setOnClickListener(ClickDispatcher2(this, 1))
    }

    override val binding: DetailPanelBinding by lazy {
        DetailPanelBinding.inflate(layoutInflater)
    }

    /**
     * These getters give the binding's views and held state to callers that use this activity as
     * an ISelectVote.
     */
    override fun getAccountResponse(): AccountResponse? {
        return accountResponse
    }

    override fun getLLSelectAgene(): LinearLayout {
        return binding.llSelectAgene
    }

    override fun getLLSelectVote(): LinearLayout {
        return binding.llSelectVote
    }

    override fun getRLSelectClickNode(): RelativeLayout {
        return binding.rlSelectClickNode
    }

    override fun getTVSelectAgent(): TextView {
        return binding.tvSelectAgent
    }

    override fun getTVSelectAgentName(): TextView {
        return binding.tvSelectAgentName
    }

    override fun getTVSelectAgentVote(): TextView {
        return binding.tvSelectAgentVote
    }

    override fun getTVSelectAgentWeight(): TextView {
        return binding.tvSelectAgentWeight
    }

    override fun getTVSelectAlready(): TextView {
        return binding.tvSelectAlready
    }

    override fun getTVSelectIntroduce(): TextView {
        return binding.tvSelectIntroduce
    }

    override fun getTVSelectVote(): TextView {
        return binding.tvSelectVote
    }

    override fun getTVSelectWeight(): TextView {
        return binding.tvSelectWeight
    }

    override fun getWallet(): WalletTable? {
        return wallet
    }

    override fun getloaging(): LoadingDialog? {
        return loading
    }

    override fun getrLSelectClickAgent(): RelativeLayout {
        return binding.rlSelectClickAgent
    }

    /**
     * Until this is called, getAccountResponse returns null; the same holds for setWallet and
     * getWallet.
     */
    override fun setAccountResponse(accountResponse: AccountResponse) {
        this.accountResponse = accountResponse
    }

    override fun setWallet(wallet: WalletTable) {
        this.wallet = wallet
    }

    private var accountResponse: AccountResponse? = null
    private var wallet: WalletTable? = null
    /**
     * Created with this activity as its context when the object is constructed, before onCreate.
     * Since it is never null, getloaging never returns null despite its nullable type.
     */
    var loading: LoadingDialog = LoadingDialog(this, "test")

}
