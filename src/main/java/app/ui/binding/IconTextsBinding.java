package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a data-binding layout with two image views and five text views. Subclasses map them and
 * pass them in.
 */
public abstract class IconTextsBinding extends ViewDataBinding {
    public static final int NO_ID=0;

    @NonNull
    public final android.widget.ImageView imageViewLeft;
    @NonNull
    public final android.widget.ImageView imageViewRight;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text1;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text2;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView textViewLeft;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView textViewMidLeft;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView textViewMidRight;

    /**
     * Five FontTextView parameters follow each other. A swap compiles and binds the wrong views,
     * so keep this order.
     */
    public IconTextsBinding(Object bindingComponent, View root, android.widget.ImageView imageViewLeft, android.widget.ImageView imageViewRight, com.soldedex.iso.uicore.widget.FontTextView text1, com.soldedex.iso.uicore.widget.FontTextView text2, com.soldedex.iso.uicore.widget.FontTextView textViewLeft, com.soldedex.iso.uicore.widget.FontTextView textViewMidLeft, com.soldedex.iso.uicore.widget.FontTextView textViewMidRight) {
        // 0 observed local fields; the layout observes none.
        super(bindingComponent, root, NO_ID);
        this.imageViewLeft = imageViewLeft;
        this.imageViewRight = imageViewRight;
        this.text1 = text1;
        this.text2 = text2;
        this.textViewLeft = textViewLeft;
        this.textViewMidLeft = textViewMidLeft;
        this.textViewMidRight = textViewMidRight;
    }
}
