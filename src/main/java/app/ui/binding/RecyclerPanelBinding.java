package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a panel with an avatar, an arrow, four section layouts, two recycler lists and
 * five texts. It only holds references to these views. No adapter, listener or data is set here.
 */
public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final LinearLayout sectionFour;

    @NonNull
    public final RecyclerView topList;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView timeText;

    @NonNull
    public final FontTextView contentText;

    @NonNull
    public final FontTextView statusText;

    @NonNull
    public final FontTextView countText;

    /**
     * The arguments are positional, and several share a type. Swapping two LinearLayout,
     * RecyclerView or FontTextView arguments still compiles but wires the wrong view to a field.
     * The order must match the field list.
     */
    public RecyclerPanelBinding(@NonNull LinearLayout rootView,
                                @NonNull AppCompatImageView avatarImage,
                                @NonNull AppCompatImageView arrowImage, @NonNull LinearLayout sectionOne,
                                @NonNull LinearLayout sectionTwo, @NonNull LinearLayout sectionThree,
                                @NonNull LinearLayout sectionFour, @NonNull RecyclerView topList,
                                @NonNull RecyclerView bottomList, @NonNull FontTextView nameText,
                                @NonNull FontTextView titleText, @NonNull FontTextView timeText,
                                @NonNull FontTextView contentText, @NonNull FontTextView statusText,
                                @NonNull FontTextView countText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.arrowImage = arrowImage;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.topList = topList;
        this.bottomList = bottomList;
        this.nameText = nameText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.statusText = statusText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot must return the outermost view of the layout, which here is rootView.
        return rootView;
    }
}
