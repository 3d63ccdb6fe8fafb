/*
 * Receiver-backed LiveData of a Wallet, with a static instance field shared across the process.
 */
package app.chain2;

import android.app.Application;

import androidx.annotation.NonNull;

import org.bitcoinj.wallet.Wallet;

public final class WalletLiveData extends ReceiverLiveData<Wallet> {

    public static WalletLiveData instance;

    public WalletLiveData(@NonNull Application application) {
        super(application);
    }
}
