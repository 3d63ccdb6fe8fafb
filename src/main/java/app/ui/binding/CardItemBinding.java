package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

/**
 * Binds an avatar, a divider and three texts under a ConstraintLayout root. All fields are final
 * and are set only in the constructor.
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundImgView avatarImage;

    /**
     * Typed as a plain View, so only View methods can be called on it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImgView avatarImage,
        @NonNull View divider, @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
