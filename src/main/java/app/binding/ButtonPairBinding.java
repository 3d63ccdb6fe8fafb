package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding that keeps only the root. The buttons and label given to the constructor are not
 * stored.
 */
public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ButtonPairBinding(@NonNull LinearLayout rootView, @NonNull FontButton buttonLeft,
      @NonNull FontTextView label, @NonNull FontButton buttonRight) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
