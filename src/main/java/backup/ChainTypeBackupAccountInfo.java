/*
 * Pairs a BackupAccountInfo with the same kind of accounts grouped by chain type, one list for
 * backed-up accounts and one for local ones; toString prints all three.
 */
package backup;

import java.util.List;

public final class ChainTypeBackupAccountInfo {
    public BackupAccountInfo backupAccountInfo;
    public List<ChainTypeBackupAccount> chainTypeBackupAccounts;
    public List<ChainTypeBackupAccount> chainTypeLocalAccounts;

    @Override
    public String toString() {
        return "ChainTypeBackupAccountInfo{" +
                "backupAccountInfo=" + backupAccountInfo +
                ", chainTypeBackupAccounts=" + chainTypeBackupAccounts +
                ", chainTypelocalAccounts=" + chainTypeLocalAccounts +
                '}';
    }
}
