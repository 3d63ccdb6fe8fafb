/*
 * Sets up parameters for a test network whose genesis block is not fixed in advance. e() builds it
 * on first use with a clock-based timestamp. It then raises the nonce until w.t(false) accepts the
 * block and caches the result in w.
 */
package app.params;

import utils.ParamsUtils;

import org.bitcoinj.core.Block;
import org.bitcoinj.core.VerificationException;

public final class TestNet3Params extends BaseNetworkParams {
    public static TestNet3Params instance;

    public TestNet3Params() {
        super();
        q = "org.bitcoinj.unittest";
        i = 200000000;
        a = ParamsUtils.decodeCompactBits(545259519L);
        h = 10;
        b = 18333;
        c = 0x0b110907L;
        f = 239;
        d_3 = 111;
        e = 196;
        r = 5;
        j_2 = 70617039;
        k = 70615956;
        l = 73342198;
        m = 73341116;
        n = 3;
        o = 4;
        p = 7;
        s = null;
        g = "tb";
    }

    @Override
    public final Block e() {
        // Locks on this instance, so concurrent callers on one object share one block, while
        // separate instances each build their own.
        synchronized (this) {
            if (w == null) {
                w = Block.v(this);
                w.B(545259519);
                // Unlike RegTestParams, no expected hash is checked, because the timestamp depends
                // on when e() first runs.
                w.D(ParamsUtils.currentTimeSeconds());
                // Bump the nonce until the block passes its proof-of-work check.
                try {
                    // Each failed check passes w.n + 1 to w.C, and no limit is placed on the
                    // number of rounds.
                    while (!w.t(false))
                        w.C(w.n + 1);
                } catch (VerificationException ex) {
                    // Rethrown unchecked because e() declares no checked exceptions.
                    throw new RuntimeException(ex);
                }
            }
            return w;
        }
    }
}
