package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding that keeps only the root. Neither RoundTextView passed in is stored.
 */
public final class RoundTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RoundTextPairBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView roundLeft,
      @NonNull RoundTextView roundRight) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
