package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding holding references to the title bar, its two buttons, the refresh layout, the list
 * and a dividerView. It has no data-binding state to refresh.
 */
public final class IncludeWalletSearchBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final View dividerView;

    public IncludeWalletSearchBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton backButton,
            @NonNull AppCompatImageButton closeButton, @NonNull RecyclerView listView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout emptyLayout,
            @NonNull FontTextView titleText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout passed as rootView, not emptyLayout, which has the same type.
        return rootView;
    }

}
