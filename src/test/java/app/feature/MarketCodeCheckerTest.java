package app.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.prefs.PreferenceStore;
import app.util.AppUtils;
import backend.BackendStandIn;
import com.orhanobut.hawk.Hawk;
import com.soldedex.iso.dbcore.DBRecordHelper;
import com.soldedex.iso.dbcore.dao.record.QuotationDao;
import com.soldedex.iso.dbcore.table.record.TickerBean;

import java.nio.file.Path;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start's market code check: the saved quotes' codes go to the backend and come back as its current codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketCodeCheckerTest {

    @Test
    public void savedQuotesTakeTheBackendsCurrentCodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.INSTANCE.setApp(app);
        Hawk.init(app).build();
        DBRecordHelper.getInstance().init(app);
        try (BackendStandIn backend = new BackendStandIn(Path.of("stubs/backend/backend-data.json"), 0)) {
            System.setProperty("wallet.backend.url", backend.baseUrl());
            QuotationDao quotes = DBRecordHelper.getInstance().getDb().quotationDao();
            quotes.insert(quote("BTC_USDT", 0));
            quotes.insert(quote("DROPPED_USDT", 1));

            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new MarketCodeChecker().check(cont));

            List<TickerBean> saved = quotes.getQuotationCollectList(true);
            assertEquals(1, saved.size());
            assertEquals("BTC_USDT_HUOBI", saved.get(0).getCode());
            assertTrue(backend.posted("market_api/api/coin/code/check").get(0).contains("DROPPED_USDT"));
            assertTrue(PreferenceStore.get("com.soldedex.iso.test.market.code.check", false));
        } finally {
            System.clearProperty("wallet.backend.url");
        }
    }

    private static TickerBean quote(String code, int sort) {
        return new TickerBean(code, 1.0, 1.0, 4, "EOS", "eosio.token", "EOS", "USDT", 1.0, 4, 0f, "EOS", 0.0,
                true, "", sort, "", 0L);
    }
}
