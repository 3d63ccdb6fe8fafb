package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holder for a list panel with a header row, four texts and an icon under a LinearLayout root.
 */
public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FontTextView textD;

    @NonNull
    public final FontTextView textE;

    @NonNull
    public final FontTextView textF;

    @NonNull
    public final FontTextView textG;

    @NonNull
    public final RelativeLayout headerRow;

    /**
     * textD through textG share a type and must be passed in that order. iconImage comes last,
     * unlike the field order.
     */
    public ListPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerList,
            @NonNull RelativeLayout headerRow, @NonNull FontTextView textD,
            @NonNull FontTextView textE, @NonNull FontTextView textF, @NonNull FontTextView textG,
            @NonNull AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.iconImage = iconImage;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.textG = textG;
        this.headerRow = headerRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
