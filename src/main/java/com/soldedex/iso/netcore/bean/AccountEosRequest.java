/*
 * Holds two lists, account names and public keys; each setter stores the given list reference and
 * each getter returns that same reference.
 */
package com.soldedex.iso.netcore.bean;

import java.util.List;

public class AccountEosRequest {
    private List<String> accounts;//账户名称
    private List<String> keys;//公钥

    public List<String> getAccounts() {
        return accounts;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
