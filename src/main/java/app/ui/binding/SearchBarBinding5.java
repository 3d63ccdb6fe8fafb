/*
 * Holds six views of a screen rooted in a RelativeLayout as final fields: a text input, a clear
 * button, a search button, a hint text and a SmartRefreshLayout. The constructor sets each field
 * once, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchBarBinding5 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final RoundTextView searchButton;
    /**
     * The only editable view in this binding, an AppCompatEditText.
     */
    @NonNull
    public final AppCompatEditText searchInput;
    /**
     * Typed as SmartRefreshLayout, so refresh calls go straight to that library class.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final FontTextView hintText;
    /**
     * Stores the arguments in parameter order, with no lookup or null check; rootView is kept as
     * rootLayout.
     */
    public SearchBarBinding5(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton clearButton, @NonNull RoundTextView searchButton, @NonNull AppCompatEditText searchInput, @NonNull SmartRefreshLayout refreshLayout, @NonNull FontTextView hintText) {
        this.rootLayout = rootView;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same RelativeLayout on every call.
        return rootLayout;
    }

}
