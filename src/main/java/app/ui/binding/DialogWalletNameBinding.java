package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding of the wallet name dialog: cancel and save buttons and the name field.
 */
public final class DialogWalletNameBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontTextView btnCancel;

    @NonNull
    public final FontTextView btnSave;

    @NonNull
    public final FontEditText name;

    public DialogWalletNameBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView btnCancel,
            @NonNull FontTextView btnSave, @NonNull FontEditText name) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
