/*
 * Bundles the network, host callback and dialog that the chain dialog's adapters reach through a
 * DismissAdapter to load chains and report a choice.
 */
package app.dialog3;

import com.soldedex.iso.dbcore.table.NetworkTable;
import com.soldedex.iso.dbcore.table.WalletTable;

import app.keypair.WalletInfo;

import java.util.List;

public final class ChainSelection {
    /**
     * The constructor leaves this unset, so assign it before any wallet row is tapped, since that
     * tap dismisses it.
     */
    public ChainWalletDialog dialog;
    public ChainWalletCallback callback;
    public NetworkTable network;

    public ChainSelection(NetworkTable network, ChainWalletCallback callback) {
        this.network = network;

        this.callback = callback;
    }

    public interface ChainWalletCallback {
        List<WalletInfo> getChains();

        void onWalletSelected(WalletTable wallet);

        void cResume();

        boolean isPasswordSet();

        void onDismiss();
    }
}
