package backup;

import java.util.ArrayList;
import java.util.List;

public final class ChainTypeBackupAccount {
    public String chainType;
    public List<BackupAccount> accounts;
    public ArrayList<BackupAccount> currAccounts = new ArrayList<>();

    public int getAccountCount(){
        if(null == accounts){
            return 0;
        }
        return accounts.size();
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
