/*
 * Sets up parameters for a regression-test network: the constructor fills inherited fields with
 * fixed values, and e() builds the genesis block on first use and caches it in w for later calls.
 */
package app.params;

import listeners.ImageLoader;

import utils.ParamsUtils;

import org.bitcoinj.core.Block;
import org.bitcoinj.core.Sha256Hash;

public final class RegTestParams extends BaseNetworkParams {
    public static RegTestParams instance;

    public RegTestParams() {
        super();
        q = "org.bitcoin.regtest";
        i = 60 * 60 * 24 * 14;
        a = ParamsUtils.decodeCompactBits(545259519L);
        h = Integer.MAX_VALUE;
        b = 18444;
        c = 0xfabfb5daL;
        f = 239;
        d_3 = 111;
        e = 196;
        r = 100;
        j_2 = 70617039;
        k = 70615956;
        l = 73342198;
        m = 73341116;
        n = 750;
        o = 950;
        p = 1000;
        s = null;
        g = "bcrt";
    }

    @Override
    public final Block e() {
        // Locks on the static genesisHash, so every RegTestParams instance uses one shared lock
        // while building its own w.
        synchronized (genesisHash) {
            if (w == null) {
                w = Block.v(this);
                w.B(545259519);
                w.D(1296688602);
                w.C(2L);
                // The block's f() must equal the fixed genesisHash below; a mismatch fails through
                // checkState with "Invalid genesis hash".
                ImageLoader.checkState(w.f().equals(genesisHash), "Invalid genesis hash");
            }
            return w;
        }
    }

    public static final Sha256Hash genesisHash = Sha256Hash.s(
            "0f9188f13cb7b2c71f2a335e3a4fc328bf5beb436012afca590b1a11466e2206");
}
