/*
 * Builds contexts whose resources use a given locale. wrapContext reads the user's saved choice
 * from shared preferences and is what BaseActivity passes to attachBaseContext. isLocale compares
 * a context's first configured locale with a given one.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleUtils {

    public static boolean isLocale(Context context, Locale locale) {
        Locale contextLocale  = context.getResources().getConfiguration().getLocales().get(0);
        return contextLocale.equals(locale);
    }

    public static Context createLocalizedContext(Context context, Locale locale) {
        Resources resources = context.getResources();
        // The configuration is copied, so the given context's resources keep their locale and only
        // the new context gets the list.
        Configuration configuration = new Configuration(resources.getConfiguration());
        LocaleList localeList = new LocaleList(locale);
        // This sets the process-wide default locale list, and Locale.setDefault below sets the JVM
        // default. Later default-locale lookups anywhere in the process then follow this locale.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        Context localizedContext = context.createConfigurationContext(configuration);
        Locale.setDefault(locale);
        return localizedContext;
    }

    /**
     * The context in the language the user chose on the language screen (saved in the "language_setting"
     * preferences); the context itself while none was chosen.
     */
    public static Context wrapContext(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
        String language = prefs.getString("key_language", null);
        if (language == null) {
            return context;
        }
        Locale locale = new Locale(language, prefs.getString("key_country", ""));
        CurrentLocale.locale = locale;
        return createLocalizedContext(context, locale);
    }
}
