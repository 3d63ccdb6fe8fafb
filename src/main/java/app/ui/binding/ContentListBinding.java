/*
 * Holds the views of a screen rooted in a LinearLayout as final fields that the constructor sets
 * once. getRoot returns that root. getEmptyLayout does not keep its view in a field and looks it
 * up by id on each call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ContentListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final FontTextView valueText;
    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView listView;
    /**
     * Stores each argument as passed, with no lookup or null check; the root arrives as rootView
     * and is kept in rootLayout.
     */
    public ContentListBinding(@NonNull LinearLayout rootView, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText, @NonNull AppCompatImageView iconImage, @NonNull FontTextView valueText, @NonNull FontTextView labelText, @NonNull LinearLayout contentLayout, @NonNull RecyclerView listView) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.listView = listView;
    }

    /** The text shown when the list is empty (view_6e3, checked by the screen's inflater but not kept). */
    public FontTextView getEmptyLayout() {
        // Searches the tree under rootLayout on every call and returns null when no view has that
        // id; a view of another type fails with ClassCastException at this return.
        return rootLayout.findViewById(com.soldedex.iso.dbcore.R.id.view_6e3);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same LinearLayout on every call.
        return rootLayout;
    }

}
