package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a loading state. It holds a message text and a LoadingView inside a FrameLayout
 * root.
 */
public final class LoadingStateBinding2 implements ViewBinding {
    @NonNull
    public final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;

    @NonNull
    public final com.soldedex.iso.uicore.widget.LoadingView progressView;

    /**
     * Both child views are stored as given, found before construction.
     */
    public LoadingStateBinding2(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatTextView messageText, @NonNull com.soldedex.iso.uicore.widget.LoadingView progressView) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
