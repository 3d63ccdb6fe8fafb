/*
 * Debounces edits of an InputChangedEditText: while its listening flag is set, each change cancels
 * the pending helper and reposts it 800 ms later, so it runs once after typing pauses.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.soldedex.iso.uicore.widget.InputChangedEditText;

public final class InputChangedWatcher implements TextWatcher {

    public final InputChangedEditText editText;

    public InputChangedWatcher(InputChangedEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With listening false the edit is ignored, though a helper already posted still runs.
        if (!editText.listening) return;
        if (editText.helper != null) {
            editText.handler.removeCallbacks(editText.helper);
        }
        editText.handler.postDelayed(editText.helper, 800);
    }
}
