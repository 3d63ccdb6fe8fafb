package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * The six RelativeLayout items are named by position only. Which item is which depends only on the
 * constructor argument order.
 */
public final class ToolbarBinding3 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final RelativeLayout firstItem;
    @NonNull
    public final RelativeLayout secondItem;
    @NonNull
    public final RelativeLayout thirdItem;
    @NonNull
    public final RelativeLayout fourthItem;
    @NonNull
    public final RelativeLayout fifthItem;
    @NonNull
    public final RelativeLayout sixthItem;
    @NonNull
    public final FontTextView titleText;

    /**
     * firstItem to sixthItem share one type. Swapped arguments compile but make each field point
     * at another item, so keep the order in step with the calling code.
     */
    public ToolbarBinding3(@NonNull LinearLayout rootLayout,
                           @NonNull AppCompatImageButton backButton,
                           @NonNull RelativeLayout firstItem,
                           @NonNull RelativeLayout secondItem,
                           @NonNull RelativeLayout thirdItem,
                           @NonNull RelativeLayout fourthItem,
                           @NonNull RelativeLayout fifthItem,
                           @NonNull RelativeLayout sixthItem,
                           @NonNull FontTextView titleText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
