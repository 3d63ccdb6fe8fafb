/*
 * Provides view helpers: a color choice for price moves, data-binding adapters that load images
 * with Glide and set text, and drawable lookups by name, where the name gains an "_en" suffix
 * unless the device language is Chinese.
 */
@file:JvmName("UiBindingsKt")

package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import app.prefs.PreferenceStore
import java.util.Locale
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * When the "ups_and_downs" preference is true, rises (zero included) are green and falls are red;
 * when it is false or unset, the two colors are swapped.
 */
fun trendResource(value: Double) : Int {
    if(value >= 0.0){
        return when(PreferenceStore.get("ups_and_downs",false) as Boolean){
            true->R.color.qb_globalGreen
            false->R.color.qb_globalRed
        }
    }else{
        return when(PreferenceStore.get("ups_and_downs",false) as Boolean){
            true->R.color.qb_globalRed
            false->R.color.qb_globalGreen
        }
    }
}

/**
 * All three attributes are optional, and each null value is handed to Glide as it is.
 */
@BindingAdapter(value = ["imageUrl", "pImg", "eImg"], requireAll = false)
fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable?,
    error: Drawable?
) {
    Glide.with(context)
        .load(url)
        .apply(
            RequestOptions()
                .error(error)
                .placeholder(placeholder)
        )
        .into(this)
}

fun String.localizeResName(): String {
    val config = AppUtils.getApplication().resources.configuration
    val suffix =
        if (config.locale.language == Locale.SIMPLIFIED_CHINESE.language) "" else "_en"
    return this + suffix
}

fun ImageView.setDrawableByName(resName: String) {
    setImageResource(resName.getDrawableId(context))
}

fun String.getDrawableId(context: Context): Int {
    // The suffix goes before the first dot: "coin.png" becomes "coin_en.png" in a non-Chinese
    // locale, while a name without a dot gets the suffix at its end.
    val drawableName = if (contains(".")) {
        "${substring(0, indexOf(".")).localizeResName()}${
            substring(
                indexOf(
                    "."
                )
            )
        }"
    } else {
        localizeResName()
    }
    // getIdentifier returns 0 when no drawable has that name.
    return context.resources.getIdentifier(drawableName, "drawable", context.packageName)
}

/**
 * No rounding is done: 1.5 gives "+1.5%", 0.0 gives "+0.0%" and -2.0 gives "-2.0%".
 */
fun formatPercent(value: Double) = "${if (value >= 0) "+" else ""}$value%"

@BindingAdapter("textStr")
fun TextView?.setTextValue(show:Any?){
    // A null value leaves the current text untouched, and a null view is ignored.
    show?.let {
        this?.text = it.toString()
    }
}
