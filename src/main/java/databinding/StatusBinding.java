package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * The views AuthStatusActivity binds from its layout (the arguments of its StatusBinding(...) call, in order).
 */
public final class StatusBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backView;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final FontTextView timeDescText;

  @NonNull
  public final FontTextView statusText;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final LinearLayout uploadLayout;

  public StatusBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backView, @NonNull RoundTextView actionButton, @NonNull FontTextView timeDescText, @NonNull FontTextView statusText, @NonNull LinearLayout failLayout, @NonNull LinearLayout successLayout, @NonNull LinearLayout uploadLayout) {
    this.rootView = rootView;
    this.backView = backView;
    this.actionButton = actionButton;
    this.timeDescText = timeDescText;
    this.statusText = statusText;
    this.failLayout = failLayout;
    this.successLayout = successLayout;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
