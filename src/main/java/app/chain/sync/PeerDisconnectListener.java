package app.chain.sync;

import com.soldedex.iso.chain.bitcoin.service.ChainService;

import listeners.OnPeerDisconnectedListener;

import org.bitcoinj.core.k_2;

/**
 * holds no state, so the single shared INSTANCE can be registered wherever a disconnect listener
 * is needed
 */
public final class PeerDisconnectListener implements OnPeerDisconnectedListener {
    public static final PeerDisconnectListener INSTANCE = new PeerDisconnectListener();


    @Override
    public final void onPeerDisconnected(k_2 peer, int peerCount) {
        String tag = ChainService.TAG;
        androidx.exifinterface.media.a_2.f("onPeerDisconnected:", peerCount, "HaiChecker");

    }
}
