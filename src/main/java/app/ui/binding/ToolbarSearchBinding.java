package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holder for a search toolbar and result list under a LinearLayout root. The caller supplies each
 * view.
 */
public final class ToolbarSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageButton moreButton;

    /**
     * Three ImageButtons are passed in the order back, clear, more. Swapping them compiles, so the
     * order here is the only guard.
     */
    public ToolbarSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull ImageButton clearButton, @NonNull AppCompatEditText searchInput,
            @NonNull LinearLayout row, @NonNull RecyclerView resultList,
            @NonNull ImageButton moreButton, @NonNull FontTextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.resultList = resultList;
        this.row = row;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
