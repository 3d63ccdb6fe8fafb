/*
 * Immutable holder for a ConstraintLayout root with one ImageView and one FontTextView. It is
 * built by passing the views to the constructor, and getRoot returns the ConstraintLayout for
 * attaching to a window or parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FontTextView text;

  public IconTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull FontTextView text) {
    this.root = root;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
