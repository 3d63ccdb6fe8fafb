package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a layout with a FrameLayout root; getRoot returns that root for attaching to a
 * window or parent.
 */
public final class FrameLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    public FrameLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull FontTextView contentText, @NonNull FontTextView messageText) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
