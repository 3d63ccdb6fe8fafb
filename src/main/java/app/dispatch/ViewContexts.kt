package app.dispatch

import android.content.Context
import com.soldedex.iso.plugin.base.view.IBaseView

/** The view's context in property form, as the merged dispatchers read it (`view?.context`). */
val IBaseView.context: Context?
    get() = getContext()
