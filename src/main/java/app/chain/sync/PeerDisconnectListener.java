/*
 * Stateless bitcoinj listener, shared through INSTANCE, that only writes the current peer count to
 * the debug log when a peer disconnects.
 */
package app.chain.sync;

import com.soldedex.iso.chain.bitcoin.service.ChainService;

import android.util.Log;

import org.bitcoinj.core.Peer;
import org.bitcoinj.core.listeners.PeerDisconnectedEventListener;

public final class PeerDisconnectListener implements PeerDisconnectedEventListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final PeerDisconnectListener INSTANCE = new PeerDisconnectListener();


    @Override
    public final void onPeerDisconnected(Peer peer, int peerCount) {
        String tag = ChainService.TAG;
        Log.d("HaiChecker", "onPeerDisconnected:" + peerCount);

    }
}
