package app.cloudbackup

/** The cloud-backup session: link, login and the passwords the presenters keep for it. */
class CloudBackupState : CloudBackupPasswords() {
    var isConnected = false
    var isLoggedIn = false
    var isBackupPasswordSet = false
    /** Set by the backup-password verify reply. */
    var succeeded = false
    var isPasswordVerified: Boolean
        get() = succeeded
        set(value) { succeeded = value }
    var passwordChanged = false
    var needsPasswordChange = false
    /** Read by CloudBackupListener: the backup password verified in this session. */
    val enabled get() = succeeded

    /** A lost link ends the login and the verified password with it. */
    fun update(connected: Boolean) {
        isConnected = connected
        if (!connected) {
            isLoggedIn = false
            succeeded = false
        }
    }
}
