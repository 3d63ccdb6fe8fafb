/*
 * Shows the user centre screen, backed by a UserCentrePresenter and an AvatarCardBinding layout.
 * onCreate makes the status bar transparent and wires the back button. The get overrides hand
 * callers of IUserCentreView the binding view for each slot, and activity results are passed on to
 * activityListener.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IUserCentreView
import com.soldedex.iso.uicore.widget.FontTextView
import app.tron.BaseMvpActivity
import app.wallet4.UserCentrePresenter
import app.ui.binding.AvatarCardBinding
import app.listener.ClickDispatcher2

@Route(extras = 1, path = "/main/activity/user/centre")
/**
 * 用户中心
 */
class UserCentreActivity :BaseMvpActivity<IUserCentreView, UserCentrePresenter>() , IUserCentreView {

    /**
     * Lazy, so the first use of binding inflates AvatarCardBinding and every getter returns views
     * from that one tree.
     */
    override val binding by lazy {
        AvatarCardBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after super, so the base class handles the result first; activityListener then gets
        // the same request code, result code and intent unchanged.
        activityListener.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 状态栏透明
        transparencyBar(this)
        // 返回
        binding.backButton.setOnClickListener(ClickDispatcher2(this, 7))
    }

    /**
     * Getter names do not match the binding ids: the head slot is cardBgImage, the mail arrow is
     * ivCopy and the phone arrow is ivShare, so layout edits must keep this mapping.
     */
    override fun getivHead(): ImageView {
        return binding.cardBgImage
    }

    override fun getivMailArrow(): ImageView {
        return binding.ivCopy
    }

    override fun getivPhoneArrow(): ImageView {
        return binding.ivShare
    }

    /**
     * Click rows map in order: cloud to textLayoutOne, head to Two, mail to Three, phone to Four,
     * sign to Five and update to Six, while delete takes textLayoutSeven.
     */
    override fun getrlClickCloud(): RelativeLayout {
        return binding.textLayoutOne
    }

    override fun getrlClickHead(): RelativeLayout {
        return binding.textLayoutTwo
    }

    override fun getrlClickMail(): RelativeLayout {
        return binding.textLayoutThree
    }

    override fun getrlClickPhone(): RelativeLayout {
        return binding.textLayoutFour
    }

    override fun getrlClickSign(): RelativeLayout {
        return binding.textLayoutFive
    }

    override fun getrlClickUpdate(): RelativeLayout {
        return binding.textLayoutSix
    }

    override fun getrlDelete(): RelativeLayout {
        return binding.textLayoutSeven
    }

    /**
     * Text slots also cross names: contact reads applyDate, name reads defiAddress, mail reads
     * defiName and phone reads defiRole.
     */
    override fun gettvCentreCntact(): FontTextView {
        return binding.applyDate
    }

    override fun gettvCentreName(): FontTextView {
        return binding.defiAddress
    }

    override fun gettvMail(): FontTextView {
        return binding.defiName
    }

    override fun gettvPhone(): FontTextView {
        return binding.defiRole
    }

    /**
     * Returns a new presenter on each call.
     */
    override fun createPresenter(): UserCentrePresenter {
        return UserCentrePresenter()
    }




    companion object{
        const val defaultValue = 0
    }
}
