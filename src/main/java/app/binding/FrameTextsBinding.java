/*
 * Holds a FrameLayout root with a title and a subtitle FontTextView; it is built only through its
 * constructor, so a caller passes the three views in, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class FrameTextsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView subtitle;

  public FrameTextsBinding(@NonNull FrameLayout rootView, @NonNull FontTextView title,
      @NonNull FontTextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
