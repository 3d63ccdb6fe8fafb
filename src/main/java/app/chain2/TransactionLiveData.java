/*
 * Publishes each transaction that a wallet reports as received or sent. Both callbacks of the
 * inner listener hand the transaction to postValue, and onInactive detaches that listener from the
 * wallet field.
 */
package app.chain2;

import androidx.lifecycle.LiveData;

import org.bitcoinj.core.Coin;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.wallet.Wallet;

import org.bitcoinj.wallet.listeners.WalletCoinsReceivedEventListener;
import org.bitcoinj.wallet.listeners.WalletCoinsSentEventListener;

/**
 * Posts the transactions reported to its wallet listener.
 */
public final class TransactionLiveData extends LiveData<Transaction> {

    public TransactionListener listener = new TransactionListener();

    public Wallet wallet;

    public final class TransactionListener implements WalletCoinsReceivedEventListener, WalletCoinsSentEventListener {

        @Override
        public void onCoinsReceived(Wallet wallet, Transaction tx, Coin prevBalance, Coin newBalance) {
            // Uses postValue rather than setValue because wallet callbacks may arrive off the main
            // thread. Several quick posts can merge into the last value.
            postValue(tx);
        }

        @Override
        public void onCoinsSent(Wallet wallet, Transaction tx, Coin prevBalance, Coin newBalance) {
            postValue(tx);
        }

    }

    @Override
    public final void onInactive() {
        wallet.removeCoinsReceivedEventListener(listener);
        wallet.removeCoinsSentEventListener(listener);
        super.onInactive();
    }
}
