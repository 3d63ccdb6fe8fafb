package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for two text views under a LinearLayoutCompat root.
 */
public final class TwoTextBinding2 implements ViewBinding {

    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Both text parameters are FontTextView, so swapping title and subtitle compiles without
     * warning.
     */
    public TwoTextBinding2(@NonNull LinearLayoutCompat rootView,
            @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText) {
        this.rootLayout = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
