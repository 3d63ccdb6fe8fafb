package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding whose only field is the frame root. getRoot returns that frame.
 */
public final class FrameTextBinding4 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameTextBinding4(@NonNull FrameLayout rootView, @NonNull FontTextView remarkText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
