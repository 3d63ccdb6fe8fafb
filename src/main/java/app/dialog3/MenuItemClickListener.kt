/*
 * Turns a tap on an action menu row into a string code on the dialog's emitter, completes the
 * emitter, and then dismisses. Ordinal 0 also opens dialog.url in an external app, and ordinal 2
 * also copies it to the clipboard. The codes do not follow the ordinals: 4 sends "6", 5 sends "5"
 * and 6 sends "0". Any other ordinal sends nothing but still dismisses.
 */
package app.dialog3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import com.soldedex.iso.dbcore.R

class MenuItemClickListener(val dialog: ActionMenuDialog) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The branch is chosen by ordinal, so reordering the action enum's constants changes the
        // code each row sends.
        when (dialog.menuItems[position].action.ordinal) {
            0 -> {
                // The code is sent before the activity starts, so the result goes out even when no
                // app can open the link; in that case the failure only shows a toast.
                dialog.getEmitter().onNext("1")
                dialog.getEmitter().onComplete()
                val uri = Uri.parse(dialog.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    dialog.startActivity(intent)
                } catch (ignored: Throwable) {
                    ToastHelper.instance.show(
                        R.string.wallet_dapp_menu_not_found_browser
                    )
                }
            }
            1 -> {
                dialog.getEmitter().onNext("2")
                dialog.getEmitter().onComplete()
            }
            2 -> {
                // The dialog must be attached to an activity, because a null activity makes the
                // non-null cast throw.
                val clipboard = dialog.activity?.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                val clipData = ClipData.newPlainText("Label", dialog.url)
                clipboard.setPrimaryClip(clipData)
                ToastHelper.instance.show(
                    R.string.copy_success
                )
                dialog.getEmitter().onNext("3")
                dialog.getEmitter().onComplete()
            }
            3 -> {
                dialog.getEmitter().onNext("4")
                dialog.getEmitter().onComplete()
            }
            4 -> {
                dialog.getEmitter().onNext("6")
                dialog.getEmitter().onComplete()
            }
            5 -> {
                dialog.getEmitter().onNext("5")
                dialog.getEmitter().onComplete()
            }
            6 -> {
                dialog.getEmitter().onNext("0")
                dialog.getEmitter().onComplete()
            }
            7 -> {
                dialog.getEmitter().onNext("7")
                dialog.getEmitter().onComplete()
            }
        }
        // Runs for every position, after any onComplete, so the dialog closes whichever row was
        // tapped.
        dialog.dismiss()
    }

}
