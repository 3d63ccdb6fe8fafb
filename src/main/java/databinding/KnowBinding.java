package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * The views AuthKnowActivity binds from its layout (the arguments of its KnowBinding(...) call, in order).
 */
public final class KnowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backView;

  @NonNull
  public final RoundTextView startButton;

  public KnowBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backView, @NonNull RoundTextView startButton) {
    this.rootView = rootView;
    this.backView = backView;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
