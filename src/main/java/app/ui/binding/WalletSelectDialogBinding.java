/*
 * Binds a layout with a close button, an image, a RecyclerView, a text view and a nested included
 * layout. inflate builds the tree from R.layout.empty_state2 and passes it to bind. bind finds
 * each child by id, wraps the included view in its own SingleRowBinding and hands everything to
 * the constructor. getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class WalletSelectDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView btnClose;

    /**
     * A nested binding rather than a view, so the included layout's children are reached through
     * it and its root through its own getRoot.
     */
    @NonNull
    public final SingleRowBinding llNoWallet;

    @NonNull
    public final ImageView imgCoin;

    @NonNull
    public final RecyclerView rvWallet;

    @NonNull
    public final FontTextView tvCurrency;

    public WalletSelectDialogBinding(@NonNull LinearLayout rootLayout,
                              @NonNull ImageView btnClose,
                              @NonNull SingleRowBinding llNoWallet,
                              @NonNull ImageView imgCoin,
                              @NonNull RecyclerView rvWallet,
                              @NonNull FontTextView tvCurrency) {
        // The assignment order has no effect, since each field is independent and final;
        // rootLayout is simply set last.
        this.btnClose = btnClose;
        this.llNoWallet = llNoWallet;
        this.imgCoin = imgCoin;
        this.rvWallet = rvWallet;
        this.tvCurrency = tvCurrency;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WalletSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the layout's own root comes back for bind, and
        // adds it to parent only when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.empty_state2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static WalletSelectDialogBinding bind(@NonNull View rootView) {
        ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnClose));
        }
        // Kept as a plain View because it is the root of an included layout, which
        // SingleRowBinding.bind resolves into typed views further on.
        View llNoWalletView = ViewBindings.findChildViewById(rootView, R.id.llNoWallet);
        if (llNoWalletView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llNoWallet));
        }
        ImageView imgCoin = ViewBindings.findChildViewById(rootView, R.id.imgCoin);
        if (imgCoin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgCoin));
        }
        RecyclerView rvWallet = ViewBindings.findChildViewById(rootView, R.id.rvWallet);
        if (rvWallet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvWallet));
        }
        FontTextView tvCurrency = ViewBindings.findChildViewById(rootView, R.id.tvCurrency);
        if (tvCurrency == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCurrency));
        }
        // SingleRowBinding.bind runs only after all five ids are found, so any failure inside the
        // included layout surfaces here from that call. The root is then cast to LinearLayout.
        return new WalletSelectDialogBinding((LinearLayout) rootView, btnClose, SingleRowBinding.bind(llNoWalletView), imgCoin, rvWallet, tvCurrency);
    }
}
