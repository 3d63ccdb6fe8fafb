/*
 * Shows the country list passed in by the caller. Tapping an item returns that country's id as the
 * "currentCountryId" extra with RESULT_OK and closes the screen. Leaving through the back button
 * finishes without setting a result, so the caller receives the default cancelled result, which
 * AuthActivity ignores. The incoming "currentCountryId" extra is read into currentCountryId,
 * defaulting to 44.
 */
package io.solvotec.auth.activity

import app.auth.ChooseCountryAdapter
import android.content.Intent
import android.os.Bundle
import app.adapter.AdapterHolder
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import authbinding.AuthChooseCountryBinding
import app.activity.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.ChooseCountry

@Route(extras = 1, path = "/auth/activity/authentication/choose/country")
class AuthChooseCountryActivity : BaseActivity2() {

    private val bindingLazy = lazy {
        // The root must be a RelativeLayout because of the cast when the binding is built.
        val view = layoutInflater.inflate(2131558439, null, false)
        // Each required child view is checked in order; the first missing one is reported
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val back = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361974) ?: missing(2131361974)
        val cancel = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362059) ?: missing(2131362059)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131363343) ?: missing(2131363343)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363413) ?: missing(2131363413)
        AuthChooseCountryBinding(view as RelativeLayout, back, cancel, recyclerView)
    }

    lateinit var adapter: ChooseCountryAdapter

    /**
     * Holds DEFAULT_FLAG (0) only until onCreate reads the extra.
     */
    var currentCountryId = DEFAULT_FLAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.back.setOnClickListener {
            finish()
        }
        binding.cancel.setOnClickListener {
        }
        adapter = ChooseCountryAdapter(this)
        // Each clicked item is cast to ChooseCountry, so any other item type in the adapter throws
        // ClassCastException.
        adapter.itemClickListener = AdapterHolder.TabItemClickCallback { item -> val country = item as ChooseCountry
            currentCountryId = country.id
            val intent = Intent()
            intent.putExtra("currentCountryId", currentCountryId)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.recyclerView.adapter = adapter
        // A missing list extra leaves the adapter empty.
        intent.getParcelableArrayListExtra<ChooseCountry>("countryList")?.let {
            adapter.setDatas(it as List<Any?>)
        }
        // Read after the adapter is set up; a tap replaces it with the chosen id before the result
        // is sent.
        currentCountryId = intent.getIntExtra("currentCountryId", 44)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The first read, in onCreate, inflates the layout and checks the required views.
     */
    override val binding: AuthChooseCountryBinding get() = bindingLazy.value
}
