/*
 * Tracks a user session's flags and identity: active, verified and locked, plus user name and
 * token.
 */
package backup;

/**
 * 会话状态
 * */
public final class SessionState {

    /******是否激活****************/
    public boolean active;

    /******是否已验证****************/
    public boolean verified;

    /******是否锁定****************/
    public boolean locked;

    /******用户名****************/
    public String name;

    /******用户token****************/
    public String token;

    /**
     * Deactivating also clears verified and locked; activating leaves them unchanged.
     */
    public final void setActive(boolean active){
        this.active = active;
        if(!active){
            verified = false;
            locked = false;
        }
    }
}
