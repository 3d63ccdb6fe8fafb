/*
 * Abstract data-binding base that keeps only the root LinearLayout and passes zero local
 * observable fields to ViewDataBinding, so no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RootOnlyBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  public RootOnlyBinding(Object bindingComponent, View root, LinearLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
