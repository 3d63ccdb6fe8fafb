/*
 * Groups accounts that share one chain type. getAccountCount and getBackuped read the accounts
 * list and treat a null list as empty, while currAccounts starts as its own empty list.
 */
package backup;

import java.util.ArrayList;
import java.util.List;

public final class ChainTypeBackupAccount {
    public String chainType;
    public List<BackupAccount> accounts;
    /**
     * Starts non-null, unlike accounts, so it can be added to right away.
     */
    public ArrayList<BackupAccount> currAccounts = new ArrayList<>();

    /**
     * Null accounts count as 0 instead of throwing.
     */
    public int getAccountCount(){
        if(null == accounts){
            return 0;
        }
        return accounts.size();
    }

    /** True when the group has accounts and every one is backed up in full (status 0). */
    public boolean getBackuped() {
        if (null == accounts || accounts.isEmpty()) {
            return false;
        }
        for (BackupAccount account : accounts) {
            if (account.status != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "ChainTypeBackupAccount{" +
                "chainType='" + chainType + '\'' +
                ", accounts=" + accounts +
                ", currAccounts=" + currAccounts +
                '}';
    }
}
