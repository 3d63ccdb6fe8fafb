package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a FrameLayout with an icon, a label and three CheckedTextView options.
 */
public final class CheckedFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FontTextView label;

  @NonNull
  public final CheckedTextView option1;

  @NonNull
  public final CheckedTextView option2;

  @NonNull
  public final CheckedTextView option3;

  /**
   * The parameters are renamed on storage: ivIcon becomes icon, tvLabel becomes label, and
   * tvOption1 to tvOption3 become option1 to option3.
   */
  public CheckedFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull FontTextView tvLabel, @NonNull CheckedTextView tvOption1,
      @NonNull CheckedTextView tvOption2, @NonNull CheckedTextView tvOption3) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.label = tvLabel;
    this.option1 = tvOption1;
    this.option2 = tvOption2;
    this.option3 = tvOption3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
