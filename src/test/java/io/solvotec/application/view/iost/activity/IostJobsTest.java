package io.solvotec.application.view.iost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.binding.RelativeRootBinding3;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.table.RpcUrlTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;

import host.JobHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** IOST frozen assets and redeem-for-others open from their route. */
@RunWith(RobolectricTestRunner.class)
public class IostJobsTest {
    private JobHost host;

    @Before
    public void start() throws Exception {
        host = new JobHost();
    }

    @After
    public void stop() {
        host.close();
    }

    /** The IOST presenter loads the wallet in use and asks its node (here a local port serving no IOST API). */
    @Test
    public void frozenAssetsLoadsTheIostWallet() throws Exception {
        DBHelper db = DBHelper.getInstance();
        int iost = Network.INSTANCE.getIOST().getId();
        db.getDb().rpcUrlDao().upsert(new RpcUrlTable(Network.INSTANCE.getIOST().getRpcUrlId(), iost, "http", "127.0.0.1",
                String.valueOf(Uri.parse(host.backend.baseUrl()).getPort()), false, 1, 0, 0, false));
        int id = (int) db.getDb().walletDao().insert(new WalletTable(0, "iost", iost, "iostaccount1", 9999, false, "", false, false));
        db.setNowWalletId(id);
        CurrentWalletUtil.INSTANCE.initCurrentWalletLiveData();
        FrozenAssetsActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/iost/frozen/assets"));
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            JobHost.upForASecond();
        }
        assertEquals("iostaccount1", screen.getWallet().getAccountName());
        assertEquals("IOST", screen.getTokenTable().getName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cpunet_err_http),
                RelativeRootBinding3.bind(ShadowToast.getLatestToast().getView()).firstText.getText().toString());
        screen.getBinding().iconView.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void redeemOthersBackCloses() throws Exception {
        RedeemOthersActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/iost/redeem/others"));
        screen.getBinding().emptyImage.performClick();
        assertTrue(screen.isFinishing());
    }
}
