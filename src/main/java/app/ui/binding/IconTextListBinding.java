/*
 * Holds the views of a LinearLayoutCompat row: two ImageViews at the sides and six FontTextViews
 * for title, subtitle, price, count, status and footer. The constructor stores each argument in
 * its field and getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class IconTextListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final FontTextView countView;

    @NonNull
    public final FontTextView footerView;

    @NonNull
    public final FontTextView priceView;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final FontTextView statusView;

    @NonNull
    public final FontTextView subtitleView;

    @NonNull
    public final FontTextView titleView;

    /**
     * leftIcon comes before rightIcon, then the six text views as title, subtitle, price, count,
     * status, footer. Same-typed arguments passed out of order compile and put text into the wrong
     * view.
     */
    public IconTextListBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull FontTextView titleView,
            @NonNull FontTextView subtitleView,
            @NonNull FontTextView priceView,
            @NonNull FontTextView countView,
            @NonNull FontTextView statusView,
            @NonNull FontTextView footerView
    ) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.countView = countView;
        this.statusView = statusView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
