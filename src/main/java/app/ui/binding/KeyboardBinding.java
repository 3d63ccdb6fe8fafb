/*
 * Holds two KeyboardView instances, one of which also serves as the root.
 */
package app.ui.binding;

import android.inputmethodservice.KeyboardView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class KeyboardBinding implements ViewBinding {
    @NonNull
    public final KeyboardView keyboard;
    @NonNull
    public final KeyboardView numberKeyboard;

    /**
     * The rootLayout argument is stored in keyboard, so getRoot returns that same KeyboardView.
     */
    public KeyboardBinding(@NonNull KeyboardView rootLayout, @NonNull KeyboardView numberKeyboard) {
        this.keyboard = rootLayout;
        this.numberKeyboard = numberKeyboard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.keyboard;
    }
}
