/*
 * View binding for a FrameLayout footer with a retry text and an image view. inflate loads the
 * layout and hands it to bind, which looks up both views by id and throws naming the first one
 * absent. The constructor stores the root and the two views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the paging footer: a retry text and a loading image (its drawable animates) inside a
 * FrameLayout root.
 */
public final class LoadingStateBinding2 implements ViewBinding {
    @NonNull
    public final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnRetry;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView loadingView;

    public LoadingStateBinding2(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatTextView btnRetry, @NonNull androidx.appcompat.widget.AppCompatImageView loadingView) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingStateBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Gives a footer with no parent and no attachment, for a caller that adds the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingStateBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned root is the footer itself, which bind
        // needs; parent, if any, still sets its layout params.
        View root = inflater.inflate(R.layout.loading_state2, parent, false);
        if (attachToParent) {
            // With attachToParent true a null parent makes addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static LoadingStateBinding2 bind(@NonNull View rootView) {
        // btnRetry is checked before loadingView, so if both are missing the error names btnRetry.
        androidx.appcompat.widget.AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, R.id.btnRetry);
        if (btnRetry == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnRetry));
        }
        androidx.appcompat.widget.AppCompatImageView loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingView));
        }
        // Throws ClassCastException if the layout root is not a FrameLayout.
        return new LoadingStateBinding2((android.widget.FrameLayout) rootView, btnRetry, loadingView);
    }
}
