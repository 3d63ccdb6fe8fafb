package io.solvotec.jeos.net.response;

import java.util.List;

/**
 * Reply of get_key_accounts: the accounts that a public key controls.
 */
public class KeyAccountResponse extends BaseResponse {

    private List<String> account_names;

    public List<String> getAccount_names() {
        return account_names;
    }

    public void setAccount_names(List<String> account_names) {
        this.account_names = account_names;
    }
}
