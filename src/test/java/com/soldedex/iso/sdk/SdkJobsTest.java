package com.soldedex.iso.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.dialog3.WalletSelectDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.table.WalletTable;

import host.JobHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        }
    }

    @Test
    public void withdrawalAccountIsPickedFromTheWalletDialog() throws Exception {
        try (JobHost host = new JobHost()) {
            WithdrawalActivity withdrawal = JobHost.open(ARouter.getInstance().build("/game/activity/withdrawal"));
            withdrawal.setWallet(new WalletTable(1, "game wallet", 3, "player1111", 9999, false, "", false, false));
            withdrawal.getBinding().cardLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            WalletSelectDialog dialog = (WalletSelectDialog) withdrawal.getSupportFragmentManager().findFragmentByTag("AccountSelect");
            assertEquals("player1111", dialog.accountName);
            dialog.callback.onWalletSelected(new WalletTable(2, "second", 3, "player2222", 9999, false, "", false, false));
            assertEquals("player2222", withdrawal.getBinding().titleText.getText().toString());
        }
    }
}
