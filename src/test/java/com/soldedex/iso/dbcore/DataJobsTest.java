package com.soldedex.iso.dbcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.ApiCall;
import app.api2.ApiServiceHolder;
import app.prefs.PreferenceStore;
import app.util.AppUtils;
import backend.BackendStandIn;
import com.orhanobut.hawk.Hawk;
import com.soldedex.iso.dbcore.table.WalletDataTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.api3.ApiResponse;

import java.nio.file.Path;

import com.soldedex.iso.netcore.bean.DAppInjectFile;
import app.wallet.api.DAppInjectScriptHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data part's jobs as the start runs them: settings and wallets outlive a restart, the app config comes from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataJobsTest {

    @Test
    public void settingsOutliveARestart() {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.init(app).build();
        PreferenceStore.put("com.soldedex.iso.data.legal", "CNY");
        DataHelper.INSTANCE.androidID("device-1");

        Hawk.destroy();
        Hawk.init(app).build();

        assertEquals("CNY", PreferenceStore.get("com.soldedex.iso.data.legal", "USD"));
        assertEquals("device-1", DataHelper.INSTANCE.getAndroidID());
    }

    @Test
    public void walletsAreStoredAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.init(app).build();
        DBHelper.getInstance().init(app);
        long id = DBHelper.getInstance().getDb().walletDao().insert(
                new WalletTable(0, "my wallet", 1, "account1", 9999, false, "", false, false));
        DBHelper.getInstance().setNowWalletId((int) id);

        WalletTable read = DBHelper.getInstance().getDb().walletDao().getById(DBHelper.getInstance().getNowWalletId());

        assertNotNull(read);
        assertEquals("my wallet", read.getWalletName());
        assertEquals("account1", read.getAccountName());
        assertEquals("account1", DBHelper.getInstance().getDb().walletDao().getSelectedWallet().getAccountName());

        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, (int) id, "EOS1", "k1", "active", null, "1", false, ""));
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, (int) id, "EOS2", "k2", "owner", null, "1", false, ""));
        assertEquals("owner", DBHelper.getInstance().getDb().walletDataDao().getHighestPermission((int) id).getPermission());
    }

    @Test
    public void appConfigComesFromTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.INSTANCE.setApp(app);
        Hawk.init(app).build();
        try (BackendStandIn backend = new BackendStandIn(Path.of("stubs/backend/backend-data.json"), 0)) {
            System.setProperty("wallet.backend.url", backend.baseUrl());
            ApiCall<?> call = ApiServiceHolder.getApiService().getDAppInjectFiles("ANDROID");

            ApiResponse<?> response = (ApiResponse<?>) call.execute();

            assertTrue(response.getClass().getName(), response instanceof app.api.ApiSuccess);
            assertEquals(2, ApiServiceHolder.getApiService().getScoreConfig().blockingFirst().quickBody().data.size());
        } finally {
            System.clearProperty("wallet.backend.url");
        }
    }

    @Test
    public void injectScriptNotMatchingItsHashIsNotKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.INSTANCE.setApp(app);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("var changed = 1;"));
            server.start();
            String listed = okio.ByteString.encodeUtf8("var listed = 1;").sha512().hex();
            DAppInjectScriptHelper.INSTANCE.checkInjectFiles(java.util.List.of(
                    new DAppInjectFile("EOS", listed, "scatter_init.js", server.url("/scatter_init.js").toString())));

            assertFalse(new java.io.File(DAppInjectScriptHelper.INSTANCE.scriptDir("EOS"), "scatter_init.js").exists());
        } finally {
            DAppInjectScriptHelper.INSTANCE.getFileNamesOfChainTypeMap().clear();
        }
    }
}
