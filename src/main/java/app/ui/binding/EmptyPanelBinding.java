/*
 * View binding whose only field is a linear-layout root, which getRoot returns; the constructor
 * also takes two text views but keeps no field for them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class EmptyPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public EmptyPanelBinding(@NonNull LinearLayout rootView, @NonNull FontTextView secondaryText,
            @NonNull FontTextView primaryText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
