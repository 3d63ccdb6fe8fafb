/*
 * Inflates a fixed layout resource into the inherited view field and returns it as the dialog
 * content, with no window animation and no extra setup.
 */
package app.dialog3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.activity.BaseDialog

class CustomViewDialog(context: Context) : BaseDialog(context) {

    override fun createView(): View {
        view = LayoutInflater.from(context).inflate(2131558672, null, false)
        return view!!
    }

    override fun initView() {
    }

    override fun useWindowAnimation(): Boolean {
        return false
    }
}
