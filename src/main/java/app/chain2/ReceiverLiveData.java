/*
 * Base LiveData that registers a receiver with the app's LocalBroadcastManager for
 * AppConstants.Actions.ACTION while it has active observers, and unregisters it once none remain.
 */
package app.chain2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.AppConstants;

/**
 * {@link androidx.lifecycle.LiveData} that registers a local broadcast receiver while it is active.
 */
public abstract class ReceiverLiveData<T> extends HandlerLiveData<T> {

    /**
     * The shared manager for the application context, used by both onActive and onInactive.
     */
    public final LocalBroadcastManager broadcastManager;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast itself is not handled.
        }
    };

    public ReceiverLiveData(@NonNull Application application) {
        new Handler();
        broadcastManager = LocalBroadcastManager.getInstance(application);
    }

    @Override
    public final void onActive() {
        // Only local broadcasts with exactly this action reach the receiver. Each registration
        // here is paired with the unregister call in onInactive.
        broadcastManager.registerReceiver(receiver, new IntentFilter(AppConstants.Actions.ACTION));
    }

    @Override
    public final void onInactive() {
        broadcastManager.unregisterReceiver(receiver);
    }
}
