/*
 * Shows a non-cancelable tip for a URL's host with a checkbox. Confirming or closing stores the
 * host in a comma-joined preference when the box is ticked, then dismisses the dialog and runs
 * onClickListener. show() dismisses at once for a stored host and runs the callback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import app.util.AppUtils
import app.prefs.PreferenceStore
import app.ui.binding.FrameCheckBoxBinding
import java.net.URL

class BlockTipsDialog(
    context: Context,
    val url: String,
    val onClickListener: () -> Unit
) : Dialog(context, 2131951906) {

    val blockSetKey = "approve_tips_block_set"

    init {
        val host = URL(url).host

        val binding = FrameCheckBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)

        binding.button.setOnClickListener(ApproveClickListener(binding, this, host))

        AppUtils.setThrottledClickListener(binding.ivClose) {
            if (binding.checkBox.isChecked) {
                addBlockedHost(host)
            }
            dismiss()
            onClickListener()
        }
    }


    fun getBlockedHosts(): Set<String> {
        val raw = PreferenceStore.getString(blockSetKey, "")
        // A missing or blank value gives an empty set; "a.com,b.com" gives two hosts.
        return if (raw.isNullOrBlank()) emptySet() else raw.split(",").toSet()
    }

    fun addBlockedHost(host: String) {
        val current = getBlockedHosts().toMutableSet()
        // The set ignores a host that is already stored, so the saved string stays the same.
        current.add(host)
        PreferenceStore.putString(blockSetKey, current.joinToString(","))
    }

    override fun show() {
        super.show()
        val host = URL(url).host
        if (getBlockedHosts().contains(host)) {
            dismiss()
            onClickListener()
        }
    }
}
