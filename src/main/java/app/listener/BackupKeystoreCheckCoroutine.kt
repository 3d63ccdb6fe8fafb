package app.listener

import androidx.constraintlayout.core.state.f_2
import androidx.constraintlayout.core.state.g_2
import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.BackupKeystoreActivity
import java.util.Objects

class BackupKeystoreCheckCoroutine(val activity: BackupKeystoreActivity) {

    /**
     * 查询数据库，存在记录时校验页面
     */
    suspend operator fun invoke() {
        val companion = DBHelper.Companion
        val mnemonics = g_2.c(companion, f_2.b(companion))
        // A null lookup result skips the check. requireNonNull throws only if activity is null.
        if (null != mnemonics) {
            Objects.requireNonNull(activity)
        }
    }

}
