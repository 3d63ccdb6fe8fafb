/*
 * Hides the soft keyboard and clears focus when Done fires in a cell of the input grid. getView in
 * OptionalInputFragment fills the shared holder before it attaches this listener, so
 * holder.element is set when the listener runs.
 */
package wallet

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import kotlin.jvm.internal.Ref

class EditorActionListener(
	private val adapter: OptionalInputFragment.InputGridAdapter,
	private val holder: Ref.ObjectRef<OptionalInputFragment.InputGridAdapter.InputHolder?>
) : TextView.OnEditorActionListener {
	override fun onEditorAction(
		v: TextView?,
		actionId: Int,
		event: KeyEvent?,
	): Boolean {
		// Only the last grid cell is given Done. Next on other cells falls through to false, so
		// the system still handles it and moves focus on.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			val context = adapter.context
			if (context != null) {
				val editText = holder.element!!.edContent
				val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
				(imm as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
				editText.clearFocus()
			}
		}
		return false
	}
}
