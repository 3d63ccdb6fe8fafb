/*
 * Keeps thirteen views of a screen built on a LinearLayout: two font buttons, a title text, an
 * icon, a RecyclerView and seven font text labels. The constructor stores each view as given, and
 * getRoot hands back the LinearLayout. Nothing here finds or inflates views, so the caller decides
 * which view lands in which field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DetailListBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontButton leftButton;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView titleText;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontButton rightButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * labelOne through labelSeven differ only in name; each has the same type and annotation, so
     * nothing but the constructor's argument order tells them apart.
     */
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelOne;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelTwo;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelThree;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelFour;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelFive;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelSix;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelSeven;

    /**
     * Arguments must follow the field order. titleText and the seven labels are all FontTextView,
     * and leftButton and rightButton are both FontButton, so a swap inside either group still
     * compiles and only shows up as the wrong text or the wrong click target on screen.
     */
    public DetailListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.soldedex.iso.uicore.widget.FontButton leftButton, @NonNull com.soldedex.iso.uicore.widget.FontTextView titleText, @NonNull com.soldedex.iso.uicore.widget.FontButton rightButton, @NonNull androidx.appcompat.widget.AppCompatImageView iconView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.soldedex.iso.uicore.widget.FontTextView labelOne, @NonNull com.soldedex.iso.uicore.widget.FontTextView labelTwo, @NonNull com.soldedex.iso.uicore.widget.FontTextView labelThree, @NonNull com.soldedex.iso.uicore.widget.FontTextView labelFour, @NonNull com.soldedex.iso.uicore.widget.FontTextView labelFive, @NonNull com.soldedex.iso.uicore.widget.FontTextView labelSix, @NonNull com.soldedex.iso.uicore.widget.FontTextView labelSeven) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.titleText = titleText;
        this.rightButton = rightButton;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored LinearLayout itself, the same object passed to the constructor.
        return rootView;
    }

}
