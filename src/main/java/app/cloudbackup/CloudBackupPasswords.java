package app.cloudbackup;

/**
 * The passwords of a cloud-backup session. Java fields, so that callers may read them as set or as
 * possibly missing (a reset clears them to null).
 */
public class CloudBackupPasswords {
    public String password;
    public String backupPassword;
    public String inputPassword;
    public String cachedPassword;
}
