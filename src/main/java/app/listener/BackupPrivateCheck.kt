package app.listener

import androidx.constraintlayout.core.state.f_2
import androidx.constraintlayout.core.state.g_2
import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.BackupPrivateActivity
import java.util.Objects

class BackupPrivateCheck(private val activity: BackupPrivateActivity) {

    fun check() {
        val companion = DBHelper.Companion
        // Activity is null-checked only when the lookup returns non-null.
        if (g_2.c(companion, f_2.b(companion)) != null) {
            Objects.requireNonNull(activity)
        }
    }

}
