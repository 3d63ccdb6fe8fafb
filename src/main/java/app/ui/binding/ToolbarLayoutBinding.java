package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds direct references to the toolbar layout's views; getRoot returns the outer RelativeLayout.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout endLayout;

  @NonNull
  public final RelativeLayout extraLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final View dividerView;

  /**
   * Parameter order differs from field order, and eight parameters share the RelativeLayout type,
   * so swapping two of them still compiles but binds the wrong views.
   */
  public ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton backButton,
      @NonNull FontTextView subtitleText, @NonNull RelativeLayout bottomLayout,
      @NonNull FontTextView titleText, @NonNull RelativeLayout centerLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout endLayout,
      @NonNull RelativeLayout extraLayout, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout startLayout,
      @NonNull RelativeLayout topLayout, @NonNull View dividerView) {
    // Fields are final, so each view reference is fixed for the life of this binding.
    this.rootView = rootView;
    this.backButton = backButton;
    this.subtitleText = subtitleText;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.centerLayout = centerLayout;
    this.contentLayout = contentLayout;
    this.endLayout = endLayout;
    this.extraLayout = extraLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.startLayout = startLayout;
    this.topLayout = topLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
