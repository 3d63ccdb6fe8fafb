package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class EditRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontEditText inputEdit;

    /**
     * only rootView and inputEdit are reachable from this binding; other row views must be found
     * through the root
     */
    public EditRowBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView leftText,
                           @NonNull FontTextView leftTextBottom, @NonNull FontEditText inputEdit,
                           @NonNull FontTextView rightText, @NonNull FontTextView rightTextBottom) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
