package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * getRoot always returns rootView, not container, though both are RelativeLayout
 */
public final class RelativeImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  /**
   * titleText and subtitleText share a type, as do rootView and container, so a swapped
   * argument still compiles; keep this order
   */
  public RelativeImageBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView titleText,
      @NonNull FontTextView subtitleText, @NonNull AppCompatImageView iconView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
