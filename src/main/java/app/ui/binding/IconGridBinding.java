package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * The main screen's tab bar: for each tab (article, find, personal, wallet) its icon, its item layout and its label.
 */
public final class IconGridBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivArticle;
    @NonNull public final AppCompatImageView ivFind;
    @NonNull public final AppCompatImageView ivPersonal;
    @NonNull public final AppCompatImageView ivWallet;
    @NonNull public final LinearLayout itemOne;
    @NonNull public final LinearLayout llFind;
    @NonNull public final LinearLayout itemThree;
    @NonNull public final LinearLayout itemFour;
    @NonNull public final FontTextView tvArticle;
    @NonNull public final FontTextView tvFind;
    @NonNull public final FontTextView tvPersonal;
    @NonNull public final FontTextView tvWallet;

    public IconGridBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivArticle,
            @NonNull AppCompatImageView ivFind, @NonNull AppCompatImageView ivPersonal,
            @NonNull AppCompatImageView ivWallet, @NonNull LinearLayout itemOne, @NonNull LinearLayout llFind,
            @NonNull LinearLayout itemThree, @NonNull LinearLayout itemFour, @NonNull FontTextView tvArticle,
            @NonNull FontTextView tvFind, @NonNull FontTextView tvPersonal, @NonNull FontTextView tvWallet) {
        this.rootView = rootView;
        this.ivArticle = ivArticle;
        this.ivFind = ivFind;
        this.ivPersonal = ivPersonal;
        this.ivWallet = ivWallet;
        this.itemOne = itemOne;
        this.llFind = llFind;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.tvArticle = tvArticle;
        this.tvFind = tvFind;
        this.tvPersonal = tvPersonal;
        this.tvWallet = tvWallet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
