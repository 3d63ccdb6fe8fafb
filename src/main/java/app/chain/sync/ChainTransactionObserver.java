/*
 * Lifecycle Observer tied to one ChainService; onChanged casts the value to a bitcoinj Transaction
 * and reads the service's pendingRequests and wallet.
 */
package app.chain.sync;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.soldedex.iso.chain.bitcoin.service.ChainService;

import java.util.HashMap;
import java.util.Objects;

import org.bitcoinj.core.Transaction;

public final class ChainTransactionObserver implements Observer {
    public final ChainService service;

    public ChainTransactionObserver(ChainService service) {
        this.service = service;
    }

    @Override
    public final void onChanged(@Nullable Object t) {
        // A value of any other type throws ClassCastException here.
        Transaction tx = (Transaction) t;
        ChainService service = this.service;
        HashMap pendingRequests = service.pendingRequests;
        // Throws NullPointerException when the service has no wallet.
        Objects.requireNonNull(service.wallet);
        throw null;
    }
}
