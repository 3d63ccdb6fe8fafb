/*
 * View binding for a form row: a RelativeLayout root with a LinearLayout, three FontTextViews and
 * a FontEditText found by id. Both inflate overloads end in bind, which maps each layout id to a
 * differently named field and throws on the first id missing before building the binding.
 */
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
 * getRoot returns rootView, not the inner rowContainer
 */
public final class FormRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FontEditText inputEdit;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final FontTextView actionText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView titleText;

  /**
   * Argument order differs from field order; bind passes the views in this parameter order.
   */
  public FormRowBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView actionText,
      @NonNull FontTextView subtitleText, @NonNull FontEditText inputEdit,
      @NonNull LinearLayout rowContainer,
      @NonNull FontTextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.inputEdit = inputEdit;
    this.rowContainer = rowContainer;
    this.titleText = titleText;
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
    // The row is inflated unattached and, if asked, added afterwards, so bind always receives the
    // row's own root.
    View root = inflater.inflate(R.layout.form_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static FormRowBinding bind(@NonNull View rootView) {
    // actionText is looked up by the id linearLayoutHintText, so the field and the id must be kept
    // in step by hand.
    FontTextView actionText = ViewBindings.findChildViewById(rootView, R.id.linearLayoutHintText);
    if (actionText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearLayoutHintText));
    }
    FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.linearLayoutSubtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearLayoutSubtitleText));
    }
    // The edit field's id is editText while its field is inputEdit.
    FontEditText inputEdit = ViewBindings.findChildViewById(rootView, R.id.editText);
    if (inputEdit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editText));
    }
    // rowContainer comes from the id linearLayout.
    LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
    if (rowContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearLayout));
    }
    FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.linearLayoutTitleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linearLayoutTitleText));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new FormRowBinding((RelativeLayout) rootView, actionText, subtitleText, inputEdit, rowContainer, titleText);
  }
}
