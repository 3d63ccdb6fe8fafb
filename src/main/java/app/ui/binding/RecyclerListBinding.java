package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Plain holder for a list screen's views. There is no inflate method here, so instances come only
 * from this constructor.
 */
public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FontTextView secondaryText;

    @NonNull
    public final FontTextView primaryText;

    public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerList,
            @NonNull AppCompatImageView iconImage, @NonNull FontTextView secondaryText,
            @NonNull FontTextView primaryText) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.iconImage = iconImage;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
