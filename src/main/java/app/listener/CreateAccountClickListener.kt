/*
 * Handles taps on the create-account screen in one of two modes, chosen by which constructor is
 * used: opening the key pair generator, or submitting account creation to the activity's
 * presenter. Creation reads every input from the activity binding at the moment of the click, so
 * the values sent are whatever is typed then.
 */
package app.listener

import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import app.dialog3.ToastHelper
import com.alibaba.android.arouter.launcher.ARouter
import io.solvotec.application.view.activity.CreateAccountActivity

class CreateAccountClickListener : View.OnClickListener {
  /**
   * Mode 1 submits creation and mode 0 opens the generator; only the constructors set it.
   */
  private var mode: Int = 0
  private lateinit var activity: CreateAccountActivity
  private var chainId = 0

  /**
   * Passing the activity first selects mode 1; the two constructors differ only in argument order.
   */
  constructor(activity: CreateAccountActivity, chainId: Int) {
    this.mode = 1
    this.activity = activity
    this.chainId = chainId
  }
  constructor(chainId: Int, activity: CreateAccountActivity) {
    this.mode = 0
    this.activity = activity
    this.chainId = chainId
  }

  override fun onClick(v: View?) {
    when (mode) {
      0 -> {
        // Request code 33 identifies the generator's result when it comes back to the activity.
        ARouter.getInstance().build("/main/activity/keypair/generator")
          .withInt("chainId", chainId)
          .navigation(activity, 33)
      }
      1 -> {
        // Without a default wallet record no creation is attempted, and a toast is shown instead.
        if ((activity.getPresenter() as CreateAccountPresenter).defaultWalletDataTable == null) {
          ToastHelper.instance.show(R.string.stby_str_creater_no_cant_permission)
          return
        }
        val accountName =
          if (chainId == Network.MEETONE.id) {
            activity.binding.meetOneNameInput.text.toString() + activity.binding.suffixInput.text.toString()
          } else {
            activity.binding.accountNameInput.text.toString()
          }
        if (activity.binding.resourceSwitch.isChecked) {
          // With custom resources nothing is sent unless the activity's RAM check passes; the
          // owner and active keys and the RAM, CPU and NET amounts go as raw text.
          if (activity.isRamValid()) {
            (activity.getPresenter() as CreateAccountPresenter).advancedCreate(
              accountName,
              activity.binding.ownerKeyInput.text.toString(),
              activity.binding.activeKeyInput.text.toString(),
              activity.binding.ramInput.text.toString(),
              activity.binding.cpuInput.text.toString(),
              activity.binding.netInput.text.toString()
            )
          }
        } else {
          (activity.getPresenter() as CreateAccountPresenter).normalCreate(
            accountName,
            activity.binding.keyInput.text.toString()
          )
        }
      }
    }
  }
}
