package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Shows the information text passed as the "message" argument; a tap on it closes the dialog.
 */
class InfoDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pad = (16 * inflater.context.resources.displayMetrics.density).toInt()
        return TextView(inflater.context).apply {
            text = arguments?.getCharSequence("message")
            setPadding(pad, pad, pad, pad)
            setOnClickListener { dismiss() }
        }
    }
}
