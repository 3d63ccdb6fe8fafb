/*
 * View binding for a panel in a linear layout: a header row with an icon and initial, name, memo
 * and action texts, placed above a recycler list. The caller looks up the views and hands them to
 * the constructor, which stores each in a final field. getRoot returns the linear layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FontTextView initialText;

    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final FontTextView memoText;

    @NonNull
    public final FontTextView actionText;

    @NonNull
    public final RelativeLayout headerRow;

    /**
     * The icon is the last parameter but is stored third, and four text views share a type, so a
     * wrong argument order compiles but swaps widgets.
     */
    public ListPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerList,
            @NonNull RelativeLayout headerRow, @NonNull FontTextView initialText,
            @NonNull FontTextView nameText, @NonNull FontTextView memoText, @NonNull FontTextView actionText,
            @NonNull AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.iconImage = iconImage;
        this.initialText = initialText;
        this.nameText = nameText;
        this.memoText = memoText;
        this.actionText = actionText;
        this.headerRow = headerRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
