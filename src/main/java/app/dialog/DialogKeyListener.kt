package app.dialog

import android.content.DialogInterface

/** Key listeners of this package's dialogs that have no close callback of their own (GasSettingDialog). */
object DialogKeyListener {
    /** Leaves every key, the back key included, to the dialog's default handling. */
    @JvmField
    val DEFAULT = DialogInterface.OnKeyListener { _, _, _ -> false }
}
