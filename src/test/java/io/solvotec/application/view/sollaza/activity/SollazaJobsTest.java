package io.solvotec.application.view.sollaza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListDataBinding;
import app.ui.binding.QuadTextBinding;
import app.wallet5.LockUpViewModel;
import app.wallet5.TokenRecordViewModel;
import backend.EosNodeStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.DBWallet;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.NetworkTable;
import com.soldedex.iso.dbcore.table.RpcUrlTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;

import host.JobHost;
import host.StartTest;
import io.solvotec.application.R;
import io.solvotec.application.view.activity.ScreensAbJobsTest;
import io.solvotec.application.view.activity.ScreensCLJobsTest;
import io.solvotec.application.view.activity.TransferActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sollaza lock-up and vote income screens open from their route. */
@RunWith(RobolectricTestRunner.class)
public class SollazaJobsTest {
    private JobHost host;

    @Before
    public void start() throws Exception {
        host = new JobHost();
    }

    @After
    public void stop() {
        host.close();
    }

    /**
     * The lock-up screen draws the total of the balances the wallet's node keeps locked for the account, and again
     * after a refresh (the one a new intent runs); back closes it.
     */
    @Test
    public void lockUpTotalsTheNodesLockedBalances() throws Exception {
        try (EosNodeStandIn node = new EosNodeStandIn("FO", 0)) {
            int id = sollazaWallet(node);
            node.lock("voter1111111", "100.0000 FO", "2027-06-01T00:00:00");
            node.lock("voter1111111", "50.0000 FO", "2027-12-01T00:00:00");
            LockUpActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/lock/up"));
            ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().recyclerView, "150.0000") // drawn before the records load,
                    && screen.getBinding().refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None); // the end of which takes the next refresh
            node.lock("voter1111111", "25.0000 FO", "2027-12-02T00:00:00");
            screen.getBinding().refreshLayout.autoRefresh();
            ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().recyclerView, "175.0000"));
            JobHost.tap(screen.getBinding().iconImage);
            assertTrue(screen.isFinishing());
            forget(id);
        }
    }

    /** Each of several opens shows the node's locked total (the screen's two loads read the same stored wallet). */
    @Test
    public void lockUpShowsTheTotalOnEveryOpen() throws Exception {
        try (EosNodeStandIn node = new EosNodeStandIn("FO", 0)) {
            int id = sollazaWallet(node);
            node.lock("voter1111111", "100.0000 FO", "2027-06-01T00:00:00");
            for (int open = 0; open < 8; open++) {
                LockUpActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/lock/up"));
                ScreensCLJobsTest.await(() -> Boolean.TRUE.equals(((app.wallet5.LockUpViewModel) screen.getViewModel()).getLockUpLoaded().getValue())
                        && JobHost.drawn(screen.getBinding().recyclerView, "100.0000"));
                JobHost.tap(screen.getBinding().iconImage);
                assertTrue(screen.isFinishing());
            }
            forget(id);
        }
    }

    /**
     * With ten locks, the tenth due: the lock-up page draws the first under the total with its label and symbol, and a
     * finger's drags scroll it to each of the others, drawn with its amount and time, its Transfer and its Unlock
     * (enabled on the due one only). The tenth's Transfer opens the form for its lock, whose send of part of it moves
     * that part, still locked, to the payee on the node and brings the page back with the rest, whose Unlock (the
     * password) unlocks it on the node and leaves no "Loading…" over the page: the next finger, another lock's Transfer,
     * opens the form.
     */
    @Test
    public void lockUpDrawsEachLockAndUnlocksTheDueOne() throws Exception {
        try (EosNodeStandIn node = new EosNodeStandIn("FO", 0)) {
            int id = sollazaWallet(node);
            for (int i = 1; i <= 9; i++) {
                node.lock("voter1111111", (50 + i) + ".0000 FO", "2099-12-0" + i + "T00:00:00");
            }
            node.lock("voter1111111", "30.5000 FO", "2026-01-01T00:00:00"); // the tenth, due
            LockUpActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/lock/up"));
            View page = screen.getBinding().getRoot();
            ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().recyclerView, "51.0000 FO"));
            JobHost.shot(page, "LockUpActivity");
            assertTrue(JobHost.backArrow(screen.getBinding().iconImage)
                    && JobHost.above(JobHost.text(page, screen.getString(R.string.sollaza_lockup_title)), screen.getBinding().refreshLayout));
            JobHost.labelled(page, screen.getString(R.string.sollaza_lockup_title_colon), JobHost.text(page, "525.5000"));
            assertTrue(JobHost.drawn(JobHost.text(page, "FO")));
            RecyclerView locks = ListDataBinding.bind(screen.getBinding().recyclerView.getChildAt(0)).listView;
            java.util.Set<String> reached = new java.util.HashSet<>();
            for (int drag = 0; drag < 12 && reached.size() < 10; drag++, dragUp(screen.getBinding().recyclerView)) {
                for (int i = 0; i < locks.getChildCount(); i++) { // the rows the page shows whole now
                    QuadTextBinding row = DataBindingUtil.getBinding(locks.getChildAt(i));
                    if (whole(row.getRoot()) && reached.add(row.firstText.getText().toString() + " " + row.fourthText.getText())) {
                        JobHost.apart(row.getRoot(), R.id.amount_text, R.id.time, R.id.view_124, R.id.view_128);
                        assertEquals(i == 9, row.thirdText.isEnabled());
                    }
                }
            }
            ScreensCLJobsTest.await(() -> screen.getBinding().refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None); // the load-more that the drag to the end started ended
            JobHost.shot(page, "LockUpTenthLock");
            java.util.Set<String> all = new java.util.HashSet<>(java.util.List.of("30.5000 FO " + screen.getString(R.string.sollaza_lockup_at_time, "2026-01-01 00:00")));
            for (int i = 1; i <= 9; i++) {
                all.add((50 + i) + ".0000 FO " + screen.getString(R.string.sollaza_lockup_at_time, "2099-12-0" + i + " 00:00"));
            }
            assertEquals(all, reached); // each lock drawn whole as the finger reached it
            QuadTextBinding tenth = DataBindingUtil.getBinding(locks.getChildAt(9));
            JobHost.freshTap();
            StartTest.press(tenth.secondText); // a finger, sent as a phone sends it to the top window
            TransferActivity form = JobHost.start(JobHost.nextStarted());
            ScreensCLJobsTest.await(() -> "30.5000".equals(form.getBalances())); // the form sends from that lock
            node.account("friend12345a", "0.0000 FO", 8192, 3000);
            ScreensAbJobsTest.type(form.getEditAccount(), "friend12345a");
            ScreensAbJobsTest.type(form.getEditedMoney(), "20");
            ScreensAbJobsTest.confirmed(form); // 20 of the lock, sent locked
            ScreensCLJobsTest.await(() -> node.locks("friend12345a").equals(java.util.List.of("20.0000 FO until 2026-01-01T00:00:00")));
            assertEquals("10.5000 FO until 2026-01-01T00:00:00", node.locks("voter1111111").get(9));
            assertEquals(LockUpActivity.class.getName(), JobHost.start(JobHost.nextStarted()).getClass().getName()); // the sent transfer brings the page back,
            ScreensCLJobsTest.await(() -> JobHost.drawn(locks, "10.5000 FO")); // which shows what is left of the lock
            for (int drag = 0; drag < 12 && !whole(locks.getChildAt(9)); drag++) {
                dragUp(screen.getBinding().recyclerView);
            }
            JobHost.shot(page, "LockUpAfterTransfer");
            java.util.List<android.app.Dialog> earlier = new java.util.ArrayList<>(ShadowDialog.getShownDialogs()); // earlier tests' screens keep theirs
            JobHost.freshTap();
            StartTest.press(((QuadTextBinding) DataBindingUtil.getBinding(locks.getChildAt(9))).thirdText);
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> "15.5000 FO".equals(node.balance("voter1111111"))); // 5.0000 and the 10.5000 unlocked
            ScreensCLJobsTest.await(() -> ((LockUpViewModel) screen.getViewModel()).getStateLiveData().getValue().getCode() == 0); // its end reached the page
            assertFalse("Loading… left over the page", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && !earlier.contains(d)));
            StartTest.press(((QuadTextBinding) DataBindingUtil.getBinding(locks.getChildAt(8))).secondText); // the next finger reaches the page
            assertEquals(TransferActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            forget(id);
        }
    }

    /** Whether the view lies whole on the screen. */
    private static boolean whole(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view != null && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** A finger laid on the list low down, moved slowly up by a third of its height and held before it lifts (no fling), sent as a phone sends it to the top window. */
    private static void dragUp(View list) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float x = at[0] + list.getWidth() / 4f, from = at[1] + list.getHeight() * 0.7f, to = at[1] + list.getHeight() * 0.37f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) { // down, ten moves, up
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, from + (to - from) * Math.min(step, 10) / 10, 0);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().getUiAutomation().injectInputEvent(event, true);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step == 10 ? 500 : 20));
        }
        JobHost.idle();
    }

    /** Stores the Sollaza network's node and a Sollaza wallet of voter1111111 (its key kept), in use. */
    private static int sollazaWallet(EosNodeStandIn node) throws Exception {
        node.account("voter1111111", "5.0000 FO", 8192, 3000);
        DBWallet db = DBHelper.getInstance().getDb();
        db.baseChainDao().insertAll(BaseChain.INSTANCE.getEOS());
        db.networkDao().insertAll(Network.INSTANCE.getSOLLAZA());
        NetworkTable sollaza = db.networkDao().getById(Network.INSTANCE.getSOLLAZA().getId());
        sollaza.setRpcUrlId((int) db.rpcUrlDao().insert(new RpcUrlTable(0, sollaza.getId(), "http", "127.0.0.1",
                String.valueOf(node.port()), true, 1, 0, 0, false)));
        sollaza.setAuto(false);
        db.networkDao().updateAll(sollaza);
        int id = (int) db.walletDao().insert(new WalletTable(0, "voter", sollaza.getId(), "voter1111111", 9999, false, "", false, false));
        db.tokenDao().insert(Token.INSTANCE.getSOLLAZA());
        db.walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getSOLLAZA().getId(), id, "0", true, 1, 0));
        ScreensCLJobsTest.ownerKey(id);
        DBHelper.getInstance().setNowWalletId(id);
        return id;
    }

    private static void forget(int id) { // the databases outlive a test
        DBHelper.getInstance().getDb().walletTokenDao().deleteByWalletId(id);
        DBHelper.getInstance().getDb().walletDataDao().deleteByWalletId(id);
        DBHelper.getInstance().getDb().walletDao().deleteByWalletId(id);
    }

    @Test
    public void voteIncomeBackCloses() throws Exception {
        VoteIncomeActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income"));
        screen.getBinding().iconImage.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Its pull-to-refresh loads the first page of records; with no EOS wallet the load ends as failed. The bar stands at
     * the top (back, then the title) and back closes.
     */
    @Test
    public void voteIncomeListRefreshLoadsRecords() throws Exception {
        VoteIncomeListActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income/list"));
        TokenRecordViewModel records = (TokenRecordViewModel) screen.getViewModel();
        for (int i = 0; i < 50 && records.getSucceeded().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Boolean.FALSE, records.getSucceeded().getValue());
        JobHost.shot(screen.getBinding().listView, "VoteIncomeListActivity");
        android.view.View back = screen.getBinding().backIcon;
        android.widget.TextView title = JobHost.text(screen.findViewById(com.soldedex.iso.dbcore.R.id.toolbar), screen.getString(com.soldedex.iso.dbcore.R.string.word_records));
        assertTrue(JobHost.barOver(back, title, screen.getBinding().listView));
        JobHost.tap(back);
        assertTrue(screen.isFinishing());
    }

    /**
     * The vote income screen lists the income the tracker recorded for the wallet's account and the income its node
     * holds unclaimed; a claim (the password) moves that to the account's balance.
     */
    @Test
    public void voteIncomeListsTheTrackersIncomeAndClaimsTheNodes() throws Exception {
        try (EosNodeStandIn node = new EosNodeStandIn("FO", 0)) {
            int id = sollazaWallet(node);
            node.bonus("voter1111111", "2.5000 FO");
            VoteIncomeActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income"));
            // the title holds the claimable and what it has earned since the node's update_time (2026-01-01) at 5% a year
            ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(screen.getBinding().listView, "+1.2500 FO")
                    && new BigDecimal("2.5000").multiply(BigDecimal.ONE.add(new BigDecimal((System.currentTimeMillis() / 1000 - 1767225600L) / 31536000.0)
                            .multiply(new BigDecimal("0.0500")))).setScale(4, RoundingMode.FLOOR).toPlainString()
                            .equals(screen.getBinding().titleText.getText().toString()));
            assertTrue(ScreensCLJobsTest.shows(screen.getBinding().listView, "eosio.vpay"));
            assertTrue(screen.getBinding().valueText.isEnabled());
            screen.getBinding().valueText.performClick();
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> "0.0000".equals(screen.getBinding().titleText.getText().toString())); // claimed
            assertEquals(1, node.pushed().size());
            // and its income list draws the same record
            VoteIncomeListActivity list = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income/list"));
            ScreensCLJobsTest.await(() -> JobHost.drawn(list.getBinding().listView, "+1.2500 FO") && JobHost.drawn(list.getBinding().listView, "eosio.vpay"));
            forget(id);
        }
    }

    /** 25 income records: the list holds 20, and a finger that pushes it to its end brings the other 5, each once. */
    @Test
    public void voteIncomeListPushedToItsEndShowsTheNextPage() throws Exception {
        JobHost.rows(host.backend.data().getAsJsonArray("tokenActions"), 25, "trx_id");
        try (EosNodeStandIn node = new EosNodeStandIn("FO", 0)) {
            int id = sollazaWallet(node);
            VoteIncomeListActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income/list"));
            ScreensCLJobsTest.await(() -> screen.getIncomeList().size() == 20 && screen.getBinding().listView.getChildCount() > 0);
            JobHost.pushToEnd(screen.getBinding().listView, 25);
            assertEquals(25, screen.getIncomeList().size());
            forget(id);
        }
    }

    /** The rules are drawn (the art it looks up by name), and back closes the screen. */
    @Test
    public void voteIncomeRuleShowsTheRulesAndBackCloses() throws Exception {
        VoteIncomeRuleActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income/rule"));
        for (int i = 0; i < 100 && !(screen.getBinding().incomeTitleImg.getDrawable() != null && JobHost.drawn(screen.getBinding().incomeTitleImg)); i++) {
            JobHost.idle();
            Thread.sleep(20);
        }
        assertTrue(JobHost.drawn(screen.getBinding().incomeTitleImg));
        screen.getBinding().backIcon.performClick();
        assertTrue(screen.isFinishing());
    }
}
