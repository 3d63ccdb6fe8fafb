package app.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.prefs.PreferenceStore;
import backend.BackendStandIn;
import com.soldedex.iso.dbcore.DBRecordHelper;
import com.soldedex.iso.dbcore.dao.record.QuotationDao;
import com.soldedex.iso.dbcore.table.record.TickerBean;

import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's market code check: at the next start, the saved quotes' codes go to the backend and come back as its current codes. */
@RunWith(RobolectricTestRunner.class)
public class MarketCodeCheckerTest {

    @Test
    public void nextStartGivesTheSavedQuotesTheBackendsCurrentCodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QuotationDao quotes = DBRecordHelper.getInstance().getDb().quotationDao();
        try (BackendStandIn backend = new BackendStandIn(Path.of("stubs/backend/backend-data.json"), 0)) {
            System.setProperty("wallet.backend.url", backend.baseUrl());
            quotes.deleteAllQuotationList();
            quotes.insert(quote("BTC_USDT", 0));
            quotes.insert(quote("DROPPED_USDT", 1));
            PreferenceStore.delete("com.soldedex.iso.test.market.code.check");

            app.onCreate();
            List<TickerBean> saved = quotes.getQuotationCollectList(true);
            for (int i = 0; i < 250 && (saved.size() != 1 || !PreferenceStore.get("com.soldedex.iso.test.market.code.check", false)); i++) {
                Thread.sleep(20);
                saved = quotes.getQuotationCollectList(true);
            }
            assertEquals(1, saved.size());
            assertEquals("BTC_USDT_HUOBI", saved.get(0).getCode());
            assertTrue(backend.posted("market_api/api/coin/code/check").get(0).contains("DROPPED_USDT"));
            assertTrue(PreferenceStore.get("com.soldedex.iso.test.market.code.check", false));
        } finally {
            quotes.deleteAllQuotationList();
            System.clearProperty("wallet.backend.url");
        }
    }

    private static TickerBean quote(String code, int sort) {
        return new TickerBean(code, 1.0, 1.0, 4, "EOS", "eosio.token", "EOS", "USDT", 1.0, 4, 0f, "EOS", 0.0,
                true, "", sort, "", 0L);
    }
}
