/*
 * bitcoinj peer data listener bound to one ChainService that turns each downloaded block into a
 * progress broadcast. onBlocksDownloaded logs how far the block lags behind the clock, computes
 * the percentage of the peer's best height already downloaded, and sends it with the raw height
 * and the blocks left in an Intent carrying the service's blocksDownloadAction. The other
 * callbacks pass messages through, return null for data requests, or only log.
 */
package app.chain.sync;

import android.content.Intent;
import android.util.Log;

import com.soldedex.iso.chain.bitcoin.service.ChainService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.bitcoinj.core.Block;
import org.bitcoinj.core.FilteredBlock;
import org.bitcoinj.core.GetDataMessage;
import org.bitcoinj.core.Message;
import org.bitcoinj.core.Peer;
import org.bitcoinj.core.listeners.PeerDataEventListener;

public final class SyncProgressListener implements PeerDataEventListener {
    public final ChainService service;
    public SyncProgressListener(ChainService service) {
        this.service = service;
    }

    @Override
    public final Message onPreMessageReceived(Peer peer, Message message) {
        // The message is passed on exactly as received.
        return message;
    }

    @Override
    public final List<Message> getData(Peer peer, GetDataMessage request) {
        return null;
    }

    @Override
    public final void onChainDownloadStarted(Peer peer, int blocksLeft) {
        Log.d("HaiChecker", "onChainDownloadStarted : " + blocksLeft);
    }

    @Override
    public final void onBlocksDownloaded(Peer peer, Block block, FilteredBlock filteredBlock,
                        int blocksLeft) {

        // minutes the downloaded block lags behind the current time
        long blockMinutes = block.getTimeSeconds() / 60L;
        // Both times are cut to whole minutes before subtracting, so the logged lag can be off by
        // one minute.
        long nowMinutes = System.currentTimeMillis() / 1000L / 60L;


        Log.d("HaiChecker",
                new StringBuilder("落后：").append(nowMinutes - blockMinutes).append("分钟").toString());

        BigDecimal bestHeight = BigDecimal.valueOf(peer.getBestHeight());
        // e.g. peer.getBestHeight() = 1000 and blocksLeft = 250 gives 750 / 1000 = 0.7500, rounded down at
        // four places; a zero peer.getBestHeight() throws ArithmeticException
        BigDecimal percent = BigDecimal.valueOf(peer.getBestHeight() - blocksLeft).divide(bestHeight, 4, RoundingMode.DOWN);
        // Multiplying 0.7500 by 100 gives 75.0000; if blocksLeft exceeds the best height the
        // percentage comes out negative.
        BigDecimal result = percent.multiply(BigDecimal.valueOf(100L));

        Intent intent = new Intent(ChainService.blocksDownloadAction);

        intent.putExtra("result", result);
        // The raw best height and blocks left travel as int extras beside the BigDecimal result,
        // so a receiver can recompute the ratio.
        intent.putExtra("best_height", peer.getBestHeight());
        intent.putExtra("left", blocksLeft);
        // One broadcast goes out for each downloaded block.
        service.sendBroadcast(intent);
    }
}
