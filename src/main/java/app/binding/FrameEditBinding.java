package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * getRoot returns the FrameLayout passed in, never another view
 */
public final class FrameEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FontEditText editview;

  @NonNull
  public final FontTextView editviewHintText;

  @NonNull
  public final FontTextView editviewSubtitleText;

  @NonNull
  public final FontTextView editviewTitleText;

  /**
   * three FontTextView parameters share a type, so a swapped argument compiles silently; keep this
   * order, which differs from field order
   */
  public FrameEditBinding(@NonNull FrameLayout rootView, @NonNull FontTextView editviewHintText,
      @NonNull FontTextView editviewSubtitleText, @NonNull FontEditText editview,
      @NonNull FontTextView editviewTitleText) {
    this.rootView = rootView;
    this.editviewHintText = editviewHintText;
    this.editviewSubtitleText = editviewSubtitleText;
    this.editview = editview;
    this.editviewTitleText = editviewTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
