/*
 * Observes user values for a PersonalFragment. Kind 0 writes a String into the id text. Any other
 * kind ignores its Boolean and switches the layout between logged-out and logged-in states based
 * on the stored user token.
 */
package wallet

import android.view.View
import androidx.lifecycle.Observer
import app.prefs.PreferenceStore
import app.util.Logger2

class UserTokenObserver(private val owner: PersonalFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> owner.binding.idText.text = value as String

            else -> (value as Boolean).let { _ ->
                val token = PreferenceStore.get("key_user_token", "") as String
                Logger2.log("Personal", "getAssignment()   hasToken=${token.isNotBlank()}")
                // A blank token shows the login prompt, hides the info and account groups, and
                // resets the user icon. The other branch reverses all three visibilities but
                // leaves the icon as it is.
                if (token.isBlank()) {
                    owner.binding.loginPrompt.visibility = View.VISIBLE
                    owner.binding.userInfoGroup.visibility = View.GONE
                    owner.binding.accountGroup.visibility = View.GONE
                    owner.binding.ivUserIcon.setImageResource(2131231734)
                } else {
                    owner.binding.loginPrompt.visibility = View.GONE
                    owner.binding.userInfoGroup.visibility = View.VISIBLE
                    owner.binding.accountGroup.visibility = View.VISIBLE
                }
            }

        }
    }
}
