package io.solvotec.dappsdk.standard;

import io.solvotec.dappsdk.Request;

/** Namespace "system": settings of the wallet app. */
public interface IDAppApiSystem {
    void getLanguageSetting(Request request);

    void getSdkInfo(Request request);

    void getSymbol(Request request);
}
