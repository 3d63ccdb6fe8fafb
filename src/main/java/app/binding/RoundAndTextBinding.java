package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding that keeps only the root. The round text and text view passed in are not stored.
 */
public final class RoundAndTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RoundAndTextBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView roundText,
      @NonNull FontTextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
