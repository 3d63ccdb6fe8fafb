package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.util.AuditVisibilityKt;
import backend.BackendStandIn;
import backend.EosNodeStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.DBRecordHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.table.WalletDataTable;

import io.solvotec.application.WalletApplication;
import io.solvotec.application.view.activity.LeadActivity;
import io.solvotec.application.view.activity.MainActivity;
import io.solvotec.application.view.activity.NewImportSelectActivity;
import io.solvotec.application.view.activity.WalletCreateActivity;
import io.solvotec.application.view.activity.ScreensCLJobsTest;
import io.solvotec.application.view.activity.ScreensSwJobsTest;
import io.solvotec.application.view.activity.WalletSystemActivity;
import io.solvotec.jeos.crypto.ec.EosPrivateKey;

import wallet.AssetsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start as the launcher runs it: the manifest's WalletApplication, then LeadActivity, which routes
 * to MainActivity once its wait is over; MainActivity shows its first tab. The backend is the stand-in. Each screen
 * that shows is printed with its texts and saved as a PNG in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainWithItsTabs() throws Exception {
        try (BackendStandIn backend = new BackendStandIn(Path.of("stubs/backend/backend-data.json"), 0);
                EosNodeStandIn node = new EosNodeStandIn("WAX", 0)) {
            System.setProperty("wallet.backend.url", backend.baseUrl());
            JobHost.newPhone();
            JobHost.pointRouter(); // the advert's route to the main screen, at the next start, names no context
            backend.node("WAX", node.url()); // the node list of the chain: this machine's node
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof WalletApplication);

            MainActivity main = launch();
            StringBuilder shown = new StringBuilder();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                shown.append(fragment.getClass().getSimpleName()).append(' ');
            }
            System.out.println("start: MainActivity shows " + shown);
            String texts = show(main);
            float dp = main.getResources().getDisplayMetrics().density; // a phone's screen, 360 x 760 dp
            assertEquals(360, Math.round(main.getWindow().getDecorView().getWidth() / dp));
            assertEquals(760, Math.round(main.getWindow().getDecorView().getHeight() / dp));
            assertTrue(shown.toString(), shown.toString().contains("AssetsFragment"));
            for (String tab : new String[] {"Wallet", "News", "Me"}) {
                assertTrue(texts, texts.contains("| " + tab + " |"));
            }
            // A first start lays the user agreement over it, in a window of its own: its words and both buttons drawn; a finger on Agree closes it.
            android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View box = agreement.getWindow().getDecorView();
            JobHost.shot(box, "UserAgreementDialog");
            JobHost.apart(box, R.id.label, R.id.buttonLeft, R.id.buttonRight);
            assertTrue(JobHost.drawn(JobHost.text(box, main.getString(R.string.user_agreement_and_treaty_content_one))) && JobHost.drawn(JobHost.text(box, main.getString(R.string.i_agree))));
            Thread.sleep(600); // the start's upgrade check, half a second in, has found no agreement yet
            JobHost.idle();
            press(agreement.findViewById(R.id.buttonRight));
            assertFalse(agreement.isShowing());
            // The permission tip lies over the start in a window of its own: drawn worded; a finger on its close closes it, then one on Me reaches the tab.
            android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).findFirst().get();
            View window = tip.getWindow().getDecorView();
            JobHost.shot(window, "PermissionTip");
            JobHost.apart(window, R.id.text, R.id.icon);
            assertTrue(JobHost.drawn(JobHost.text(window, main.getString(R.string.know_permission_tip))) && JobHost.drawn(JobHost.text(window, main.getString(R.string.close))));
            press(tip.findViewById(R.id.icon));
            assertFalse(tip.isShowing());
            press(main.getBinding().itemThree);
            assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(tab -> tab instanceof wallet.PersonalFragment && tab.isVisible()));
            // Discover shows once the backend has said, when the main screen resumed, that the channel's store review
            // has passed (app.util.AuditVisibility): the next time it resumes.
            for (int i = 0; i < 300 && !AuditVisibilityKt.isAuditPassed(); i++) {
                Thread.sleep(20);
            }
            android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            system.callActivityOnPause(main);
            system.callActivityOnResume(main);
            assertEquals(View.VISIBLE, main.getBinding().llFind.getVisibility());
            // Automatic node mode takes the chain's node list: the WAX network goes to the listed node.
            com.soldedex.iso.dbcore.DBWallet db = com.soldedex.iso.dbcore.DBHelper.getInstance().getDb();
            java.util.function.Supplier<String> eosNode = () -> db.rpcUrlDao().getById(db.networkDao().getById(
                    com.soldedex.iso.dbcore.constant.Network.INSTANCE.getWAX().getId()).getRpcUrlId()).toUrl();
            for (int i = 0; i < 300 && !node.url().equals(eosNode.get()); i++) {
                Thread.sleep(20);
            }
            assertEquals(node.url(), eosNode.get());
            main.getBinding().itemOne.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            boolean newsShown = false;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                newsShown |= fragment instanceof wallet.ArticleFragment && fragment.isVisible();
            }
            assertTrue("the News tab shows ArticleFragment", newsShown);
            // The user leaves (Back twice); agreed, the next start offers the backend's newer version: its notes and Download drawn, and no agreement again.
            main.onBackPressed();
            main.onBackPressed();
            MainActivity again = launch();
            ScreensCLJobsTest.await(() -> again.getSupportFragmentManager().getFragments().stream().anyMatch(fragment -> fragment instanceof app.dialog.UpgradeDialogFragment));
            View upgrade = again.getSupportFragmentManager().getFragments().stream().filter(fragment -> fragment instanceof app.dialog.UpgradeDialogFragment).findFirst().get().getView();
            JobHost.shot(upgrade, "UpgradeDialogFragment");
            JobHost.apart(upgrade, R.id.labelThree, R.id.titleText, R.id.labelTwo);
            assertTrue(JobHost.drawn(JobHost.text(upgrade, "Faster transfers and a new DApp browser.")));
            assertFalse(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.buttonRight) != null));
        } finally {
            System.clearProperty("wallet.backend.url");
        }
    }

    /** The empty assets tab's offer draws import and create apart; a create ends on the one main screen, which shows the new wallet; Back leaves the app. */
    @Test
    public void createFromTheEmptyAssetsTabEndsOnTheOneMainScreen() throws Exception {
        try (JobHost host = new JobHost()) {
            CryptHelper.INSTANCE.setPassword("pw12345678");
            DBHelper.getInstance().getDb().baseChainDao().insertAll(BaseChain.INSTANCE.getETH());
            DBHelper.getInstance().getDb().networkDao().insertAll(Network.INSTANCE.getETH());
            MainActivity main = launch();
            AssetsFragment assets = (AssetsFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(tab -> tab instanceof AssetsFragment).findFirst().get();
            JobHost.upForASecond();
            JobHost.tap(assets.getEmptyCreateButton());
            WalletSystemActivity system = JobHost.start(JobHost.nextStarted());
            ScreensCLJobsTest.await(AuditVisibilityKt::isAuditPassed); // the review status the main screen's resume asked for
            View offer = ScreensSwJobsTest.offer(system, Network.INSTANCE.getETH());
            JobHost.apart(offer, R.id.center, R.id.right);
            JobHost.shot(offer, "CreateOrImportDialog");
            JobHost.tap(offer.findViewById(R.id.right)); // import
            assertEquals(NewImportSelectActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            ScreensSwJobsTest.create(system, Network.INSTANCE.getETH());
            assertSame(main, JobHost.start(JobHost.nextStarted()));
            String name = DBHelper.getInstance().getDb().walletDao().getById(DBHelper.getInstance().getNowWalletId()).getAccountName();
            ScreensCLJobsTest.await(() -> name.equals(assets.getBinding().tvTitle.getText().toString()));
            View tab = assets.getView(); // the new ETH wallet's bar and lists: worded pictures apart; no proxy pay (EOS only), nor its word
            JobHost.apart(tab, R.id.ivTitleSitchIcons, R.id.tvTitle, R.id.ivTitleSweep, R.id.ivEyes, R.id.icon, R.id.actionButton);
            assertTrue(JobHost.drawn(JobHost.text(tab, main.getString(R.string.word_scan))) && JobHost.drawn(JobHost.text(tab, main.getString(R.string.assets_sort))));
            assertEquals(null, JobHost.text(tab, main.getString(R.string.assets_proxy_pay)));
            JobHost.shot(tab, "AssetsFragment-ETH");
            assertTrue(system.isFinishing());
            main.onBackPressed(); // the first Back asks for a second
            main.onBackPressed();
            assertTrue(main.isFinishing());
        }
    }

    /**
     * An EOS wallet whose active key another device replaced on the node: the permissions page marks the stored key
     * invalid, and the next start warns of it, "Don't remind me again" drawn beside Cancel and Import. Ticked by finger,
     * then Cancel: the alert state is stored and the start after warns no more.
     */
    @Test
    public void permissionWarningTickedThenCancelledComesNoMore() throws Exception {
        int id = ScreensCLJobsTest.nowWallet();
        try (JobHost host = new JobHost(); EosNodeStandIn node = ScreensCLJobsTest.listedEosNode(host)) {
            EosPrivateKey replaced = new EosPrivateKey(); // the node's active key is now another
            CryptHelper.INSTANCE.setPassword("pw12345678");
            DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, replaced.getPublicKey().toString(),
                    CryptHelper.INSTANCE.encrypt(replaced.toString(), "pw12345678"), "active", "", "1", false, ""));
            DBRecordHelper.getInstance().getDb().accountPermissionWaringDao().deleteByWalletId(id); // the record store outlives a test
            JobHost.open(ARouter.getInstance().build("/main/activity/power/manage"));
            ScreensCLJobsTest.await(() -> "invalid".equals(DBHelper.getInstance().getDb().walletDataDao().getByWalletId(id).get(0).getPermission()));
            MainActivity main = launch();
            ScreensCLJobsTest.await(() -> warning() != null); // over the start's own windows: the top one
            android.app.Dialog warning = warning();
            View box = warning.getWindow().getDecorView();
            JobHost.shot(box, "PermissionWarning");
            JobHost.apart(box, R.id.tv_title, R.id.tv_message, R.id.check_box, R.id.btn_left, R.id.btn_right);
            assertTrue(JobHost.drawn(JobHost.text(box, main.getString(R.string.wallet_no_again_alert))));
            press(warning.findViewById(R.id.check_box));
            assertTrue(((CheckBox) warning.findViewById(R.id.check_box)).isChecked());
            press(warning.findViewById(R.id.btn_left));
            assertFalse(warning.isShowing());
            ScreensCLJobsTest.await(() -> DBRecordHelper.getInstance().getDb().accountPermissionWaringDao()
                    .getByNameAndNetworkId(id, Network.INSTANCE.getEOS().getId()).getInvalidAlertState() == 1); // stored
            main.onBackPressed();
            main.onBackPressed();
            launch();
            for (int i = 0; i < 50; i++) { // the check's steps on the io threads, which warned by the time the first start was up
                Thread.sleep(20);
                JobHost.idle();
            }
            assertEquals(null, warning());
        }
    }

    /** The permission warning, when one shows. */
    private static android.app.Dialog warning() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && JobHost.text(d.getWindow().getDecorView(),
                d.getContext().getString(R.string.wallet_permission_changed_alert)) != null).findFirst().orElse(null);
    }

    /** The launcher as the system starts it, then the main screen it routes to once its wait is over. */
    private static MainActivity launch() throws Exception {
        LeadActivity launcher = JobHost.start(new Intent(RuntimeEnvironment.getApplication(), LeadActivity.class));
        String lead = show(launcher);
        assertTrue(lead, lead.contains("Wallet"));
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            }
        }
        if (next.getComponent().getClassName().endsWith("AdvertisementActivity")) { // a later start shows the advert the first one stored, then goes on
            JobHost.start(next);
            next = JobHost.nextStarted();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return JobHost.start(next); // the launcher, finished on its way, ended as the system ends it
    }

    /** A finger's tap at the centre of the view on the screen, sent as the phone sends it: the host's input hands it to the top window. */
    public static void press(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().getUiAutomation().injectInputEvent(event, true);
            event.recycle();
        }
        JobHost.idle();
    }

    /** The start registers its memory and network callbacks: a trim drops the timed cache, a network back resets the error count. */
    @Test
    public void startsCallbacksTrimTheCacheAndResetTheErrorCount() {
        app.cache.TimedCache.INSTANCE.put2("quote", "1.5", -1L);
        RuntimeEnvironment.getApplication().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertEquals(null, app.cache.TimedCache.INSTANCE.get2("quote"));
        app.prefs.PreferenceStore.put("api_error_count", 3);
        android.net.ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1));
        }
        assertEquals(0, (int) app.prefs.PreferenceStore.get("api_error_count", -1));
    }

    /** Prints the screen's name and the texts on it, saves a PNG of it in target/screens, returns the texts. */
    private static String show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " | " + texts);
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return " | " + texts;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
