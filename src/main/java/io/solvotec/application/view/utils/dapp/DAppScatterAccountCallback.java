/*
 * Delivers a String signature from a stream, with the captured name, wallet data and tag, to one
 * of two ScatterJsInterface handlers. The type of the third constructor argument decides the
 * route: a ContractRequest builds kind 0 for onContractSigned, and a String builds kind 1 for
 * onArbitrarySigned.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletDataTable;

import model.ContractRequest;

public final class DAppScatterAccountCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final ScatterJsInterface owner;
    public final String name;
    public final Object source; // contract request or string
    public final WalletDataTable wallet;
    public final String tag;

    /**
     * Here the third argument becomes tag and the last becomes source, the reverse of the
     * ContractRequest constructor below.
     */
    public DAppScatterAccountCallback(ScatterJsInterface scatterJsInterface, String str, String str2, WalletDataTable walletDataTable, String str3) {
        this.kind = 1;
        this.owner = scatterJsInterface;
        this.name = str;
        this.tag = str2;
        this.wallet = walletDataTable;
        this.source = str3;
    }

    /**
     * Here the ContractRequest becomes source and the last String becomes tag.
     */
    public DAppScatterAccountCallback(ScatterJsInterface scatterJsInterface, String str, ContractRequest contractRequest, WalletDataTable walletDataTable, String str2) {
        this.kind = 0;
        this.owner = scatterJsInterface;
        this.name = str;
        this.source = contractRequest;
        this.wallet = walletDataTable;
        this.tag = str2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ScatterJsInterface.onContractSigned(this.owner, this.name, (ContractRequest) this.source, this.wallet, this.tag, (String)obj);
                break;
            default:
                // The default branch passes tag before wallet and source after it, so the
                // arguments are in a different order from kind 0.
                ScatterJsInterface.onArbitrarySigned(this.owner, this.name, this.tag, this.wallet, (String)this.source, (String)obj);
        }
    }
}
