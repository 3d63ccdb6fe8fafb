package backup;

import app.backup.BackupMessageRouter;

import java.util.List;

public final class ChainTypeBackupDownAccountInfo {
    public BackupMessageRouter backupDownAccountInfo;
    public List<ChainTypeBackupAccount> chainTypeBackupAccounts;
    public List<ChainTypeBackupAccount> chainTypeLocalAccounts;

    @Override
    public String toString() {
        return "ChainTypeBackupDownAccountInfo{" +
                "backupDownAccountInfo=" + backupDownAccountInfo +
                ", chainTypeBackupAccounts=" + chainTypeBackupAccounts +
                '}';
    }
}
