package io.solvotec.dappsdk.standard;

import io.solvotec.dappsdk.Request;

/** Namespace "customer": the wallet the user has chosen. */
public interface IDAppApiCustomer {
    void getCurrentWalletType(Request request);
}
