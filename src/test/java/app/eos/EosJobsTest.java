package app.eos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.wallet.deposit.AccountNameChecker;

import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.RpcUrl;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EOS node client: an account check asks the node again when its first answer fails. */
@RunWith(RobolectricTestRunner.class)
public class EosJobsTest {

    @Test
    public void accountCheckAsksTheNodeAgainAfterAFailure() throws Exception {
        // The EOS node, on this machine: its first answer fails, the second names the account.
        AtomicInteger calls = new AtomicInteger();
        HttpServer node = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        node.createContext("/v1/chain/get_account", exchange -> {
            boolean first = calls.incrementAndGet() == 1;
            byte[] body = (first ? "{}" : "{\"account_name\":\"alice1234512\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(first ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        node.start();
        System.setProperty("wallet.backend.url", "http://127.0.0.1:" + node.getAddress().getPort() + "/");
        try {
            DBHelper.getInstance().getDb().rpcUrlDao().insertNormal(RpcUrl.INSTANCE.getEOS());
            MutableLiveData<Boolean> valid = new MutableLiveData<>();
            new AccountNameChecker(Network.INSTANCE.getEOS().getChainName(), "alice1234512", valid).check();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.TRUE, valid.getValue());
            assertEquals(2, calls.get());
        } finally {
            System.clearProperty("wallet.backend.url");
            node.stop(0);
        }
    }
}
