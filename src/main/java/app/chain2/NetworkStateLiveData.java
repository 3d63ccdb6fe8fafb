/*
 * Keeps a set of DataSource values that are currently unavailable and publishes it as LiveData.
 * While it is observed, a receiver on the application context listens for connectivity and storage
 * broadcasts. Each broadcast goes through handleIntent, which edits the shared set and publishes
 * it again. Registration starts in onActive and ends in onInactive.
 */
package app.chain2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.chain.sync.DataSource;

import java.util.EnumSet;
import java.util.Set;

/**
 * Set of data sources that are currently unavailable (no network connection, low storage).
 */
public final class NetworkStateLiveData extends LiveData<Set<DataSource>> {

    public final ConnectivityManager connectivityManager;
    /**
     * One EnumSet is edited in place and passed to setValue every time, so all observers hold the
     * same instance, which later broadcasts keep changing.
     */
    public final EnumSet<DataSource>       activeStates;
    public final BroadcastReceiver         receiver;
    public final Application application;

    public NetworkStateLiveData(@NonNull Application application) {
        activeStates = EnumSet.noneOf(DataSource.class);
        // Created once, so that onInactive unregisters the very object that onActive registered.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleIntent(intent);
            }
        };
        this.application = application;
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts with the empty set, so no source is marked unavailable until a broadcast arrives.
        setValue(activeStates);
    }

    public final void handleIntent(Intent intent) {
        String intentAction = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intentAction)) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not connected, marks NETWORK unavailable; a
            // connected network clears it.
            if ((activeNetworkInfo != null) && activeNetworkInfo.isConnected()) {
                activeStates.remove(DataSource.NETWORK);
            } else {
                activeStates.add(DataSource.NETWORK);
            }
        } else if (Intent.ACTION_DEVICE_STORAGE_LOW.equals(intentAction)) {
            activeStates.add(DataSource.STORAGE);
        } else if (Intent.ACTION_DEVICE_STORAGE_OK.equals(intentAction)) {
            activeStates.remove(DataSource.STORAGE);
        }
        // Runs for every intent, including an unrecognised action, and publishes the set again
        // even when it did not change.
        setValue(activeStates);
    }

    @Override
    public final void onActive() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        // registerReceiver returns the last matching sticky broadcast, if there is one. It is
        // handled at once so the value is current as soon as an observer attaches.
        Intent current = application.registerReceiver(receiver, filter);
        if (current != null) {
            handleIntent(current);
        }
    }

    @Override
    public final void onInactive() {
        application.unregisterReceiver(receiver);
    }
}
