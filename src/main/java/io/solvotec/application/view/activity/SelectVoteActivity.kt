/*
 * Vote selection screen that exposes the views of its layout through the ISelectVote interface.
 * getPresenterPackage returns the name SelectVotePresenter as a string, and getLayoutId returns a
 * fixed value. Each interface property is a getter that reads from the lazily inflated binding, so
 * every access returns the same view object. The account, wallet and loading dialog are held as
 * fields that the interface also declares.
 */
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
class SelectVoteActivity : BaseDynamicMvpActivity(), ISelectVote {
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

    /**
     * Only sets the status bar and the avatar icon's click listener; no other view content is
     * filled here.
     */
    override fun initData() {
        transparencyBar(this)


        binding.avatarIcon.setOnClickListener(ClickDispatcher2(this, 1))
    }

    override val binding: DetailPanelBinding by lazy {
        DetailPanelBinding.inflate(layoutInflater)
    }


    /**
     * The interface names don't match the binding names, and these getters are the only link
     * between them, so renaming a view in the layout means changing its getter here.
     */
    override val lLSelectAgene: LinearLayout
        get() = binding.infoPanel

    override val lLSelectVote: LinearLayout
        get() = binding.actionPanel

    override val rLSelectClickNode: RelativeLayout
        get() = binding.bottomRow

    override val tVSelectAgent: TextView
        get() = binding.textTitle

    override val tVSelectAgentName: TextView
        get() = binding.textSubtitle

    override val tVSelectAgentVote: TextView
        get() = binding.textPrice

    override val tVSelectAgentWeight: TextView
        get() = binding.textStatus

    override val tVSelectAlready: TextView
        get() = binding.textAmount

    override val tVSelectIntroduce: TextView
        get() = binding.textDate

    override val tVSelectVote: TextView
        get() = binding.textNote

    override val tVSelectWeight: TextView
        get() = binding.textTag


    /**
     * Returns the loading field below; the return type is nullable, but the field itself is never
     * null.
     */
    override fun getloaging(): LoadingDialog? {
        return loading
    }

    /**
     * Exposed as a function rather than a property like the other views, but it still reads from
     * the binding, returning its top row.
     */
    override fun getrLSelectClickAgent(): RelativeLayout {
        return binding.topRow
    }



    /**
     * Both start as null and have public setters declared by the interface, so their values are
     * set from outside this class.
     */
    override var accountResponse: AccountResponse? = null
    override var wallet: WalletTable? = null
    /**
     * Created when the activity instance is constructed, with this activity as context and a fixed
     * message string.
     */
    var loading: LoadingDialog = LoadingDialog(this, "test")

}
