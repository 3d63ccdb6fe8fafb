package app.coroutine

/**
 * Cloud-backup command codes (module, command), as the response handlers' @Command values give
 * them: (1, 3) connect, (1, 4) force offline, (2, 2) backup info, (2, 5) account download ... Each command that
 * has an answer has its handler; the password change's upload takes (9, 1), the one handler code no other command
 * names (its answer carries no data, as DisconnectHandler reads it).
 */
object CloudBackupCommands {
    @JvmField val LOGIN_MESSAGE = byteArrayOf(1, 1)
    @JvmField val PING_MESSAGE = byteArrayOf(1, 2)
    @JvmField val CONNECT = byteArrayOf(1, 3)
    @JvmField val AUTH_FACE_MESSAGE = byteArrayOf(1, 5)
    @JvmField val CLOUD_ACCOUNT_BACKUP_INFO = byteArrayOf(2, 2)
    @JvmField val UPLOAD_ACCOUNT_MESSAGE = byteArrayOf(2, 3)
    @JvmField val SET_BACKUP_PASSWORD_MESSAGE = byteArrayOf(2, 4)
    @JvmField val DOWNLOAD_ACCOUNT_MESSAGE = byteArrayOf(2, 5)
    @JvmField val DELETE_ACCOUNT_MESSAGE = byteArrayOf(2, 6)
    @JvmField val BACKUP_PASS_VERIFY_MESSAGE = byteArrayOf(2, 7)
    @JvmField val MODIFY_BACKUP_PASS_AND_UPLOAD_ACCOUNT_MESSAGE = byteArrayOf(9, 1)
    @JvmField val FORCE_OFFLINE_MESSAGE = byteArrayOf(1, 4)
}
