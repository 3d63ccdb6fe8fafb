package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds references to one inflated menu layout. Every field is final and assigned once, so binding
 * a different layout needs a new instance.
 */
public final class ConstraintMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final LinearLayout middlePanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final FontTextView captionText;

  @NonNull
  public final FontTextView footerText;

  @NonNull
  public final FontTextView counterText;

  public ConstraintMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageButton backButton, @NonNull FontTextView titleText,
      @NonNull AppCompatImageView iconLeft, @NonNull AppCompatImageView iconRight,
      @NonNull LinearLayout leftPanel, @NonNull FontTextView subtitleText,
      @NonNull LinearLayout middlePanel, @NonNull LinearLayout bottomPanel,
      @NonNull FontTextView captionText, @NonNull FontTextView footerText,
      @NonNull FontTextView counterText) {
    this.rootView = rootView;
    this.container = container;
    this.backButton = backButton;
    this.titleText = titleText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.leftPanel = leftPanel;
    this.subtitleText = subtitleText;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.captionText = captionText;
    this.footerText = footerText;
    this.counterText = counterText;
  }

  /**
   * Returns the rootView field itself, typed as View to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
