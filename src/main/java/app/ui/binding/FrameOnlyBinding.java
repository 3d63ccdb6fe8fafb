/*
 * View binding whose only field is a frame-layout root, which getRoot returns; the constructor
 * also takes two text views but keeps no field for them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class FrameOnlyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameOnlyBinding(@NonNull FrameLayout rootView, @NonNull FontTextView secondaryText,
            @NonNull FontTextView primaryText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
