/*
 * Holds three FontTextViews for a title, content and an action under a root RelativeLayout. The
 * caller passes all four views, and because the three texts share a type, the compiler cannot
 * catch them in the wrong order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class TripleTextBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView contentText;

  @NonNull
  public final FontTextView actionText;

  public TripleTextBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull FontTextView titleText,
      @NonNull FontTextView contentText,
      @NonNull FontTextView actionText
  ) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.contentText = contentText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
