package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding whose only kept view is the FrameLayout root, which getRoot returns.
 */
public final class FrameBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    public FrameBinding3(@NonNull FrameLayout rootLayout, @NonNull FontTextView leftText, @NonNull FontTextView rightText) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
