/*
 * Forwards the code widget's completion event to the create-account presenter, which checks
 * whether the typed account name already exists; input changes are ignored.
 */
package app.listener

import com.soldedex.iso.uicore.widget.code.CodeEditText
import io.solvotec.application.view.activity.CreateAccountActivity

class AccountCodeInputListener(val activity: CreateAccountActivity) :
    CodeEditText.OnInputListener {
    override fun onInputChange() {
    }

    override fun onInputComplete() {
        //校验账户名是否存在
        CreateAccountActivity.presenterOf(activity)
            .checkAccountExist(activity.binding.accountNameInput.text.toString())
    }

}
