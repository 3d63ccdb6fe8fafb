/*
 * View binding for a FrameLayout holding a FontEditText and title, subtitle and hint texts. Both
 * inflate overloads end in bind, which finds the four children by id and fails on the first one
 * missing. The constructor stores each view twice, under its id-based name and under a shorter
 * alias, so both names always refer to the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class FrameEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /** The same views under the names AmountInputDialogFragment reads. */
  public final FontTextView hintText;
  public final FontTextView subtitleText;
  public final FontTextView titleText;
  public final FontEditText inputEdit;

  @NonNull
  public final FontEditText editview;

  @NonNull
  public final FontTextView editviewHintText;

  @NonNull
  public final FontTextView editviewSubtitleText;

  @NonNull
  public final FontTextView editviewTitleText;

  public FrameEditBinding(@NonNull FrameLayout rootView, @NonNull FontTextView editviewHintText,
      @NonNull FontTextView editviewSubtitleText, @NonNull FontEditText editview,
      @NonNull FontTextView editviewTitleText) {
    this.rootView = rootView;
    this.editviewHintText = editviewHintText;
    this.editviewSubtitleText = editviewSubtitleText;
    this.editview = editview;
    this.editviewTitleText = editviewTitleText;
    // The aliases are copied from the same arguments: hintText is editviewHintText, subtitleText
    // is editviewSubtitleText, titleText is editviewTitleText and inputEdit is editview.
    this.hintText = editviewHintText;
    this.subtitleText = editviewSubtitleText;
    this.titleText = editviewTitleText;
    this.inputEdit = editview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view by hand keeps the binding rooted at the frame
    // rather than at parent.
    View root = inflater.inflate(R.layout.frame_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static FrameEditBinding bind(@NonNull View rootView) {
    // Lookups follow constructor-argument order, so only the first missing id is reported.
    FontTextView editviewHintText = ViewBindings.findChildViewById(rootView, R.id.editviewHintText);
    if (editviewHintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editviewHintText));
    }
    FontTextView editviewSubtitleText = ViewBindings.findChildViewById(rootView, R.id.editviewSubtitleText);
    if (editviewSubtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editviewSubtitleText));
    }
    FontEditText editview = ViewBindings.findChildViewById(rootView, R.id.editview);
    if (editview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editview));
    }
    FontTextView editviewTitleText = ViewBindings.findChildViewById(rootView, R.id.editviewTitleText);
    if (editviewTitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editviewTitleText));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FrameEditBinding((FrameLayout) rootView, editviewHintText, editviewSubtitleText, editview, editviewTitleText);
  }
}
