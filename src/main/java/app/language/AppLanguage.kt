package app.language

import android.content.Context
import java.util.Locale

/** The language the app shows: the first locale of the context (LocaleUtils.wrapContext sets the chosen one). */
fun getAppLanguage(context: Context?): Locale =
    context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
