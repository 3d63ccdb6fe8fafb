package app.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The language setting: a context made for the picked locale reads it first, and it becomes the default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleUtilsTest {

    @Test
    public void localizedContextTakesThePickedLocale() {
        Context app = RuntimeEnvironment.getApplication();
        Locale picked = Locale.SIMPLIFIED_CHINESE;
        assertFalse(LocaleUtils.isLocale(app, picked));

        Context localized = LocaleUtils.createLocalizedContext(app, picked);

        assertTrue(LocaleUtils.isLocale(localized, picked));
        assertEquals(picked, Locale.getDefault());
    }
}
