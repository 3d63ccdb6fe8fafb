/*
 * Holds the data of a forced logout: its type, the device model, the login timestamp and how many
 * hours the account stays locked; toString prints each field.
 */
package backup;

/**
 * 强制下线数据
 * */
public final class ForceOfflineData {
    /**
     * 下线类型
     * */
    public int offlineType;
    /**
     * 设备名称
     * */
    public String deviceModel;
    /**
     * 登录时间戳
     * */
    public long loginTimestamp;
    /**
     * 锁定几个小时
     * */
    public int lockHours;

    @Override
    public String toString() {
        return "ForceOfflineData{" +
                "offlineType=" + offlineType +
                ", deviceModel='" + deviceModel + '\'' +
                ", loginTimestamp=" + loginTimestamp +
                ", lockHours=" + lockHours +
                '}';
    }
}
