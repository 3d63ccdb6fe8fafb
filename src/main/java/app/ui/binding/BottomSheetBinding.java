/*
 * Holds direct references to the views of a bottom sheet: a root frame, a card and content layout,
 * title and message texts, and a bar with confirm, cancel, reset and close buttons. The class has
 * no inflate or bind method, so whoever builds it must find all ten views and pass them in the
 * constructor's order; getRoot then returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;

public final class BottomSheetBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final FontButton confirmButton;

  @NonNull
  public final FontButton cancelButton;

  @NonNull
  public final FontButton resetButton;

  @NonNull
  public final RoundLinearLayout cardLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView messageText;

  public BottomSheetBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout bottomBar,
      @NonNull AppCompatImageButton closeButton,
      @NonNull FontButton confirmButton,
      @NonNull FontButton cancelButton,
      @NonNull FontButton resetButton,
      @NonNull RoundLinearLayout cardLayout,
      @NonNull LinearLayout contentLayout,
      @NonNull FontTextView titleText,
      @NonNull FontTextView messageText
  ) {
    this.rootFrame = rootFrame;
    this.bottomBar = bottomBar;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.resetButton = resetButton;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the frame passed first to the constructor, and it is the view a host attaches or
    // sets as content.
    return rootFrame;
  }
}
