/*
 * Pairs a BackupAccountInfo with accounts grouped by chain type, in backed-up and local lists.
 */
package backup;

import java.util.List;

public final class ChainTypeBackupDownAccountInfo {
    public BackupAccountInfo backupDownAccountInfo;
    public List<ChainTypeBackupAccount> chainTypeBackupAccounts;
    public List<ChainTypeBackupAccount> chainTypeLocalAccounts;

    /**
     * Prints the info and the backed-up groups only; chainTypeLocalAccounts is left out.
     */
    @Override
    public String toString() {
        return "ChainTypeBackupDownAccountInfo{" +
                "backupDownAccountInfo=" + backupDownAccountInfo +
                ", chainTypeBackupAccounts=" + chainTypeBackupAccounts +
                '}';
    }
}
