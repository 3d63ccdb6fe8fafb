/*
 * Forwards stream items for a Scatter request, with the captured name, to ScatterJsInterface. Kind
 * 0 expects WalletDataTable data, kind 1 expects an error, and every other kind expects a String
 * sign result.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletDataTable;

public final class DAppScatterWalletCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final ScatterJsInterface owner;
    public final String name;

    public DAppScatterWalletCallback(ScatterJsInterface scatterJsInterface, String str, int i) {
        this.kind = i;
        this.owner = scatterJsInterface;
        this.name = str;
    }

    @Override
    public final void accept(Object obj) {
        // The item is cast in its branch. A stream paired with the wrong kind throws
        // ClassCastException at its first emission.
        switch (this.kind) {
            case 0:
                ScatterJsInterface.onWalletData(this.owner, this.name, (WalletDataTable)obj);
                break;
            case 1:
                ScatterJsInterface.onWalletDataError(this.owner, this.name, (Throwable)obj);
                break;
            default:
                ScatterJsInterface.onSignResult(this.owner, this.name, (String) obj);
        }
    }
}
