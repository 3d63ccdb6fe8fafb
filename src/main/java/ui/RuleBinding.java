package ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The vote income rule screen: its back icon and the rule image.
 */
public final class RuleBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView backIcon;
    @NonNull public final AppCompatImageView incomeTitleImg;

    public RuleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backIcon,
            @NonNull AppCompatImageView incomeTitleImg) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.incomeTitleImg = incomeTitleImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
