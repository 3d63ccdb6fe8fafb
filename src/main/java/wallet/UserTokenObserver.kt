package wallet

import android.view.View
import androidx.lifecycle.Observer
import app.prefs.PreferenceStore
import app.util.Logger2

class UserTokenObserver(private val owner: PersonalFragment, private val kind: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            // Kind 0 expects a String subtitle. Any other kind expects a Boolean, whose value is
            // not used.
            0 -> owner.getBinding().tvSubtitle.text = value as String

            else -> (value as Boolean).let { _ ->
                val token = PreferenceStore.get("key_user_token", "") as String
                Logger2.log("Personal", "getAssignment()   hasToken=${token.isNotBlank()}")
                // A blank stored token counts as logged out. Show the login prompt and hide the
                // user and account groups.
                if (token.isBlank()) {
                    owner.getBinding().loginPrompt.visibility = View.VISIBLE
                    owner.getBinding().userInfoGroup.visibility = View.GONE
                    owner.getBinding().accountGroup.visibility = View.GONE
                    owner.getBinding().ivUserIcon.setImageResource(2131231734)
                } else {
                    owner.getBinding().loginPrompt.visibility = View.GONE
                    owner.getBinding().userInfoGroup.visibility = View.VISIBLE
                    owner.getBinding().accountGroup.visibility = View.VISIBLE
                }
            }

        }
    }
}
