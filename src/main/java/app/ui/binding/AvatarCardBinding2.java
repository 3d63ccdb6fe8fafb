/*
 * Holds the views of a card under a ConstraintLayout root: a rounded image, a plain View named
 * line, a font name text and three AppCompat text views. The caller finds the views and passes
 * them to the constructor, which only stores them in final fields. No lookup or inflation happens
 * here, so a wrong view passed in shows up only when the card is drawn or updated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AvatarCardBinding2 implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;

    @NonNull
    public final android.view.View line;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView nameText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView badgeText;

    /**
     * Parameter order matches field order. subtitleText, timeText and badgeText share a type, so a
     * swap among them compiles.
     */
    public AvatarCardBinding2(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.makeramen.roundedimageview.RoundedImageView avatarImage, @NonNull android.view.View line, @NonNull com.soldedex.iso.uicore.widget.FontTextView nameText, @NonNull androidx.appcompat.widget.AppCompatTextView subtitleText, @NonNull androidx.appcompat.widget.AppCompatTextView timeText, @NonNull androidx.appcompat.widget.AppCompatTextView badgeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.line = line;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout the constructor received, typed as View as ViewBinding
        // requires.
        return rootView;
    }

}
