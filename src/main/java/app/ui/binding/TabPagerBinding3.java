/*
 * Holds a tab strip, an icon and a ViewPager under a LinearLayout root that getRoot returns; the
 * caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.soldedex.iso.uicore.widget.xtablayout.XTabLayout;

public final class TabPagerBinding3 implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The XTabLayout and the ViewPager are stored separately, and this class does not link the
     * tabs to the pager.
     */
    public TabPagerBinding3(@NonNull LinearLayout rootLayout, @NonNull XTabLayout tabLayout, @NonNull AppCompatImageView iconView, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.iconView = iconView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
