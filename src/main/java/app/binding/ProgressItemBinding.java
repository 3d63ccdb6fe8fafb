package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;

/**
 * View binding for a RelativeLayout row holding an icon, a NumberProgressBar and a label. All
 * three are stored unchanged alongside the root.
 */
public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NumberProgressBar progress;

  @NonNull
  public final FontTextView label;

  public ProgressItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull NumberProgressBar progress, @NonNull FontTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
