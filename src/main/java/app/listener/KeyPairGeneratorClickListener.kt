/*
 * Handles clicks on the key pair generator screen: kind 0 copies the public key, and any other
 * kind opens the generator history route with the presenter's password and chainId.
 */
package app.listener

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.plugin.eos.presenter.KeyPairGeneratorPresenter
import io.solvotec.application.view.activity.KeyPairGeneratorActivity

class KeyPairGeneratorClickListener(
    private val activity: KeyPairGeneratorActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            activity.copyPublicKey()
        } else {
            // The presenter must be a KeyPairGeneratorPresenter, or the cast throws
            // ClassCastException.
            ARouter.getInstance().build("/main/activity/keypair/generator/history")
                .withString("password", (activity.presenter as KeyPairGeneratorPresenter).password)
                .withInt(
                    "chainId",
                    (activity.presenter as KeyPairGeneratorPresenter).chainId
                ).navigation()
        }
    }
}
