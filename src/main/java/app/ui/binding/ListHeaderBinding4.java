/*
 * Holds typed references to a badge, an icon, a list and a title under a RelativeLayout root. Its
 * only members are the constructor and getRoot, so whoever builds it must pass views found under
 * that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ListHeaderBinding4 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RoundTextView badgeText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final FontTextView titleText;

    public ListHeaderBinding4(@NonNull RelativeLayout rootLayout, @NonNull RoundTextView badgeText, @NonNull AppCompatImageView iconView, @NonNull RecyclerView listView, @NonNull FontTextView titleText) {
        this.rootLayout = rootLayout;
        this.badgeText = badgeText;
        this.iconView = iconView;
        this.listView = listView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout passed as rootLayout; only the caller ties it to the other
        // views.
        return rootLayout;
    }

}
