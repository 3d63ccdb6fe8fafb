package app.dialog3

import app.dialog2.BaseDialog
import app.ui.binding.DetailScreenBinding
import com.soldedex.iso.plugin.base.view.CodeRegisterView
import com.soldedex.iso.plugin.base.view.FeedbackView
import com.soldedex.iso.plugin.base.view.GainInvitationCodeView
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.base.view.IChangePwdView
import com.soldedex.iso.plugin.base.view.IWalletManageView

// The views' getters under the property names this package's merged click listeners read
// (ClickHandler, ClickHandler2, ClickListener, ActionClickListener).
internal val IBaseView.context get() = getContext()
internal val IBaseView.bundle get() = getBundle()
internal val IChangePwdView.etNowPwd get() = getEtNowPwd()
internal val IChangePwdView.etNewPwd get() = getEtNewPwd()
internal val IChangePwdView.etReplayPwd get() = getEtReplayPwd()
internal val IChangePwdView.etPwdHint get() = getEtPwdHint()
internal val FeedbackView.imageDataStr get() = getImageDataStr()
internal val FeedbackView.fragmentManagerMethod get() = getFragmentManagerMethod()
internal val CodeRegisterView.codeContent get() = getCodeContent()
internal val CodeRegisterView.fragmentManagerMethod get() = getPSupportFragmentManager()
internal val IWalletManageView.fragmentManagerMethod get() = getFragmentManagerMethod()
internal val GainInvitationCodeView.payWay get() = getPayWay()
internal fun BaseDialog.showDialog() = show()

// VoteTronActivity's selected-votes panel (the grid's footer layout) and its open/close text (nameText).
internal val DetailScreenBinding.layoutSelected get() = footerLayout
internal val DetailScreenBinding.tvPanelToggle get() = nameText
