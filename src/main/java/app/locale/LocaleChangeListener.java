/*
 * Implements ComponentCallbacks. A configuration change reads the first locale of the new
 * configuration, and a low-memory call does nothing.
 */
package app.locale;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleChangeListener implements ComponentCallbacks {

  // Reads the system locale once; the value is not kept.
  static {
    Resources.getSystem().getConfiguration().getLocales().get(0);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Locale newLocale = newConfig.getLocales().get(0);
  }

  @Override
  public void onLowMemory() {}
}
