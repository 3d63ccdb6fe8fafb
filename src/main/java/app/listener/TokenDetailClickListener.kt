/*
 * Click handler for the token detail screen: action 0 closes it, and any other action copies the
 * text shown in tvCopyText to the clipboard with the copy_txt message.
 */
package app.listener

import android.view.View
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.TokenDetailActivity

internal class TokenDetailClickListener(
        private val activity: TokenDetailActivity, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                activity.finish()
            }

            else -> {
                activity.copyToClipboard(activity.binding.tvCopyText.text.toString(), R.string.copy_txt)
            }
        }

    }

}
