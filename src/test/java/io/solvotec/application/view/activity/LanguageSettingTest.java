package io.solvotec.application.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.util.CurrencySettings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.soldedex.iso.dbcore.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.JobHost;
import io.solvotec.application.WalletApplication;
import wallet.PersonalFragment;

/** Settings, language: the route opens the language screen; picking English saves it and checks its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageSettingTest {

    @After
    public void tearDown() {
        Hawk.destroy();
    }

    @Test
    public void routeOpensLanguageScreenAndEnglishIsSaved() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // What the program's start does before any screen: the store and the router.
        Hawk.init(app).build();
        ARouter.init(app);

        host.JobHost.freshTap();
        ARouter.getInstance().build("/main/activity/language/setting").navigation(app);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        assertEquals(LanguageSettingActivity.class.getName(), started.getComponent().getClassName());

        LanguageSettingActivity screen = Robolectric.buildActivity(LanguageSettingActivity.class, started).setup().get();
        host.JobHost.tap(screen.getBinding().rightPanel); // English

        assertEquals(CurrencySettings.Language.ENGLISH, CurrencySettings.getCurrentLanguage());
        assertEquals("en", screen.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                .getString("key_language", null));
        assertTrue(host.JobHost.drawn(screen.getBinding().thirdIcon)); // its mark
        assertEquals(View.GONE, screen.getBinding().secondIcon.getVisibility());
    }

    /**
     * Before any pick an English phone's app is English (Settings says so); 中文 turns the main screen, the Me tab and
     * Settings into Chinese, English turns them back.
     */
    @Test
    @Config(application = WalletApplication.class)
    public void chineseAndBackTurnTheMainScreenMeAndSettings() throws Exception {
        try (JobHost host = new JobHost()) {
            assertEquals(CurrencySettings.Language.ENGLISH, CurrencySettings.getCurrentLanguage());
            for (String[] words : new String[][] {
                    {"中文", "钱包", "我的", "管理钱包", "语言", "简体中文"}, {"English", "Wallet", "Me", "Manage wallets", "Language", "English"}}) {
                LanguageSettingActivity language = JobHost.open(ARouter.getInstance().build("/main/activity/language/setting"));
                JobHost.tap(JobHost.text(language.getBinding().getRoot(), words[0]));
                JobHost.upForASecond();
                MainActivity main = JobHost.start(JobHost.nextStarted());
                assertNotNull(words[1], JobHost.text(main.getBinding().itemFour, words[1]));
                JobHost.upForASecond();
                JobHost.tap(JobHost.text(main.getBinding().itemThree, words[2]));
                PersonalFragment me = null;
                for (androidx.fragment.app.Fragment shown : main.getSupportFragmentManager().getFragments()) {
                    me = shown instanceof PersonalFragment ? (PersonalFragment) shown : me;
                }
                assertNotNull(words[3], JobHost.text(me.getView(), words[3]));
                JobHost.upForASecond();
                JobHost.freshTap();
                JobHost.tap(JobHost.text(me.getView(), main.getString(com.soldedex.iso.dbcore.R.string.setting)));
                SystemSettingActivity settings = JobHost.start(JobHost.nextStarted());
                assertNotNull(words[4], JobHost.text(settings.getBinding().getRoot(), words[4]));
                assertEquals(words[5], settings.getBinding().subtitleText.getText().toString());
            }
        }
    }

    /** The screenshot warning's three ticks read as sentences about the mnemonic phrase. */
    @Test
    @Config(application = WalletApplication.class)
    public void screenshotWarningReadsAsSentences() throws Exception {
        try (JobHost host = new JobHost()) {
            ScreenshotsWarnActivity warn = JobHost.open(ARouter.getInstance().build("/main/activity/screenshot/warn").withBoolean("is_word", true));
            for (android.widget.TextView tick : new android.widget.TextView[] {warn.getBinding().optionOne, warn.getBinding().optionTwo, warn.getBinding().optionThree}) {
                String text = tick.getText().toString();
                assertTrue(text, text.startsWith("Mnemonic phrase: ") && text.endsWith(".") && !text.contains("tips"));
            }
            JobHost.shot(warn.getBinding().optionOne, "ScreenshotsWarnActivity");
            View root = warn.getBinding().getRoot(); // back, the three ticks, then Confirm under them
            JobHost.apart(root, R.id.closeButton, R.id.optionOne, R.id.optionTwo, R.id.optionThree, R.id.actionText);
            assertTrue(JobHost.backArrow(warn.getBinding().closeButton) && JobHost.above(warn.getBinding().closeButton, warn.getBinding().optionOne)
                    && JobHost.above(warn.getBinding().optionThree, warn.getBinding().actionText));
            JobHost.freshTap(); // ticked and confirmed by a finger
            for (View tick : new View[] {warn.getBinding().optionOne, warn.getBinding().optionTwo, warn.getBinding().optionThree}) {
                JobHost.tap(tick);
            }
            JobHost.tap(warn.getBinding().actionText);
            assertEquals(BackupWordsActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            JobHost.tap(warn.getBinding().closeButton);
            assertTrue(warn.isFinishing());
        }
    }
}
