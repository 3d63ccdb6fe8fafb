/*
 * View binding that holds a RelativeLayout root with a title text, a clear button, a search input,
 * a getCode text and a next button. It has no inflate or bind, so the caller must supply every
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class SearchBarBinding4 implements ViewBinding {

    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final FontTextView getCode;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final RoundTextView next;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Order is root, titleText, clearButton, searchInput, getCode, next. titleText and getCode are
     * both FontTextView, so swapping them compiles and shows only at runtime; no argument is
     * checked.
     */
    public SearchBarBinding4(@NonNull RelativeLayout rootView,
            @NonNull FontTextView titleText,
            @NonNull AppCompatImageButton clearButton,
            @NonNull AppCompatEditText searchInput,
            @NonNull FontTextView getCode,
            @NonNull RoundTextView next) {
        this.rootLayout = rootView;
        this.clearButton = clearButton;
        this.getCode = getCode;
        this.searchInput = searchInput;
        this.next = next;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
