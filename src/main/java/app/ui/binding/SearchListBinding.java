/*
 * Binds the search_list layout: a LinearLayout with a back button, a container, a RecyclerView of
 * results, a SearchView and an emptyText view. inflate inflates the layout detached, attaches it
 * when asked, and calls bind, which requires those five views by id and builds the binding. The
 * constructor also finds customTokenLayout by itself on the root. That view is looked up even when
 * a caller builds the binding directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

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

    /** The custom-token entry of the token search screen (hidden until that screen shows it). */
    @NonNull
    public final View customTokenLayout;

    /**
     * Six arguments. customTokenLayout is not one of them, because the constructor finds it from
     * rootView.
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
        // The lookup runs during construction, so every way of building this binding performs it.
        // View.findViewById checks the root and its descendants and returns null when no view has
        // the id; nothing here checks the result.
        this.customTokenLayout = rootView.findViewById(R.id.customTokenLayout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root. If attachToParent is true and parent is
        // null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // Lookups go in constructor order and stop at the first missing id. customTokenLayout is
        // not among them, so its absence does not stop bind.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
        }
        RecyclerView resultList = ViewBindings.findChildViewById(rootView, R.id.resultList);
        if (resultList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.resultList));
        }
        SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchView));
        }
        FontTextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyText));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException after the
        // lookups have passed.
        return new SearchListBinding((LinearLayout) rootView, backButton, container, resultList, searchView, emptyText);
    }
}
