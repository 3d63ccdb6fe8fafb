package com.soldedex.iso.dbcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.table.NetworkTable;

import host.JobHost;
import io.solvotec.application.WalletApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start (the manifest's WalletApplication) stores the built-in chains, networks and nodes. */
@RunWith(RobolectricTestRunner.class)
public class ChainSeedTest {

    @Test
    public void startStoresBuiltInChainsNetworksAndNodes() throws Exception {
        try (JobHost host = new JobHost()) {
            JobHost.newPhone();
            assertTrue(RuntimeEnvironment.getApplication() instanceof WalletApplication);
            DBWallet db = DBHelper.getInstance().getDb();
            assertEquals(6, db.baseChainDao().getAll().size());
            assertEquals(15, db.networkDao().getAll().size());
            NetworkTable bsc = db.networkDao().getById(Network.INSTANCE.getBSC().getId());
            assertEquals("ETH", bsc.queryBaseChain().getName());
            assertEquals("bsc-dataseed.binance.org", bsc.queryRpcUrl().getHost());
            assertEquals("BNB", db.tokenDao().getByNetworkId(bsc.getId()).get(0).getSymbol());
        }
    }
}
