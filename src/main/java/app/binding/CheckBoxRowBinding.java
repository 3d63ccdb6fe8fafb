package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * getRoot always returns rootView, the row's RelativeLayout
 */
public final class CheckBoxRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final View divider;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    /**
     * titleText and subtitleText share a type, so a swapped argument compiles silently; keep them
     * in this order
     */
    public CheckBoxRowBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox checkBox,
                               @NonNull View divider, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
