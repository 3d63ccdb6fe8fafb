/*
 * Shows a two-line dialog fragment in which tapping the title only closes it, while tapping the
 * subtitle runs the constructor callback and then closes it. The binding is inflated in
 * onCreateView and then read in onViewCreated to wire both listeners.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.binding.FrameTwoTextBinding

class ExportPriKeyDialog(val onExportPriKey: ()->Unit) : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: FrameTwoTextBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameTwoTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            title.setOnClickListener {
                dismiss()
            }
            subtitle.setOnClickListener {
                onExportPriKey()
                dismiss()
            }
        }
    }

    override fun getTheme(): Int {
        return 2131951965
    }

}
