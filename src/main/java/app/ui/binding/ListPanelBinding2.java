package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Binds a back button, titleText, subtitleText and a RecyclerView under a LinearLayout root.
 */
public final class ListPanelBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final RecyclerView list;

    /**
     * titleText and subtitleText share a type, so passing them in swapped order compiles but binds
     * the wrong views.
     */
    public ListPanelBinding2(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageButton backButton, @NonNull FontTextView titleText,
        @NonNull FontTextView subtitleText, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
