package app.chain2;

import android.os.Handler;

import androidx.lifecycle.LiveData;

public class HandlerLiveData<T> extends LiveData<T> {

    /**
     * Construction must happen on a thread with a Looper, or new Handler() throws.
     */
    public HandlerLiveData() {
        // The handler instance is not kept.
        new Handler();
    }
}
