package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding under a RelativeLayout root. It holds an edit field, a text view and two
 * buttons.
 */
public final class SearchBarBinding2 implements ViewBinding {
    @NonNull
    public final android.widget.RelativeLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton clearButton;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontEditText inputField;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView hintText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton searchButton;

    /**
     * hintText comes before inputField here, the reverse of field order. clearButton and searchButton
     * share a type, so swapping them compiles.
     */
    public SearchBarBinding2(@NonNull android.widget.RelativeLayout rootView, @NonNull androidx.appcompat.widget.AppCompatButton clearButton, @NonNull com.soldedex.iso.uicore.widget.FontTextView hintText, @NonNull com.soldedex.iso.uicore.widget.FontEditText inputField, @NonNull androidx.appcompat.widget.AppCompatButton searchButton) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.inputField = inputField;
        this.hintText = hintText;
        this.searchButton = searchButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
