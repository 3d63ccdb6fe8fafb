package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a LinearLayout root holding an image button and a RecyclerView. It keeps
 * references only.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageButton button;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull LinearLayout rootLayout,
                           @NonNull AppCompatImageButton button,
                           @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
