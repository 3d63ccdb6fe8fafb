package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding of the cloud-agreement dialog: its RelativeLayout root, which getRoot returns, and
 * the three texts the dialog sets.
 */
public final class RelativeRootBinding2 implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FontTextView cancelButton, contentTextView, confirmTextView;

    public RelativeRootBinding2(@NonNull RelativeLayout rootView, @NonNull FontTextView cancelButton, @NonNull FontTextView contentTextView, @NonNull FontTextView confirmTextView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.contentTextView = contentTextView;
        this.confirmTextView = confirmTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
