/*
 * Holds three text views of a FrameLayout screen and has no inflate or bind method, so callers
 * construct it from views they have already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds the root FrameLayout, which getRoot returns, with its close and switch buttons and title.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FontTextView close;

  @NonNull
  public final FontTextView switchButton;

  @NonNull
  public final FontTextView titleText;

  public EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull FontTextView close,
      @NonNull FontTextView switchButton, @NonNull FontTextView titleText) {
    // Stores the references as given, with no null check despite the @NonNull marks.
    this.close = close;
    this.switchButton = switchButton;
    this.titleText = titleText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
