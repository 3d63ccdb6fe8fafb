/*
 * Holds one backed-up account: its name, chain type, key details and backup status. getChainIndex
 * maps the chain type to a fixed index through Token entries, and getNetworkId asks Token for the
 * network id by chain name. The details list is reached directly or through getDetail and
 * setDetail.
 */
package backup;

import com.soldedex.iso.dbcore.constant.Token;

import java.util.List;

/**
 * 备份账号
 * */
public final class BackupAccount {

    /**
     * 账号
     * */
    public String account;

    /**
     * 链类型
     * */
    public String chainType;
    /**
     * Per-key entries of the account; getDetail and setDetail work on this same list, and toString
     * labels it detail.
     */
    public List<BackupAccountDetail> details;

    /** The name the cloud-backup presenters read and write the details under. */
    public List<BackupAccountDetail> getDetail() { return details; }
    /**
     * Stores the given list reference itself, so later changes to that list show through details.
     */
    public void setDetail(List<BackupAccountDetail> detail) { details = detail; }

    /**
     * 备份状态
     * */
    public int status;
    /**
     * Tests chainType against each Token entry in turn and returns the position of the first
     * match, from 0 to 14, or -1 when none matches; a chainType equal to the ETH token's name
     * gives 3. A null chainType throws NullPointerException, since equals is called on it.
     */
    public int getChainIndex(){
        if(chainType.equals(Token.INSTANCE.getEOS().getName())){
            return 0;
        } else if(chainType.equals(Token.INSTANCE.getBOS().getName())){
            return 1;
        } else if(chainType.equals(Token.INSTANCE.getMEETONE().getName())){
            return 2;
        } else if(chainType.equals(Token.INSTANCE.getETH().getName())){
            return 3;
       } else if(chainType.equals(Token.INSTANCE.getBTC().getName())){
            return 4;
       } else if(chainType.equals(Token.INSTANCE.getUSDT().getName())){
            return 5;
       } else if(chainType.equals(Token.INSTANCE.getTRON().getName())){
            return 6;
       } else if(chainType.equals(Token.INSTANCE.getIOST().getName())){
            return 7;
        } else if(chainType.equals(Token.INSTANCE.getSOLLAZA().getName())){
            return 8;
        } else if (chainType.equals(Token.INSTANCE.getWAX().getName())) {
            return 9;
        } else if (chainType.equals(Token.INSTANCE.getHECO().getAddress())) {
            return 10;
        } else if (chainType.equals(Token.INSTANCE.getBSC().getAddress())) {
            return 11;
        } else if (chainType.equals(Token.INSTANCE.getOKEX().getAddress())) {
            return 12;
        } else if (chainType.equals(Token.INSTANCE.getPOLYGON().getAddress())) {
            return 13;
        } else if (chainType.equals(Token.INSTANCE.getOPTIMISM().getAddress())) {
            return 14;
        } else {
            return -1;
        }
    }

    /**
     * Gives the same value as getNetworkId2.
     */
    public int getNetworkId() { return getNetworkId2(); }

    public int getNetworkId2() {
        return Token.INSTANCE.getByChainName(chainType, Token.INSTANCE.getEOS()).getNetworkId();
    }

    @Override
    public String toString() {
        return "BackupAccount{" +
                "account='" + account + '\'' +
                ", chainType='" + chainType + '\'' +
                ", detail=" + details +
                ", status=" + status +
                '}';
    }
}
