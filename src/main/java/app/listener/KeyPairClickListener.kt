/*
 * Handles the copy buttons of the key pair screen: mode 0 copies the private key, and any other
 * mode opens a copy dialog showing both keys as labelled text.
 */
package app.listener

import android.view.View
import io.solvotec.application.view.activity.KeyPairGeneratorActivity

class KeyPairClickListener(
    private val activity: KeyPairGeneratorActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.copyPrivateKey()
            }
            else -> {
                activity.showCopyDialog("Private Key:\n\n${activity.binding.privateKeyText.text}\n\nPublic Key:\n\n${activity.binding.publicKeyText.text}")
            }
        }
    }
}
