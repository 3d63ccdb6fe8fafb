/*
 * Holds final references to the eight views of a ConstraintLayout-rooted layout: a check box, an
 * icon, a list, three text views and a rounded frame. getRoot returns the root. The class has no
 * inflate or bind method, so a caller must find each view itself and pass it to the constructor,
 * which only stores it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundFrameLayout;

public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView countView;

    @NonNull
    public final RoundFrameLayout walletTokens;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView tvWatchWalletFlag;

    /**
     * The parameters come in a different order from the field declarations. The three
     * AppCompatTextView arguments arrive as tvWatchWalletFlag, subtitleView, countView, so
     * swapping two of them compiles but binds the wrong view.
     */
    public ConstraintListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView tvWatchWalletFlag,
            @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView countView,
            @NonNull RoundFrameLayout walletTokens
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.tvWatchWalletFlag = tvWatchWalletFlag;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.countView = countView;
        this.walletTokens = walletTokens;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
