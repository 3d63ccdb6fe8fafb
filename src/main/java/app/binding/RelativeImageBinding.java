/*
 * View binding for a RelativeLayout with an image, title and subtitle texts and a container, built
 * only through its constructor, which also stores three of these views under alias names.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RelativeImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  /** The same views under the names TokenSelectDialog reads. */
  public final FontTextView titleText;
  public final FontTextView subtitleText;
  public final AppCompatImageView iconView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FontTextView imageTitleText;

  @NonNull
  public final FontTextView subTitleText;

  public RelativeImageBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView imageTitleText,
      @NonNull FontTextView subTitleText, @NonNull AppCompatImageView image,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.imageTitleText = imageTitleText;
    this.subTitleText = subTitleText;
    this.image = image;
    this.container = container;
    // titleText is imageTitleText, subtitleText is subTitleText, two names that differ only in the
    // case of one letter, and iconView is image; container has no alias.
    this.titleText = imageTitleText;
    this.subtitleText = subTitleText;
    this.iconView = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
