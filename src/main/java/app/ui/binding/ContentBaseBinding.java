/*
 * Abstract data-binding base for a layout that nests four other bindings, named header, center,
 * top and bottom, beside a RelativeLayout content area. A concrete subclass supplies the views and
 * the binding behaviour.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {

  @NonNull
  public final BaseFragmentBinding headerContent;

  @NonNull
  public final AbstractPanelBinding centerLayout;

  @NonNull
  public final BaseFragmentBinding2 topLayout;

  @NonNull
  public final SimpleBindingBase bottomLayout;

  @NonNull
  public final RelativeLayout layoutContent;

  public ContentBaseBinding(
      Object bindingComponent,
      View root,
      BaseFragmentBinding headerContent,
      AbstractPanelBinding centerLayout,
      BaseFragmentBinding2 topLayout,
      SimpleBindingBase bottomLayout,
      RelativeLayout layoutContent
  ) {
    // The 4 is ViewDataBinding's count of local observable field slots; the nested bindings are
    // kept in the fields below, apart from those slots.
    super(bindingComponent, root, 4);
    this.headerContent = headerContent;
    this.centerLayout = centerLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.layoutContent = layoutContent;
  }
}
