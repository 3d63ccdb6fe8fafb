package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding that keeps only its FrameLayout root.
 */
public final class SingleFrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The three text view arguments are not kept in fields. Only the root is reachable from this
     * binding.
     */
    public SingleFrameBinding2(@NonNull FrameLayout rootLayout, @NonNull FontTextView lineText, @NonNull FontTextView nameText, @NonNull FontTextView typeText) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
