/*
 * Abstract data binding that holds four views of a search row: an edit text, an icon and two text
 * views. A concrete subclass passes these views to the constructor, and each is kept in a final
 * field. The static inflate goes through DataBindingUtil, which looks up the binding class
 * registered for the layout, builds it and returns it typed as this base. No local observable
 * fields are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class BaseSearchBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    /**
     * Count of observed local fields passed to the superclass; with zero, no local observable
     * field is watched.
     */
    public static final int DEFAULT_ID=0;
    public BaseSearchBinding(Object _bindingComponent, View _root,
            AppCompatEditText searchInput, AppCompatImageView iconImage, FontTextView titleText,
            FontTextView subtitleText) {
        super(_bindingComponent, _root, DEFAULT_ID);
        this.searchInput = searchInput;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static BaseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight through, so with true the inflated view is added to
        // the parent during inflation.
        return DataBindingUtil.inflate(inflater, R.layout.item_agent_search, parent, attachToParent);
    }
}
