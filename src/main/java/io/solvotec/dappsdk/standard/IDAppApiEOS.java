package io.solvotec.dappsdk.standard;

import io.solvotec.dappsdk.Request;

/** Namespaces "eos" and "bos": accounts, balances and transfers of an EOS-family chain. */
public interface IDAppApiEOS {
    void getCurrentWalletAccount(Request request);

    void getWalletAccounts(Request request);

    void getAccountInfo(Request request);

    void getCurrentAccountInfo(Request request);

    void getBalance(Request request);

    void getCurrentBalance(Request request);

    void getTransactionRecord(Request request);

    void transfer(Request request);
}
