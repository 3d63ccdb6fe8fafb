package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.ScrollWebView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds the views of a dialog layout whose root is a LinearLayout. The fields are final and set
 * only by the constructor.
 */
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

  /**
   * Each argument is stored without lookup or null check, so the caller must pass views already
   * inflated from that layout.
   */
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

  /**
   * Always the same object as rootView, exposed as View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
