/*
 * View-binding holder for the detail panel layout, built in two steps: inflate creates the view
 * tree from R.layout.detail_panel, and bind looks up the thirteen required children by id beneath
 * the LinearLayout root and passes them, with the root, to the constructor. The result is a set of
 * final references; getRoot returns the root for placement in a container. Either every view is
 * found and a binding is returned, or the first missing one stops the process with an exception,
 * so holders never see a half-filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final LinearLayout actionPanel;

  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final RelativeLayout bottomRow;

  @NonNull
  public final FontTextView textTitle;

  @NonNull
  public final FontTextView textSubtitle;

  @NonNull
  public final FontTextView textPrice;

  @NonNull
  public final FontTextView textStatus;

  @NonNull
  public final FontTextView textAmount;

  @NonNull
  public final FontTextView textDate;

  @NonNull
  public final FontTextView textNote;

  @NonNull
  public final FontTextView textTag;

  public DetailPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatarIcon, @NonNull LinearLayout infoPanel,
      @NonNull LinearLayout actionPanel, @NonNull RelativeLayout topRow,
      @NonNull RelativeLayout bottomRow, @NonNull FontTextView textTitle,
      @NonNull FontTextView textSubtitle, @NonNull FontTextView textPrice,
      @NonNull FontTextView textStatus, @NonNull FontTextView textAmount,
      @NonNull FontTextView textDate, @NonNull FontTextView textNote,
      @NonNull FontTextView textTag) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.infoPanel = infoPanel;
    this.actionPanel = actionPanel;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textPrice = textPrice;
    this.textStatus = textStatus;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textNote = textNote;
    this.textTag = textTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent and no attach, so the root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the panel's own root; with true the inflater
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true; a null parent throws a
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Lookups run top-down in constructor order, and each searches only beneath rootView, so
    // rootView itself is never matched by an id.
    AppCompatImageView avatarIcon = ViewBindings.findChildViewById(rootView, R.id.avatarIcon);
    if (avatarIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarIcon));
    }
    // Container views are also checked by type: the result is assigned to a LinearLayout, so an id
    // that resolves to another view type fails with a ClassCastException instead of the
    // missing-view message.
    LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, R.id.infoPanel);
    if (infoPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.infoPanel));
    }
    LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, R.id.actionPanel);
    if (actionPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionPanel));
    }
    RelativeLayout topRow = ViewBindings.findChildViewById(rootView, R.id.topRow);
    if (topRow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topRow));
    }
    RelativeLayout bottomRow = ViewBindings.findChildViewById(rootView, R.id.bottomRow);
    if (bottomRow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomRow));
    }
    // The eight text views are checked the same way. For example, if textPrice is absent,
    // textTitle and textSubtitle were already found, the exception names textPrice's resource, and
    // textStatus and later ids are never searched.
    FontTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
    if (textTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTitle));
    }
    FontTextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.textSubtitle);
    if (textSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSubtitle));
    }
    FontTextView textPrice = ViewBindings.findChildViewById(rootView, R.id.textPrice);
    if (textPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textPrice));
    }
    FontTextView textStatus = ViewBindings.findChildViewById(rootView, R.id.textStatus);
    if (textStatus == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textStatus));
    }
    FontTextView textAmount = ViewBindings.findChildViewById(rootView, R.id.textAmount);
    if (textAmount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textAmount));
    }
    FontTextView textDate = ViewBindings.findChildViewById(rootView, R.id.textDate);
    if (textDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textDate));
    }
    FontTextView textNote = ViewBindings.findChildViewById(rootView, R.id.textNote);
    if (textNote == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textNote));
    }
    FontTextView textTag = ViewBindings.findChildViewById(rootView, R.id.textTag);
    if (textTag == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTag));
    }
    // Reached only when all thirteen lookups succeeded; the cast of rootView to LinearLayout is
    // the last check and throws a ClassCastException for any other root type.
    return new DetailPanelBinding((LinearLayout) rootView, avatarIcon, infoPanel, actionPanel, topRow, bottomRow, textTitle, textSubtitle, textPrice, textStatus, textAmount, textDate, textNote, textTag);
  }
}
