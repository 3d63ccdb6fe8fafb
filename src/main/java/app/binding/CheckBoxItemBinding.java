/*
 * Holds a RelativeLayout root with its AppCompatCheckBox and FontTextView; the constructor is the
 * only way to build one, so a caller finds the three views itself and passes them in, and getRoot
 * then returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class CheckBoxItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final FontTextView label;

  public CheckBoxItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox check,
      @NonNull FontTextView label) {
    this.rootView = rootView;
    this.check = check;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
