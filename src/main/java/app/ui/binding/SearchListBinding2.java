/*
 * Holds a search screen's views under a RelativeLayout root that getRoot returns: a back button, a
 * SearchView, a search bar, a header, a result list and an empty text. The caller supplies every
 * view; nothing here looks them up or inflates a layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class SearchListBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final FontTextView emptyText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout searchBar;
    @NonNull
    public final SearchView searchView;

    /**
     * Each argument is stored in the field of the same name, with no null checks beyond the
     * annotations.
     */
    public SearchListBinding2(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageButton backButton, @NonNull LinearLayout headerLayout, @NonNull FontTextView emptyText, @NonNull RelativeLayout searchBar, @NonNull RecyclerView resultList, @NonNull SearchView searchView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.emptyText = emptyText;
        this.searchBar = searchBar;
        this.resultList = resultList;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
