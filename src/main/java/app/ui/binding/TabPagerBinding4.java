/*
 * Holds the views of a tabbed pager screen under a FrameLayout root: a back button, two image
 * views, a ViewPager2, a TabLayout and a nested RoundTextViewDataBinding. Only the constructor and
 * getRoot are declared. The caller therefore finds the views and builds the nested binding before
 * constructing this object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageView btnProxyPaySwitch;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final AppCompatImageView ivProxyNewCpu;

    /**
     * Holds a nested binding rather than a view, so the caller creates it over the matching part
     * of the same tree.
     */
    @NonNull
    public final RoundTextViewDataBinding leadProxyPay;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * btnProxyPaySwitch and ivProxyNewCpu share a type, so their order here must match the caller's.
     */
    public TabPagerBinding4(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageView btnProxyPaySwitch, @NonNull ViewPager2 viewPager, @NonNull AppCompatImageView ivProxyNewCpu, @NonNull RoundTextViewDataBinding leadProxyPay, @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.btnProxyPaySwitch = btnProxyPaySwitch;
        this.viewPager = viewPager;
        this.ivProxyNewCpu = ivProxyNewCpu;
        this.leadProxyPay = leadProxyPay;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout given as rootLayout.
        return rootLayout;
    }

}
