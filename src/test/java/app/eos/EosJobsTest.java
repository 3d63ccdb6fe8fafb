package app.eos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.wallet.deposit.AccountNameChecker;

import backend.EosNodeStandIn;

import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.RpcUrl;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.WalletDataTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;
import com.sun.net.httpserver.HttpServer;

import host.JobHost;

import io.solvotec.application.view.activity.ScreensAbJobsTest;
import io.solvotec.application.view.activity.ScreensCLJobsTest;
import io.solvotec.application.view.activity.TransferActivity;
import io.solvotec.jeos.crypto.ec.EosPrivateKey;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The EOS node client: an account check asks the node again when its first answer fails; a transfer typed by taps, and one the node refuses. */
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

    /**
     * On the default (automatic) node setting the flash exchange's account check asks the built-in node first, which
     * has no such path (404), then the listed node: an existing name is accepted, one that isn't there refused.
     */
    @Test
    public void accountCheckOnTheAutomaticNodeSettingAcceptsAnExistingName() throws Exception {
        ScreensCLJobsTest.nowWallet();
        try (JobHost host = new JobHost(); EosNodeStandIn node = ScreensCLJobsTest.listedEosNode(host)) {
            MutableLiveData<Boolean> known = new MutableLiveData<>(), unknown = new MutableLiveData<>();
            new AccountNameChecker(Network.INSTANCE.getEOS().getChainName(), "friend12345a", known).check();
            new AccountNameChecker(Network.INSTANCE.getEOS().getChainName(), "nobody123451", unknown).check();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.TRUE, known.getValue());
            assertEquals(Boolean.FALSE, unknown.getValue());
        }
    }

    /**
     * An EOS transfer typed by taps from the token's records (payee, amount, Next), confirmed on its panel and signed
     * with the wallet's active key (the password hidden): the node moves the amount to the payee, and the records list
     * the transfer the node took, whose row opens its details.
     */
    @Test
    public void transferTypedByTapsIsSignedAndPushed() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = ScreensCLJobsTest.listedEosNode(host)) {
            TransferActivity screen = transferForm(node);
            ScreensAbJobsTest.type(screen.getEditAccount(), "friend12345a");
            ScreensAbJobsTest.type(screen.getEditedMoney(), "1.25");
            ScreensAbJobsTest.confirmed(screen);
            ScreensCLJobsTest.await(() -> "2.2500 EOS".equals(node.balance("friend12345a")));
            ScreensCLJobsTest.await(() -> ScreensAbJobsTest.pending("1.25 EOS")); // kept as the wallet's pending record
            android.view.View row = ScreensAbJobsTest.recordRow(Token.INSTANCE.getEOS().getId(), "-1.25 EOS");
            JobHost.freshTap();
            JobHost.tap(row);
            android.content.Intent details = JobHost.nextStarted();
            assertEquals("1.25 EOS friend12345a", details.getStringExtra("amount") + " " + details.getStringExtra("receivables_name"));
            JobHost.start(details);
        }
    }

    /**
     * A transfer of more than the node holds (the form's balance, 10 EOS, above the node's, the account having staked
     * 6 EOS since): the node refuses it, the confirm panel says why, and nothing is charged.
     */
    @Test
    public void transferTheNodeRefusesSaysWhyAndChargesNothing() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = ScreensCLJobsTest.listedEosNode(host)) {
            TransferActivity screen = transferForm(node);
            node.delegate("account1", "account1", "3.0000 EOS", "3.0000 EOS"); // staked meanwhile from elsewhere: 4 EOS left on the node
            ScreensAbJobsTest.type(screen.getEditAccount(), "friend12345a");
            ScreensAbJobsTest.type(screen.getEditedMoney(), "8");
            ScreensAbJobsTest.confirmed(screen);
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && JobHost.drawn(JobHost.text(
                    ShadowToast.getLatestToast().getView(), "assertion failure with message: overdrawn balance")));
            JobHost.shot(ShadowToast.getLatestToast().getView(), "EosTransferRefused"); // the toast's window
            assertEquals("4.0000 EOS 1.0000 EOS", node.balance("account1") + " " + node.balance("friend12345a"));
        }
    }

    /** Digits pasted after the amount typed are cut at the token's four decimals. */
    @Test
    public void transferAmountPastedIsCutAtTheTokensDecimals() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = ScreensCLJobsTest.listedEosNode(host)) {
            TransferActivity screen = transferForm(node);
            ScreensAbJobsTest.type(screen.getEditedMoney(), "1.2");
            screen.getEditedMoney().getText().append("5678"); // pasted at the end
            assertEquals("1.2567", screen.getEditedMoney().getText().toString());
        }
    }

    /** The token's transfer form of a new EOS wallet (account1, its active key on the node, listed as the chain's node), its balance shown. */
    private static TransferActivity transferForm(EosNodeStandIn node) throws Exception {
        EosPrivateKey active = new EosPrivateKey();
        int id = ScreensCLJobsTest.nowWallet();
        node.key("account1", "active", "owner", active.getPublicKey().toString(), 1);
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, active.getPublicKey().toString(),
                CryptHelper.INSTANCE.encrypt(active.toString(), "pw12345678"), "active", "", "1", false, ""));
        DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        DBHelper.getInstance().getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), id, "10", true, 1, 0));
        TransferActivity screen = ScreensAbJobsTest.transferForm(Token.INSTANCE.getEOS().getId());
        ScreensCLJobsTest.await(() -> !"0".equals(screen.getBalances())); // the wallet's balance of the token
        JobHost.upForASecond();
        return screen;
    }
}
