/*
 * Shows a form for changing the cloud backup password, with old, new and confirm fields and a
 * submit button, run by a ModifyCloudBackupPasswordPresenter made in createPresenter. onCreate
 * wires the view tree: it wraps viewParent in a StatusLayout, attaches click handlers to back and
 * submit, and puts a text watcher on each password field. refreshButtonState switches submit
 * between clickable and greyed out. The onDoneView, onEmptyView and onNoNetView callbacks switch
 * the StatusLayout, so they need onCreate to have run first.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IUpdateCloudBackupPwView
import io.solvotec.application.R
import app.tron.BaseMvpActivity
import app.wallet4.ModifyCloudBackupPasswordPresenter
import app.ui.binding.UpdateCloudBackupPwBinding
import status.StatusLayout
import app.listener.DispatchClickListener
import app.listener.ClickHandler
import app.listener.PasswordStrengthWatcher
import app.listener.PasswordTextWatcher
import app.listener.ViewClickHandler
import app.listener.UpdateCloudBackupPwWatcher

@Route(extras = 1, path = "/main/activity/wallet/cloud/backup/pw")
/**
 * 修改云备份密码
 */
class UpdateCloudBackupPwWalletActivity : BaseMvpActivity<IUpdateCloudBackupPwView, ModifyCloudBackupPasswordPresenter>(), IUpdateCloudBackupPwView {

    /** 确认密码是否匹配 */
    override var pwMatch : Boolean = false

    // 状态布局
    lateinit var lLayout: StatusLayout

    /**
     * Inflated on first access and then reused, so every binding call and watcher works on
     * the same view tree.
     */
    override val binding by lazy {
        UpdateCloudBackupPwBinding.inflate(layoutInflater)
    }

    /**
     * Enables submit only when all three fields hold at least one character, with no trimming, so
     * a single space counts. Example: old "a", new empty and again "b" leave submit unclickable
     * with N300 text.
     */
    fun refreshButtonState(){
        if (binding.etNewPw.getText().toString().isNotEmpty()
            && binding.etOldPw.getText().toString().isNotEmpty()
            && binding.etAgainPw.getText().toString().isNotEmpty()
        ){//若可用
            binding.tvSubmit.isClickable = true
            binding.tvSubmit.setTextColor(ContextCompat.getColor(this,R.color.common_main_color))
        }else{
            binding.tvSubmit.isClickable = false
            binding.tvSubmit.setTextColor(ContextCompat.getColor(this,R.color.N300))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 状态栏透明
        transparencyBar(this)
        lLayout = StatusLayout(this,binding.viewParent).apply {
            setOnRetryListener(ViewClickHandler(this@UpdateCloudBackupPwWalletActivity, 8))
        }
        binding.ivBack.setOnClickListener(ClickHandler(this, 15))
        binding.layoutExtra.visibility = View.GONE
        binding.tvSubmit.setOnClickListener(DispatchClickListener(this, 3))
        // setOnClickListener makes a view clickable, so this has to come after the listener is set
        // for submit to start disabled while every field is empty.
        binding.tvSubmit.isClickable = false
        binding.etNewPw.addTextChangedListener(PasswordStrengthWatcher(this))
        binding.etAgainPw.addTextChangedListener(PasswordTextWatcher(this))
        binding.etOldPw.addTextChangedListener( UpdateCloudBackupPwWatcher(this))
    }

    override fun createPresenter(): ModifyCloudBackupPasswordPresenter {
        return ModifyCloudBackupPasswordPresenter()
    }



    override fun onDoneView() {
        // lLayout is lateinit, so calling these status callbacks before onCreate throws
        // UninitializedPropertyAccessException.
        lLayout.showDone()
    }

    override fun onEmptyView() {
        lLayout.showEmpty()
    }

    override fun onNoNetView() {
        lLayout.showNoNet()
    }

    companion object{
        const val defaultValue = 0
    }
}
