package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Binds titleText, a content LinearLayout and three labels under a RelativeLayout root; getRoot
 * returns that root.
 */
public final class InfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final FontTextView labelOne;

    @NonNull
    public final FontTextView labelTwo;

    @NonNull
    public final FontTextView labelThree;

    /**
     * Arguments are stored unchecked and in the given order. Swapping two FontTextView arguments
     * compiles but binds the wrong labels.
     */
    public InfoBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView titleText,
        @NonNull LinearLayout content, @NonNull FontTextView labelOne,
        @NonNull FontTextView labelTwo, @NonNull FontTextView labelThree) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.content = content;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
