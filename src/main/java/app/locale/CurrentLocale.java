/*
 * LocaleUtils.wrapContext stores here the locale it builds from the saved language; the field
 * starts as null.
 */
package app.locale;

import java.util.Locale;

public final class CurrentLocale {
  public static Locale locale;
}
