/*
 * View binding for a profile screen that collects twenty-five child views plus the root
 * RelativeLayout. These cover an app bar, cover image, avatars and tags, a header, a tab layout
 * with a view pager, a refresh layout, an action button, nine text fields and three linear
 * layouts. Nothing here inflates or looks up views: a caller passes every reference to the
 * constructor and then reads the public final fields, while getRoot gives the RelativeLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.soldedex.iso.uicore.widget.CircleAvatarsView;
import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundImgView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class IncludeProfileLabelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final RoundTextView firstTag;
    @NonNull
    public final RoundTextView secondTag;
    /**
     * avatarsView is a single CircleAvatarsView, kept separate from the two RoundImgView avatars
     * below.
     */
    @NonNull
    public final CircleAvatarsView avatarsView;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final RoundImgView firstAvatar;
    @NonNull
    public final RoundImgView secondAvatar;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final FontButton actionButton;
    /**
     * refreshLayout is only referenced here; this class sets up no refresh listener on it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * headerLayout has the same RelativeLayout type as rootView, so only the constructor argument
     * order decides which is which.
     */
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * tabLayout and viewPager are held as separate fields; this class does not link them to each
     * other.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final FontTextView firstText;
    @NonNull
    public final FontTextView secondText;
    @NonNull
    public final FontTextView thirdText;
    @NonNull
    public final FontTextView fourthText;
    @NonNull
    public final FontTextView fifthText;
    @NonNull
    public final FontTextView sixthText;
    @NonNull
    public final FontTextView seventhText;
    @NonNull
    public final FontTextView eighthText;
    @NonNull
    public final FontTextView ninthText;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ViewPager viewPager;

    public IncludeProfileLabelBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatImageButton backButton, @NonNull RoundTextView firstTag,
            @NonNull RoundTextView secondTag, @NonNull CircleAvatarsView avatarsView,
            @NonNull AppCompatImageView coverImage, @NonNull RoundImgView firstAvatar,
            @NonNull RoundImgView secondAvatar, @NonNull LinearLayout topLayout, @NonNull FontButton actionButton,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout headerLayout,
            @NonNull TabLayout tabLayout, @NonNull FontTextView firstText, @NonNull FontTextView secondText,
            @NonNull FontTextView thirdText, @NonNull FontTextView fourthText, @NonNull FontTextView fifthText,
            @NonNull FontTextView sixthText, @NonNull FontTextView seventhText, @NonNull FontTextView eighthText,
            @NonNull FontTextView ninthText, @NonNull LinearLayout middleLayout, @NonNull LinearLayout bottomLayout,
            @NonNull ViewPager viewPager) {
        // Assignments mirror the constructor parameters one to one, so adding a view means adding
        // a field, a parameter and an assignment in matching positions.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
        this.avatarsView = avatarsView;
        this.coverImage = coverImage;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.topLayout = topLayout;
        this.actionButton = actionButton;
        this.refreshLayout = refreshLayout;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootView, the outer RelativeLayout, not headerLayout.
        return rootView;
    }

}
