/*
 * View-binding holder for the blur dialog layout: inflate turns the layout into views, bind finds
 * the eight required children by id beneath the root, and the constructor keeps them in final
 * fields, with the LinearLayout root returned by getRoot. Callers either run inflate, which calls
 * bind, or call bind alone on a root inflated elsewhere. bind stops at the first missing id, so no
 * partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.ScrollWebView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

import eightbitlab.com.blurview.BlurView;

public final class BlurDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final FontTextView descText;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final ScrollWebView webView;

  public BlurDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BlurView blurView, @NonNull RoundTextView actionButton,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull FontTextView nameText, @NonNull FontTextView descText,
      @NonNull FontTextView hintText, @NonNull ScrollWebView webView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.actionButton = actionButton;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.nameText = nameText;
    this.descText = descText;
    this.hintText = hintText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent and nothing attached, so the caller adds getRoot()
    // to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; bind then sees the right view, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.blur_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static BlurDialogBinding bind(@NonNull View rootView) {
    // findChildViewById searches the descendants of rootView, not rootView itself; lookups run in
    // field order, so the first missing id is the one reported.
    BlurView blurView = ViewBindings.findChildViewById(rootView, R.id.blurView);
    if (blurView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.blurView));
    }
    RoundTextView actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
    }
    AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, R.id.iconStart);
    if (iconStart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconStart));
    }
    AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, R.id.iconEnd);
    if (iconEnd == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconEnd));
    }
    FontTextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameText));
    }
    FontTextView descText = ViewBindings.findChildViewById(rootView, R.id.descText);
    if (descText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descText));
    }
    FontTextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintText));
    }
    ScrollWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webView));
    }
    // The cast needs the layout root to be a LinearLayout; any other root type fails here with a
    // ClassCastException, after all lookups have passed.
    return new BlurDialogBinding((LinearLayout) rootView, blurView, actionButton, iconStart, iconEnd, nameText, descText, hintText, webView);
  }
}
