package app.chain2;

import androidx.lifecycle.LiveData;

import org.bitcoinj.core.Transaction;
import org.bitcoinj.wallet.Wallet;

import walletevents.TransactionReceivedListener;
import walletevents.TransactionSentListener;

/**
 * Posts the transactions reported to its wallet listener.
 */
public final class TransactionLiveData extends LiveData<Transaction> {

    public TransactionListener listener = new TransactionListener();

    public Wallet wallet;

    public final class TransactionListener implements TransactionReceivedListener, TransactionSentListener {

        @Override
        public void onTransactionReceived(Wallet wallet, Transaction tx) {
            // postValue may be called off the main thread. Values posted before the main thread
            // runs collapse to the latest one.
            postValue(tx);
        }

        @Override
        public void onTransactionSent(Wallet wallet, Transaction tx) {
            postValue(tx);
        }

    }

    @Override
    public final void onInactive() {
        // wallet must be assigned before the first onInactive, or this throws
        // NullPointerException.
        wallet.s0(listener);
        wallet.t0(listener);
        super.onInactive();
    }
}
