package app.listener

import com.soldedex.iso.uicore.widget.code.CodeEditText
import io.solvotec.application.view.activity.CreateAccountActivity

class CreateAccountCodeListener(
    private val activity: CreateAccountActivity
) : CodeEditText.OnInputListener {
    override fun onInputChange() {}

    /**
     * The existence check runs only once the code input completes. Partial edits reach onInputChange,
     * which does nothing.
     */
    override fun onInputComplete() {
        CreateAccountActivity.presenterOf(activity).checkAccountExist(activity.binding.accountNameInput.text.toString())
    }
}
