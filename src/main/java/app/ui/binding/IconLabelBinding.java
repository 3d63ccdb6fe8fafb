/*
 * ViewBinding holder pairing an ImageView and a label text under a RelativeLayout root. All three
 * are fixed at construction, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class IconLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FontTextView labelText;

  /**
   * No lookup happens here; the caller passes views it has already found.
   */
  public IconLabelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull FontTextView labelText) {
    this.rootView = rootView;
    this.icon = icon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
