package io.solvotec.jeos.net.response;

import java.util.List;

/**
 * Reply of get_currency_balance: balances such as "1.0000 EOS".
 */
public class BalanceResponse extends BaseResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
