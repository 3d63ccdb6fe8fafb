/*
 * View holder for a main page: a CoordinatorLayout root with an app bar, a title, a menu icon, a
 * content layout, tabs, a ViewFlipper and a ViewPager2. It has no inflate or bind, so the caller
 * must look up these views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainPageBinding3 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final ViewPager2 pager;

    public MainPageBinding3(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull TextView titleText, @NonNull AppCompatImageView menuIcon,
            @NonNull LinearLayout contentLayout, @NonNull TabLayout tabLayout,
            @NonNull ViewFlipper flipper, @NonNull ViewPager2 pager) {
        // The constructor only assigns the fields. The @NonNull annotations are not checked at
        // runtime.
        this.rootView = rootView;
        this.appBar = appBar;
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.flipper = flipper;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
