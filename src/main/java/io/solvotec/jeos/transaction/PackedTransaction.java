package io.solvotec.jeos.transaction;

import io.solvotec.jeos.crypto.util.HexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of /v1/chain/push_transaction: the signatures and the hex of the packed transaction.
 */
public class PackedTransaction {

    private final List<String> signatures;
    private final String compression = "none";
    private final String packed_context_free_data = "";
    private final String packed_trx;

    public PackedTransaction(SignedTransaction transaction) {
        this.signatures = new ArrayList<>(transaction.getSignatures());
        this.packed_trx = HexUtils.toHex(transaction.pack());
    }

    public List<String> getSignatures() {
        return signatures;
    }

    public String getCompression() {
        return compression;
    }

    public String getPacked_trx() {
        return packed_trx;
    }
}
