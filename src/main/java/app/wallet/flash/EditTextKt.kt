/*
 * Adds an EditText extension that registers a TextWatcher calling action with the full text after
 * each change; the before-change and on-change hooks do nothing.
 */
package app.wallet.flash

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 输入监听
 */
fun EditText.addOnTextChanged(action: (text: String) -> Unit) {
    addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            // Kotlin's nullable toString() turns a null Editable into "null".
            action(editable.toString())
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i2: Int,
            i3: Int
        ) {

        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i2: Int,
            i3: Int
        ) {

        }
    })
}
