/*
 * Binds a delegation index for one account: the account itself plus the lists of accounts on each
 * side of its delegations.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import java.util.List;

public class GetDelegatedResourceAccountIndexResponse {
    private String account;
    /**
     * Neither list has an initializer, so each is null, not empty, when the JSON omits it; Gson's
     * default key for each is the field name.
     */
    private List<String> fromAccounts;
    private List<String> toAccounts;

    public String getAccount() {
        return account;
    }

    public List<String> getFromAccounts() {
        return fromAccounts;
    }

    public List<String> getToAccounts() {
        return toAccounts;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setFromAccounts(List<String> fromAccounts) {
        this.fromAccounts = fromAccounts;
    }

    public void setToAccounts(List<String> toAccounts) {
        this.toAccounts = toAccounts;
    }
}
