/*
 * Holds backup space and password details: the verification hint, maximum and available capacity,
 * and whether a backup password has been set; toString prints each field.
 */
package backup;

public final class BackupInfo {

    /**
     * 验证提示
     */
    public String passTips;
    /**
     * 最大容量
     */
    public int maximumCapacity;
    /**
     * 可用容量
     */
    public int availableCapacity;
    /**
     * 是否已设置验证密码
     */
    public boolean hasBackupPass;

    @Override
    public String toString() {
        return "BackupInfo{" +
                "passTips='" + passTips + '\'' +
                ", maximumCapacity=" + maximumCapacity +
                ", availableCapacity=" + availableCapacity +
                ", hasBackupPass=" + hasBackupPass +
                '}';
    }
}
