/*
 * Bundles a backup query result: the accounts held in the backup, the backup space details and a
 * separate list of local accounts, all printed by toString.
 */
package backup;

import java.util.List;

public final class BackupAccountInfo {
    public List<BackupAccount> accounts;
    public BackupInfo backupInfo;
    public List<BackupAccount> localAccounts;

    @Override
    public String toString() {
        return "BackupAccountInfo{" +
                "accounts=" + accounts +
                ", backupInfo=" + backupInfo +
                ", localAccounts=" + localAccounts +
                '}';
    }
}
