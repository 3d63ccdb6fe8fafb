package io.solvotec.jeos.net.request;

/**
 * Body of /v1/chain/get_account.
 */
public class AccountInfoRequest {

    private String account_name;

    public AccountInfoRequest(String accountName) {
        this.account_name = accountName;
    }

    public String getAccount_name() {
        return account_name;
    }
}
