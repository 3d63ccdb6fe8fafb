package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a data-binding layout holding three image views. Subclasses map them and pass them in.
 */
public abstract class ThreeIconBinding2 extends ViewDataBinding {
    public static final int NO_ID=0;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewRight;

    public ThreeIconBinding2(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatImageView backButton, androidx.appcompat.widget.AppCompatImageView imageViewLeft, androidx.appcompat.widget.AppCompatImageView imageViewRight) {
        // 0 observed local fields; this layout observes none.
        super(bindingComponent, root, NO_ID);
        this.backButton = backButton;
        this.imageViewLeft = imageViewLeft;
        this.imageViewRight = imageViewRight;
    }
}
