/*
 * Wraps the loading layout: a FrameLayout root holding one Lottie animation view. inflate creates
 * the layout and passes its root to bind. bind finds the animation by id and throws if it is
 * absent, so a binding produced by bind or inflate always holds the animation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    public LoadingViewBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the FrameLayout itself rather than the parent.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static LoadingViewBinding bind(@NonNull View rootView) {
        // The search covers only descendants of rootView, so the animation must sit inside the
        // FrameLayout.
        LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, R.id.loadingAnimation);
        if (loadingAnimation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingAnimation));
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new LoadingViewBinding((FrameLayout) rootView, loadingAnimation);
    }
}
