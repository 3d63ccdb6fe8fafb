package com.soldedex.iso.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import backend.EosNodeStandIn;

import io.solvotec.application.view.activity.ScreensCLJobsTest;


import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game SDK: a game's transfer request and the withdrawal screen's account choice. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    @Test
    public void gameTransferShowsTheRequestedAmount() throws Exception {
        try (JobHost host = new JobHost()) {
            String game = "{\"quantity\":\"1.5000 EOS\",\"dollar\":\"2.1\",\"what\":\"Buy a sword\"}";
            Intent request = new Intent(Intent.ACTION_VIEW, Uri.parse("game://transfer?gameData=" + Uri.encode(game)));
            PlayTransferActivity transfer = Robolectric.buildActivity(PlayTransferActivity.class, request).setup().get();
            assertEquals("1.5000 EOS", transfer.getBinding().labelC.getText().toString());
            assertEquals("≈ $2.1", transfer.getBinding().valueA.getText().toString());
            assertEquals("0 EOS", transfer.getBinding().labelD.getText().toString());
            // the screen stays up and the database outlives the test: its wallet list, once watched, is let go
            ScreensCLJobsTest.await(() -> transfer.getWalletLiveData() != null && transfer.getWalletLiveData().hasObservers());
            stopObserving(transfer, transfer.getWalletLiveData());
        }
    }

    /** An outside game's transfer request: the wallet picked, the amount paid on the node, the result handed back to the game. */
    @Test
    public void gameTransferPaysOnTheNodeAndHandsBackTheResult() throws Exception {
        try (JobHost host = new JobHost()) {
            ScreensCLJobsTest.ownerKey(ScreensCLJobsTest.nowWallet());
            try (EosNodeStandIn node = ScreensCLJobsTest.eosNode()) {
                String game = "{\"code\":\"eosio.token\",\"quantity\":\"1.5000 EOS\",\"to\":\"friend12345a\",\"memo\":\"sword\",\"dollar\":2.1,\"what\":\"Buy a sword\"}";
                Intent request = new Intent(Intent.ACTION_VIEW, Uri.parse("solvotec://play/transfer?gameData=" + Uri.encode(game)));
                ActivityInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request, 0).activityInfo;
                PlayTransferActivity transfer = JobHost.start(request.setClassName(app.packageName, app.name));
                ScreensCLJobsTest.await(() -> transfer.getSupportFragmentManager().findFragmentByTag("AccountSelect") != null);
                DialogFragment dialog = (DialogFragment) transfer.getSupportFragmentManager().findFragmentByTag("AccountSelect");
                assertTrue(tapRow(dialog.requireDialog().getWindow().getDecorView(), "account1"));
                ScreensCLJobsTest.await(() -> "10.0000 EOS".equals(transfer.getBinding().labelD.getText().toString()) && transfer.getWalletData() != null);
                transfer.getBinding().roundButton.performClick();
                ScreensCLJobsTest.password(transfer.getSupportFragmentManager());
                ScreensCLJobsTest.await(transfer::isFinishing);
                assertEquals(1, node.pushed().size());
                assertEquals("{\"success\":true,\"error\":\"\"}", shadowOf(transfer).getResultIntent().getStringExtra("result"));
            }
        }
    }

    /** A game's withdrawal link opens the withdrawal: the account picked, the confirm hands it back to the game and the screen closes. */
    @Test
    public void withdrawalHandsThePickedAccountBackToTheGame() throws Exception {
        try (JobHost host = new JobHost()) {
            ScreensCLJobsTest.nowWallet();
            Intent request = new Intent(Intent.ACTION_VIEW, Uri.parse("solvotec://play/withdrawal?gameData=" + Uri.encode("{\"wallet\":\"eos\"}")));
            ActivityInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request, 0).activityInfo;
            WithdrawalActivity withdrawal = JobHost.start(request.setClassName(app.packageName, app.name));
            ScreensCLJobsTest.await(() -> withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect") != null);
            DialogFragment dialog = (DialogFragment) withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect");
            ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(dialog.requireDialog().getWindow().getDecorView(), "account1"));
            assertTrue(tapRow(dialog.requireDialog().getWindow().getDecorView(), "account1"));
            ScreensCLJobsTest.await(() -> "account1".equals(withdrawal.getBinding().titleText.getText().toString()));
            JobHost.tap(withdrawal.getBinding().resetButton);
            ScreensCLJobsTest.await(withdrawal::isFinishing);
            assertEquals(-1, shadowOf(withdrawal).getResultCode());
            assertEquals("{\"accountName\":\"account1\"}", shadowOf(withdrawal).getResultIntent().getStringExtra("result"));
            stopObserving(withdrawal, withdrawal.getWalletsLiveData()); // the database outlives the test
        }
    }

    /** The withdrawal's picker open as the phone turns: the screen made anew shows its one picker again, not a crash. */
    @Test
    public void withdrawalPickerOpenAsTheScreenTurnsShowsAgain() throws Exception {
        try (JobHost host = new JobHost()) {
            ScreensCLJobsTest.nowWallet();
            org.robolectric.android.controller.ActivityController<WithdrawalActivity> screen = Robolectric.buildActivity(WithdrawalActivity.class).setup();
            ScreensCLJobsTest.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("AccountSelect") != null);
            screen.recreate();
            WithdrawalActivity withdrawal = screen.get();
            ScreensCLJobsTest.await(() -> withdrawal.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.dialog3.WalletSelectDialog).count() == 1
                    && ((app.dialog3.WalletSelectDialog) withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect")).callback != null);
            DialogFragment dialog = (DialogFragment) withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect");
            ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(dialog.requireDialog().getWindow().getDecorView(), "account1"));
            stopObserving(withdrawal, withdrawal.getWalletsLiveData());
        }
    }

    /** The withdrawal's close button leaves the screen, handing nothing back. */
    @Test
    public void withdrawalCloseLeavesWithNoAccount() throws Exception {
        try (JobHost host = new JobHost()) {
            ScreensCLJobsTest.nowWallet();
            WithdrawalActivity withdrawal = JobHost.open(ARouter.getInstance().build("/game/activity/withdrawal"));
            ScreensCLJobsTest.await(() -> withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect") != null);
            DialogFragment dialog = (DialogFragment) withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect");
            ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(dialog.requireDialog().getWindow().getDecorView(), "account1"));
            assertTrue(tapRow(dialog.requireDialog().getWindow().getDecorView(), "account1"));
            JobHost.tap(withdrawal.getBinding().closeButton);
            ScreensCLJobsTest.await(withdrawal::isFinishing);
            assertEquals(null, shadowOf(withdrawal).getResultIntent());
            stopObserving(withdrawal, withdrawal.getWalletsLiveData());
        }
    }

    /**
     * The screen's wallets no longer observed, the loads they began end within this test: a load that ended later would
     * open its picker while the next test's phone starts.
     */
    private static void stopObserving(androidx.fragment.app.FragmentActivity screen, androidx.lifecycle.LiveData<?> wallets) throws InterruptedException {
        wallets.removeObservers(screen);
        kotlinx.coroutines.Job loads = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(screen).getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        ScreensCLJobsTest.await(() -> !loads.getChildren().iterator().hasNext());
        JobHost.idle();
    }

    /** Taps the row that shows a text (the row takes the tap). */
    private static boolean tapRow(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p.performClick();
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapRow(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The withdrawal screen loads the EOS wallets into its picker; the one picked is the account shown. */
    @Test
    public void withdrawalAccountIsPickedFromTheLoadedWallets() throws Exception {
        try (JobHost host = new JobHost()) {
            ScreensCLJobsTest.nowWallet();
            WithdrawalActivity withdrawal = JobHost.open(ARouter.getInstance().build("/game/activity/withdrawal"));
            ScreensCLJobsTest.await(() -> withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect") != null);
            DialogFragment dialog = (DialogFragment) withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect");
            ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(dialog.requireDialog().getWindow().getDecorView(), "account1"));
            assertTrue(tapRow(dialog.requireDialog().getWindow().getDecorView(), "account1"));
            ScreensCLJobsTest.await(() -> "account1".equals(withdrawal.getBinding().titleText.getText().toString()));
            JobHost.apart(withdrawal.getWindow().getDecorView(), com.soldedex.iso.dbcore.R.id.back_button, com.soldedex.iso.dbcore.R.id.btn_switch,
                    com.soldedex.iso.dbcore.R.id.message_text, com.soldedex.iso.dbcore.R.id.submit_button); // the account, the guide, Withdraw
            stopObserving(withdrawal, withdrawal.getWalletsLiveData()); // the screen stays up and the database outlives the test
        }
    }

    /** With no EOS wallet the withdrawal shows its panel: import a wallet (tapped: the EOS import choice) or create an account. */
    @Test
    public void withdrawalWithoutAWalletOffersImportAndCreate() throws Exception {
        try (JobHost host = new JobHost()) {
            com.soldedex.iso.dbcore.DBHelper.getInstance().getDb().clearAllTables(); // the earlier tests' wallets
            com.soldedex.iso.dbcore.CryptHelper.INSTANCE.setPassword("pw12345678"); // else the import asks for one first
            WithdrawalActivity withdrawal = JobHost.open(ARouter.getInstance().build("/game/activity/withdrawal"));
            ScreensCLJobsTest.await(() -> JobHost.drawn(withdrawal.getBinding().bottomBar));
            JobHost.apart(withdrawal.getWindow().getDecorView(), com.soldedex.iso.dbcore.R.id.back_button, com.soldedex.iso.dbcore.R.id.label_six_2,
                    com.soldedex.iso.dbcore.R.id.font_button, com.soldedex.iso.dbcore.R.id.fee_text);
            JobHost.tap(withdrawal.getBinding().confirmButton); // import a wallet
            Intent next = JobHost.nextStarted();
            assertEquals(io.solvotec.application.view.activity.NewImportSelectActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(com.soldedex.iso.dbcore.constant.Network.INSTANCE.getEOS().getId(), next.getIntExtra("chain_id", 0));
            stopObserving(withdrawal, withdrawal.getWalletsLiveData());
        }
    }
}
