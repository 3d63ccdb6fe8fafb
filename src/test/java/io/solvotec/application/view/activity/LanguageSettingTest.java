package io.solvotec.application.view.activity;

import static org.junit.Assert.assertEquals;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
