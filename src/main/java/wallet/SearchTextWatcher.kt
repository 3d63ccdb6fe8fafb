/*
 * Text watcher that acts only after an edit: it runs NetworkQueryLambda for the owner fragment and
 * the edited text in an IO coroutine.
 */
package wallet

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchTextWatcher(private val owner: WalletListFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
    override fun afterTextChanged(editable: Editable?) {
        // Each edit starts its own coroutine, with no debounce; lifecycleScope cancels it when the
        // owner is destroyed.
        owner.lifecycleScope.launch(Dispatchers.IO) { NetworkQueryLambda(owner, editable).invoke() }
    }
}
