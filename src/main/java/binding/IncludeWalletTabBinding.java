/*
 * View binding that pairs a root LinearLayout with one RecyclerView; the caller supplies both to
 * the constructor, and getRoot returns the LinearLayout for attaching to a parent.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IncludeWalletTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView tabList;

    public IncludeWalletTabBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView tabList) {
        this.rootView = rootView;
        this.tabList = tabList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
