/*
 * Bundles the views of a main screen: a loading view, two tab bars, header, content and section
 * containers, a list, a chart and a long run of text fields. It is built with every view already
 * found, keeps each in a public final field and returns the LinearLayout root from getRoot. The
 * class is passive; it fills no text, sets no adapter and attaches no listener, so all of that
 * falls to the code that uses these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.soldedex.iso.uicore.refresh.STLoadingView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.chart.SparkView;
import com.soldedex.iso.uicore.widget.round.RoundRelativeLayout;
import com.lihang.ShadowLayout;

public final class MainFragmentBinding implements ViewBinding {

    /**
     * LinearLayout root returned by getRoot; its children lay out in one line in child order.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as STLoadingView from the project's refresh package, so that class's own methods are
     * reachable without a cast.
     */
    @NonNull
    public final STLoadingView loadingView;

    /**
     * backButton and filterButton are AppCompatImageButton and have no click handler until one is
     * set on them.
     */
    @NonNull
    public final AppCompatImageButton backButton;

    /**
     * topTabs and bottomTabs are two independent TabLayouts; selecting a tab in one does not
     * change the other unless a listener links them.
     */
    @NonNull
    public final TabLayout topTabs;

    @NonNull
    public final RoundRelativeLayout headerLayout;

    @NonNull
    public final AppCompatImageButton filterButton;

    /**
     * The only ConstraintLayout; its children are placed by constraints to each other and to the
     * parent, so removing a child that others are constrained to shifts them.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final LinearLayout chartLayout;

    @NonNull
    public final LinearLayout listLayout;

    /**
     * A FrameLayout stacks its children in the same area, the last one drawn on top.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Shows no rows until an adapter and a layout manager are set on it.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * ShadowLayout comes from an outside library; its shadow settings belong to that class, not to
     * this binding.
     */
    @NonNull
    public final ShadowLayout shadowPanel;

    @NonNull
    public final RelativeLayout emptyLayout;

    /**
     * SparkView from the project's chart package; this binding passes it no data.
     */
    @NonNull
    public final SparkView sparkChart;

    @NonNull
    public final TabLayout bottomTabs;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView changeText;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView unitText;

    @NonNull
    public final FontTextView captionText;

    @NonNull
    public final FontTextView labelText;

    @NonNull
    public final FontTextView hintText;

    @NonNull
    public final FontTextView noteText;

    /**
     * detailText1 to detailText12 are twelve separate fields without an array, so code that fills
     * them by position must name each one, and the constructor's order for them must match the
     * caller's exactly.
     */
    @NonNull
    public final FontTextView detailText1;

    @NonNull
    public final FontTextView detailText2;

    @NonNull
    public final FontTextView detailText3;

    @NonNull
    public final FontTextView detailText4;

    @NonNull
    public final FontTextView detailText5;

    @NonNull
    public final FontTextView detailText6;

    @NonNull
    public final FontTextView detailText7;

    @NonNull
    public final FontTextView detailText8;

    @NonNull
    public final FontTextView detailText9;

    @NonNull
    public final FontTextView detailText10;

    @NonNull
    public final FontTextView detailText11;

    @NonNull
    public final FontTextView detailText12;

    @NonNull
    public final FontTextView summaryText;

    @NonNull
    public final FontTextView totalText;

    @NonNull
    public final FontTextView footnoteText;

    /**
     * Stores the 41 views unchanged and checks none; the last 25 parameters are all FontTextView,
     * so an argument shifted by one compiles and silently swaps texts.
     */
    public MainFragmentBinding(@NonNull LinearLayout rootView,
                        @NonNull STLoadingView loadingView,
                        @NonNull AppCompatImageButton backButton,
                        @NonNull TabLayout topTabs,
                        @NonNull RoundRelativeLayout headerLayout,
                        @NonNull AppCompatImageButton filterButton,
                        @NonNull ConstraintLayout contentLayout,
                        @NonNull LinearLayout sectionLayout,
                        @NonNull LinearLayout chartLayout,
                        @NonNull LinearLayout listLayout,
                        @NonNull FrameLayout frameContainer,
                        @NonNull RecyclerView itemList,
                        @NonNull ShadowLayout shadowPanel,
                        @NonNull RelativeLayout emptyLayout,
                        @NonNull SparkView sparkChart,
                        @NonNull TabLayout bottomTabs,
                        @NonNull FontTextView titleText,
                        @NonNull FontTextView subtitleText,
                        @NonNull FontTextView priceText,
                        @NonNull FontTextView changeText,
                        @NonNull FontTextView valueText,
                        @NonNull FontTextView unitText,
                        @NonNull FontTextView captionText,
                        @NonNull FontTextView labelText,
                        @NonNull FontTextView hintText,
                        @NonNull FontTextView noteText,
                        @NonNull FontTextView detailText1,
                        @NonNull FontTextView detailText2,
                        @NonNull FontTextView detailText3,
                        @NonNull FontTextView detailText4,
                        @NonNull FontTextView detailText5,
                        @NonNull FontTextView detailText6,
                        @NonNull FontTextView detailText7,
                        @NonNull FontTextView detailText8,
                        @NonNull FontTextView detailText9,
                        @NonNull FontTextView detailText10,
                        @NonNull FontTextView detailText11,
                        @NonNull FontTextView detailText12,
                        @NonNull FontTextView summaryText,
                        @NonNull FontTextView totalText,
                        @NonNull FontTextView footnoteText) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.backButton = backButton;
        this.topTabs = topTabs;
        this.headerLayout = headerLayout;
        this.filterButton = filterButton;
        this.contentLayout = contentLayout;
        this.sectionLayout = sectionLayout;
        this.chartLayout = chartLayout;
        this.listLayout = listLayout;
        this.frameContainer = frameContainer;
        this.itemList = itemList;
        this.shadowPanel = shadowPanel;
        this.emptyLayout = emptyLayout;
        this.sparkChart = sparkChart;
        this.bottomTabs = bottomTabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.changeText = changeText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.captionText = captionText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.summaryText = summaryText;
        this.totalText = totalText;
        this.footnoteText = footnoteText;
    }

    /**
     * Returns rootView widened to View, as ViewBinding requires; read rootView directly when
     * LinearLayout methods are needed.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
