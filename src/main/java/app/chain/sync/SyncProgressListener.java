package app.chain.sync;

import android.content.Intent;
import android.util.Log;

import com.soldedex.iso.chain.bitcoin.service.ChainService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import listeners.PeerDataListener;

import protocol.FilteredBlockData;
import protocol.PeerMessage;

import org.bitcoinj.core.b_2;
import org.bitcoinj.core.e_2;
import org.bitcoinj.core.k_2;

public final class SyncProgressListener implements PeerDataListener {
    public final ChainService service;
    public SyncProgressListener(ChainService service) {
        this.service = service;
    }

    @Override
    public final PeerMessage onPreMessageReceived(k_2 peer, PeerMessage message) {
        return message;
    }

    @Override
    public final List getData(e_2 request) {
        return null;
    }

    @Override
    public final void onChainDownloadStarted(int blocksLeft) {
        androidx.exifinterface.media.a_2.f("onChainDownloadStarted : ", blocksLeft, "HaiChecker");
    }

    @Override
    public final void onBlocksDownloaded(k_2 peer, b_2 block, FilteredBlockData filteredBlock,
                        int blocksLeft) {

        // minutes the downloaded block lags behind the current time
        long blockMinutes = block.l / 60L;
        // both sides are truncated to whole minutes, so the logged lag can be off by one minute
        long nowMinutes = System.currentTimeMillis() / 1000L / 60L;


        Log.d("HaiChecker",
                android.support.v4.media.c_2.g("落后：").append(nowMinutes - blockMinutes).append("分钟").toString());

        BigDecimal bestHeight = BigDecimal.valueOf(peer.v());
        // e.g. peer.v() = 1000 and blocksLeft = 250 gives 750 / 1000 = 0.7500, rounded down at
        // four places; a zero peer.v() throws ArithmeticException
        BigDecimal percent = BigDecimal.valueOf(peer.v() - blocksLeft).divide(bestHeight, 4, RoundingMode.DOWN);
        // scale stays 4, so 0.7500 becomes 75.0000
        BigDecimal result = percent.multiply(BigDecimal.valueOf(100L));

        Intent intent = new Intent(ChainService.blocksDownloadAction);

        // stored as a Serializable extra, so receivers read it back as a BigDecimal
        intent.putExtra("result", result);
        intent.putExtra("best_height", peer.v());
        intent.putExtra("left", blocksLeft);
        service.sendBroadcast(intent);
    }
}
