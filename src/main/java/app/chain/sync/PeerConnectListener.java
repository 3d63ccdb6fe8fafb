/*
 * Stateless bitcoinj listener, shared through INSTANCE, that only writes the current peer count to
 * the debug log when a peer connects.
 */
package app.chain.sync;

import com.soldedex.iso.chain.bitcoin.service.ChainService;

import android.util.Log;

import org.bitcoinj.core.Peer;
import org.bitcoinj.core.listeners.PeerConnectedEventListener;

public final class PeerConnectListener implements PeerConnectedEventListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final PeerConnectListener INSTANCE = new PeerConnectListener();

    @Override
    public final void onPeerConnected(Peer peer, int peerCount) {
        String tag = ChainService.TAG;
        Log.d("HaiChecker", "onPeerConnected:" + peerCount);
    }
}
