/*
 * Handles the buttons of the key pair generator screen: index 0 just closes it, 1 copies the
 * private key, and any other index returns the key pair to the caller.
 */
package app.listener

import android.app.Activity
import android.content.Intent
import android.view.View
import app.dialog2.DialogManager
import io.solvotec.application.view.activity.KeyPairGeneratorActivity

class KeyPairClickListener2(private val activity: KeyPairGeneratorActivity, private val pos:Int) :View.OnClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
        const val COPY = 1
    }
    override fun onClick(v: View?) {
        when(pos){
            DEFAULT_INDEX->{
                activity.finish()
            }
            COPY->{
                activity.copyPrivateKey()
            }
            else->{
                // The "confirmBackUp" dialog is dismissed before the key pair is sent back under
                // "keyPairBean" with RESULT_OK.
                DialogManager.getInstance().dismissByTag("confirmBackUp")
                val intent = Intent()
                intent.putExtra("keyPairBean",activity.keyPair)
                activity.setResult(Activity.RESULT_OK,intent)
                activity.finish()
            }
        }
    }


}
