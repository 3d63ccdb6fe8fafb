/*
 * View binding that only holds a LinearLayout root, set by the constructor and returned by
 * getRoot; it looks up no child views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public SimpleContainerBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
