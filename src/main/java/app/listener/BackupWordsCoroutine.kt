package app.listener

import androidx.constraintlayout.core.state.f_2
import androidx.constraintlayout.core.state.g_2
import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.BackupWordsActivity
import java.util.Objects

suspend fun backupWordsCoroutine(data: BackupWordsActivity) {
    val companion = DBHelper.Companion
    // data is checked for null only when the database lookup returns a non-null result.
    if (g_2.c(companion, f_2.b(companion)) != null) {
        Objects.requireNonNull(data)
    }
}
