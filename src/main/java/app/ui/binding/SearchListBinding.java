package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds a search screen with a back button, a search field, a result list and an empty-state text.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FontTextView emptyText;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final SearchView searchView;

    /**
     * rootView and container share a type, as do the other views passed here. The order is root,
     * back, container, list, search, empty text.
     */
    public SearchListBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton backButton,
            @NonNull LinearLayout container,
            @NonNull RecyclerView resultList,
            @NonNull SearchView searchView,
            @NonNull FontTextView emptyText
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.container = container;
        this.resultList = resultList;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
