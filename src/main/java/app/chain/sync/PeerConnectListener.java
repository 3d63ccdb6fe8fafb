package app.chain.sync;

import com.soldedex.iso.chain.bitcoin.service.ChainService;

import listeners.OnPeerConnectedListener;

import org.bitcoinj.core.k_2;

/**
 * holds no state, so the single shared INSTANCE serves every registration
 */
public final class PeerConnectListener implements OnPeerConnectedListener {
    public static final PeerConnectListener INSTANCE = new PeerConnectListener();

    @Override
    public final void onPeerConnected(k_2 peer, int peerCount) {
        String tag = ChainService.TAG;
        androidx.exifinterface.media.a_2.f("onPeerConnected:", peerCount, "HaiChecker");
    }
}
