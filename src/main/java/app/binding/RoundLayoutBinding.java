package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundRelativeLayout;

/**
 * View binding whose root is itself a RoundRelativeLayout rather than a plain container.
 */
public final class RoundLayoutBinding implements ViewBinding {
  @NonNull
  public final RoundRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FontTextView label;

  @NonNull
  public final FontTextView note;

  /**
   * The parameters are renamed on storage: ivPic becomes icon, tvCenter becomes label and tvBottom
   * becomes note.
   */
  public RoundLayoutBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull FontTextView tvCenter,
      @NonNull FontTextView tvBottom) {
    this.rootView = rootView;
    this.icon = ivPic;
    this.label = tvCenter;
    this.note = tvBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
