package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding for a frame layout with a check box. Only the root and the check box are kept as
 * fields, and getRoot returns the frame passed in.
 */
public final class FrameCheckBoxBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    public FrameCheckBoxBinding(@NonNull FrameLayout rootView,
                                @NonNull RoundTextView rootLayout, @NonNull AppCompatCheckBox checkBox,
                                @NonNull AppCompatImageView checkImage) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
