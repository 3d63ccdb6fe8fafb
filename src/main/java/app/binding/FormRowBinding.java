package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * getRoot returns rootView, not the inner linearLayout
 */
public final class FormRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FontEditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FontTextView linearLayoutHintText;

  @NonNull
  public final FontTextView linearLayoutSubtitleText;

  @NonNull
  public final FontTextView linearLayoutTitleText;

  /**
   * three FontTextView parameters share a type, so a swapped argument compiles silently; this
   * order differs from field order
   */
  public FormRowBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView linearLayoutHintText,
      @NonNull FontTextView linearLayoutSubtitleText, @NonNull FontEditText editText,
      @NonNull LinearLayout linearLayout,
      @NonNull FontTextView linearLayoutTitleText) {
    this.rootView = rootView;
    this.linearLayoutHintText = linearLayoutHintText;
    this.linearLayoutSubtitleText = linearLayoutSubtitleText;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.linearLayoutTitleText = linearLayoutTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
