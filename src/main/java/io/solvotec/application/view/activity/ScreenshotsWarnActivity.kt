/*
 * Warning screen that asks the user to tick three statements before going on with a backup. The
 * is_word extra decides whether each statement names the mnemonic or the key. Each checkbox gets
 * its own listener type, built with this activity and a code. updateConfirmButton recolors the
 * action text according to whether all three boxes are checked, and it runs once at the end of
 * setup. When a launched screen returns RESULT_OK, this screen passes RESULT_OK back and closes.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import listeners.PickerSwitchListener
import listeners.SwitchListener
import app.wallet4.SwitchCheckedListener
import app.activity.BaseActivity2
import app.ui.binding.CheckableItemBinding
import app.listener.ActivityClickListener
import app.listener.ActivityClickListener2

@Route(path = "/main/activity/screenshot/warn")
class ScreenshotsWarnActivity : BaseActivity2() {
    companion object {
        /**
         * 默认值
         */
        const val NO_VALUE: Int = 0
    }

    /**
     * Set from the is_word extra and false when the extra is absent; true selects the mnemonic
     * wording, false the key wording.
     */
    var isWord = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        intent.getIntExtra("chain_id", 0)
        isWord = intent.getBooleanExtra("is_word", false)
        // The templates are string resources filled with String.format, so each template's
        // placeholders must match the arguments passed here.
        binding.optionOne.text = String.format(
            getString(R.string.backup_screenshots_warn_tips1),
            getString(if (isWord) R.string.import_txt_mnemonic else R.string.import_txt_key)
        )
        binding.optionTwo.text = String.format(
            getString(R.string.backup_screenshots_warn_tips2),
            getString(if (isWord) R.string.import_txt_mnemonic else R.string.import_txt_key)
        )
        // This template takes two placeholders, so the same noun is passed twice.
        binding.optionThree.text = String.format(
            getString(R.string.backup_screenshots_warn_tips3),
            getString(if (isWord) R.string.import_txt_mnemonic else R.string.import_txt_key),
            getString(if (isWord) R.string.import_txt_mnemonic else R.string.import_txt_key)
        )

        binding.optionOne.setOnCheckedChangeListener(
            SwitchListener(
                this,
                2
            )
        )

        binding.optionTwo.setOnCheckedChangeListener(
            SwitchCheckedListener(
                this,
                2
            )
        )

        binding.optionThree.setOnCheckedChangeListener(
            PickerSwitchListener(
                this,
                1
            )
        )
        // Runs after the listeners are attached, so the button starts in the state that matches
        // the boxes' initial checked values.
        updateConfirmButton()

        binding.closeButton.setOnClickListener(ActivityClickListener(this, 27))
        binding.actionText.setOnClickListener(
            ActivityClickListener2(
                this,
                29
            )
        )
    }

    override val binding: CheckableItemBinding by lazy {
        CheckableItemBinding.inflate(layoutInflater)
    }

    /**
     * Only changes colors through the view's delegate and does not enable or disable the click
     * listener on actionText; applyCorners is called after the colors change in both branches.
     */
    fun updateConfirmButton() {
        if (binding.optionOne.isChecked && binding.optionTwo.isChecked && binding.optionThree.isChecked) {
            binding.actionText.delegate.backgroundColor = Color.parseColor("#4BC0B9")
            binding.actionText.delegate.let {
                it.strokeColor = Color.parseColor("#13AEB1")
                it.applyCorners()
            }
        } else {
            // When any box is unchecked, the fill and the stroke get the same color.
            binding.actionText.delegate.backgroundColor = Color.parseColor("#cccccc")
            binding.actionText.delegate.let {
                it.strokeColor = Color.parseColor("#cccccc")
                it.applyCorners()
            }
        }
    }


    /**
     * Any other result code, including a cancel, leaves this screen open; requestCode is not
     * checked, so a RESULT_OK from any launched activity closes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

}
