package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletDataTable;
import com.soldedex.iso.dbcore.table.WalletTable;

import model.ScatterTransferOptions;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Starts a Scatter signing Observable in one of two argument shapes and lets the chosen
 * ScatterJsInterface method feed the emitter. Kind 0 signs with a wallet, account options and
 * wallet data, and calls no ScatterJsInterface instance. Kind 1 signs transaction JSON on a given
 * ScatterJsInterface. Each constructor fixes its own kind, so subscribe can cast the untyped
 * fields back without a check.
 */
public final class DAppScatterSubscriber implements io.reactivex.ObservableOnSubscribe {
    public final String title;
    // selects which call subscribe forwards to
    public final int kind;
    /**
     * A ScatterTransferOptions for kind 0 and a ScatterJsInterface for kind 1.
     */
    public final Object owner;
    public final Object payload; // wallet table or JSON array
    /**
     * A String for kind 0 and a JSONObject for kind 1.
     */
    public final Object details;
    public final String subject;
    public final Object extra; // walletDataTable and jsonArray

    /**
     * Here owner holds the ScatterTransferOptions and details holds the last String, and subscribe casts
     * them back in that shape.
     */
    public DAppScatterSubscriber(String str, WalletTable walletTable, String str2, ScatterTransferOptions accountInfo2, WalletDataTable walletDataTable, String str3) {
        this.kind = 0;
        this.title = str;
        this.payload = walletTable;
        this.subject = str2;
        this.owner = accountInfo2;
        this.extra = walletDataTable;
        this.details = str3;
    }

    /**
     * This form always builds kind 1.
     */
    public DAppScatterSubscriber(ScatterJsInterface scatterJsInterface, String str, JSONArray jSONArray, JSONObject jSONObject, String str2, JSONArray jSONArray2) {
        this.kind = 1;
        this.owner = scatterJsInterface;
        this.title = str;
        this.payload = jSONArray;
        this.details = jSONObject;
        this.subject = str2;
        this.extra = jSONArray2;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
        switch (this.kind) {
            case 0:
                // The arguments are passed in the order title, payload, subject, owner, extra,
                // details, which differs from the order of the fields.
                ScatterJsInterface.signWithAccountInfo(this.title, (WalletTable)this.payload, this.subject, (ScatterTransferOptions)this.owner, (WalletDataTable)this.extra, (String)this.details, emitter);
                return;
            default:
                ScatterJsInterface.signTransactionData((ScatterJsInterface) this.owner, this.title, (JSONArray) this.payload, (JSONObject) this.details, this.subject, (JSONArray) this.extra, emitter);
        }
    }
}
