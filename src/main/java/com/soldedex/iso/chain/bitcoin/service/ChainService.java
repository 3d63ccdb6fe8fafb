/*
 * Runs an Android Service that is its own LifecycleOwner. The service callbacks move a
 * LifecycleRegistry through CREATED, STARTED and DESTROYED, so LiveData observers tied to the
 * service turn on and off with it. onCreate obtains the shared WalletLiveData instance, creating
 * it from the Application if needed, and observes it with a LiveDataDispatcher. onStartCommand
 * checks for the broadcast action only when an intent arrives and a wallet is set; every other
 * intent goes to the default Service handling.
 */
package com.soldedex.iso.chain.bitcoin.service;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import org.bitcoinj.core.BlockChain;

import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.wallet.Wallet;

import org.bitcoinj.store.SPVBlockStore;

import app.chain2.TransactionLiveData;
import app.chain2.WalletLiveData;

import app.chain.sync.LiveDataDispatcher;

public class ChainService extends Service implements LifecycleOwner {
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Built from the package name, so the value is
     * "com.soldedex.iso.chain.bitcoin.service.broadcast_transaction"; onStartCommand compares
     * intent actions against it.
     */
    public static final String broadcastAction = ChainService.class.getPackage().getName() + ".broadcast_transaction";
    /** The log tag of the BTC sync (the peer listeners log under it). */
    public static final String TAG = "ChainService";
    /**
     * Built the same way, ending in ".blocks_download".
     */
    public static final String blocksDownloadAction = ChainService.class.getPackage().getName() + ".blocks_download";

    public BlockChain walletAppKit;
    public File blockStoreFile;
    public SPVBlockStore broadcastHandler = null;
    public HashMap pendingRequests = new HashMap();

    /**
     * Stays null until assigned elsewhere; while it is null, onStartCommand skips the action check
     * entirely.
     */
    @Nullable
    public Wallet wallet;
    public TransactionLiveData chainRepository;
    public WalletLiveData syncLiveData;

    @Override
    @CallSuper
    public final void onCreate() {
        // The observer added below receives no values until the registry reaches STARTED, which
        // happens in onStart or onBind.
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        getResources();
        prefs.getInt("last_version", 0);

        Application application = getApplication();
        // A static instance is reused, so every ChainService observes the same WalletLiveData
        // object.
        if (WalletLiveData.instance == null) {
            WalletLiveData.instance = new WalletLiveData(application);
        }
        syncLiveData = WalletLiveData.instance;

        // The observer is bound to this service's lifecycle, so LiveData removes it by itself once
        // onDestroy marks DESTROYED.
        syncLiveData.observe(this, new LiveDataDispatcher(this, 0));

        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        // DESTROYED is set before the superclass call, so observers are detached as the service
        // goes away.
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public final void onStart(Intent intent, int startId) {
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
        super.onStart(intent, startId);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts the service after killing its
        // process.
        if (intent != null && wallet != null ) {
            String action = intent.getAction();

            if (broadcastAction.equals(action)) {
              byte[] hash = intent.getByteArrayExtra("hash");
              Sha256Hash.wrap(hash);
              Objects.requireNonNull(syncLiveData);
              throw null;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        // The same registry the callbacks update, so observers see the states set in onCreate,
        // onStart, onBind and onDestroy.
        return lifecycleRegistry;
    }

    @Override
    public final IBinder onBind(Intent intent){
        // A bound-only client also activates the observers. Returning null gives binding clients
        // no interface to call.
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
        return null;
    }
}
