package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class EmptyStateBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public EmptyStateBinding2(@NonNull LinearLayout rootLayout,
                              @NonNull ImageView iconImage,
                              @NonNull SingleRowBinding firstRow,
                              @NonNull ImageView scanIcon,
                              @NonNull RecyclerView itemList,
                              @NonNull FontTextView titleText) {
        // Only rootLayout is stored. iconImage, firstRow, scanIcon, itemList and titleText are not
        // kept, so they cannot be reached through this binding.
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
