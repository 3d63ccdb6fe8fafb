package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding that exposes only its RelativeLayout root, which getRoot returns.
 */
public final class RelativeRootBinding2 implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public RelativeRootBinding2(@NonNull RelativeLayout rootView, @NonNull FontTextView btnCancel, @NonNull FontTextView btnDelete, @NonNull FontTextView btnSave) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
