/*
 * View binding for a search layout. inflate loads the layout and attaches it if asked, then bind
 * resolves the three child views by id and fails at once if any is absent. The resulting object
 * only holds references and keeps no other state.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;

/**
 * View binding of a search bar: close icon, search input and result list.
 */
public final class IncludeDappSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final FontEditText etSearch;

    @NonNull
    public final RecyclerView rvWallet;


    public IncludeDappSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull FontEditText etSearch, @NonNull RecyclerView rvWallet) {
        this.btnClose = btnClose;
        this.etSearch = etSearch;
        this.rvWallet = rvWallet;
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDappSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation: with no parent the root gets no layout params from a container and
        // is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDappSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root itself
        // rather than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.include_dapp_search, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static IncludeDappSearchBinding bind(@NonNull View rootView) {
        // Views are checked in a fixed order, so the error names the first missing one: btnClose,
        // then etSearch, then rvWallet.
        ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnClose));
        }
        FontEditText etSearch = ViewBindings.findChildViewById(rootView, R.id.etSearch);
        if (etSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etSearch));
        }
        RecyclerView rvWallet = ViewBindings.findChildViewById(rootView, R.id.rvWallet);
        if (rvWallet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvWallet));
        }
        // The cast assumes the layout's top element is a LinearLayout; any other root type throws
        // ClassCastException.
        return new IncludeDappSearchBinding((LinearLayout) rootView, btnClose, etSearch, rvWallet);
    }
}
