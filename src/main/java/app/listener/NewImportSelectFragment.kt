/*
 * Fragment for the import-selection screen, hosted by an activity that must implement
 * NewImportEventListener. Once its view exists, it wires the clear and submit buttons to listeners
 * keyed by fixed codes. It shows the host's chain title and follows the presenter's name value.
 */
package app.listener

import android.content.Context
import android.os.Bundle
import android.view.View
import app.activity.BaseFragment
import app.ui.binding.InputBarBinding
import app.wallet4.ImportSelectPresenter
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import io.solvotec.application.view.activity.NewImportSelectActivity

/**
 * A simple [Fragment] subclass.
 */
class NewImportSelectFragment : BaseFragment() {

  /**
   * Inflated on first access and then reused for as long as this fragment instance lives.
   */
  override val binding: InputBarBinding by lazy {
    InputBarBinding.inflate(layoutInflater)
  }

  var listener: NewImportEventListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host that does not implement the interface leaves this null, and the check below then
    // fails attachment.
    listener = context as? NewImportEventListener
    if (listener == null) {
      throw ClassCastException("$context must implement NewImportEventListener")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.clearButton.setOnClickListener(ActivityClickListener2(this, 19))
    // If the host is another activity type, the safe cast gives null and the hint text is set to
    // null.
    binding.hintText.text = (activity as? NewImportSelectActivity)?.getChainTitle()
    ((activity as? NewImportSelectActivity)?.presenter as ImportSelectPresenter?)
      ?.nameLiveData
      ?.observe(viewLifecycleOwner, SwitchObserver(this, 19))
    // Observing through viewLifecycleOwner stops updates once this view is destroyed, even if the
    // fragment itself survives.
    binding.submitButton.setOnClickListener(ClickDispatcher(this, 25))
  }

  companion object {
    const val placeholder = 0
  }
}
