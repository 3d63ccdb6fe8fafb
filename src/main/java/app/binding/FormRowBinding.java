package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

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

  @NonNull
  public static FormRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static FormRowBinding bind(@NonNull View rootView) {
    FontTextView linearLayoutHintText = ViewBindings.findChildViewById(rootView, R.id.linearLayoutHintText);
    if (linearLayoutHintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearLayoutHintText));
    }
    FontTextView linearLayoutSubtitleText = ViewBindings.findChildViewById(rootView, R.id.linearLayoutSubtitleText);
    if (linearLayoutSubtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearLayoutSubtitleText));
    }
    FontEditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
    if (editText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editText));
    }
    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
    if (linearLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearLayout));
    }
    FontTextView linearLayoutTitleText = ViewBindings.findChildViewById(rootView, R.id.linearLayoutTitleText);
    if (linearLayoutTitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearLayoutTitleText));
    }
    return new FormRowBinding((RelativeLayout) rootView, linearLayoutHintText, linearLayoutSubtitleText, editText, linearLayout, linearLayoutTitleText);
  }
}
