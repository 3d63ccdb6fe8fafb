package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding whose only stored view is its LinearLayout root, which getRoot returns.
 */
public final class ButtonPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public ButtonPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnClose, @NonNull RelativeLayout center, @NonNull RelativeLayout right, @NonNull FontTextView panelTitle, @NonNull FontTextView right_action, @NonNull View view) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
