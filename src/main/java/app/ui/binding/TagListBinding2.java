/*
 * Holds direct references to the views of a layout built from a flexbox tag container, two image
 * views, five row layouts and six text views. The caller passes every view to the constructor,
 * which stores each one in a final field, and getRoot returns the outer LinearLayout. Nothing here
 * inflates, searches by id or changes a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class TagListBinding2 implements ViewBinding {

    /**
     * The outer view, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FlexboxLayout tagContainer;
    @NonNull
    public final AppCompatImageView txImage;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final LinearLayout fifthRow;
    @NonNull
    public final FontTextView textOne;
    @NonNull
    public final FontTextView textTwo;
    @NonNull
    public final FontTextView textThree;
    @NonNull
    public final FontTextView textFour;
    @NonNull
    public final FontTextView textFive;
    @NonNull
    public final FontTextView textSix;

    /**
     * Stores each argument unchanged with no checks. Five parameters are LinearLayout, six are
     * FontTextView and two are AppCompatImageView, so swapping two of the same type compiles but
     * binds the wrong view. The order, from firstRow to fifthRow and from textOne to textSix, must
     * match the calling code.
     */
    public TagListBinding2(@NonNull LinearLayout rootLayout,
                           @NonNull FlexboxLayout tagContainer,
                           @NonNull AppCompatImageView txImage,
                           @NonNull AppCompatImageView secondIcon,
                           @NonNull LinearLayout firstRow,
                           @NonNull LinearLayout secondRow,
                           @NonNull LinearLayout thirdRow,
                           @NonNull LinearLayout fourthRow,
                           @NonNull LinearLayout fifthRow,
                           @NonNull FontTextView textOne,
                           @NonNull FontTextView textTwo,
                           @NonNull FontTextView textThree,
                           @NonNull FontTextView textFour,
                           @NonNull FontTextView textFive,
                           @NonNull FontTextView textSix) {
        // Every field is final and set once here, so a binding cannot be pointed at a new view
        // later; replacing a view needs a new binding.
        this.rootLayout = rootLayout;
        this.tagContainer = tagContainer;
        this.txImage = txImage;
        this.secondIcon = secondIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
