/*
 * Holds one key entry of a backup account: public key, keystore, permission, weight, mnemonic and
 * last update time, with toString printing each field.
 */
package backup;

/**
 * 备份账号详情
 * */
public final class BackupAccountDetail {
    public String publicKey;
    public String keystore;
    /**
     * Boxed, so it may be null, which toString prints as null.
     */
    public Long lastUpdateTime;
    public String permission;
    public String weight;
    public String mnemonic;

    @Override
    public String toString() {
        return "BackupAccountDetail{" +
                "publicKey='" + publicKey + '\'' +
                ", keystore='" + keystore + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", permission='" + permission + '\'' +
                ", weight='" + weight + '\'' +
                ", mnemonic='" + mnemonic + '\'' +
                '}';
    }
}
