package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Pairs the root FrameLayout with its Lottie animation view. Both references are final and
 * non-null by contract.
 */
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
}
