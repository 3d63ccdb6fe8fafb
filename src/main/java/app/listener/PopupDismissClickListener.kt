/*
 * Dismisses the dialog held in a shared reference. Type 0 only dismisses it; any other type also
 * opens the edit route.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import app.popup.AlertDialogHolder
import kotlin.jvm.internal.Ref

/**
 * The reference is read on every click, so the holder can be set after this listener is built; a
 * null element is skipped.
 */
class PopupDismissClickListener(val popWindow: Ref.ObjectRef<AlertDialogHolder?>, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0 -> {
                popWindow.element?.dismiss()
            }
            else -> {
                popWindow.element?.dismiss()
                ARouter.getInstance().build("/main/activity/quotation/optinal/edit").navigation()
            }
        }

    }
}
