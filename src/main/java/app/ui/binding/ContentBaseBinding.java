package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base whose header, list, footer and button bar are nested bindings, next to a
 * relative content layout.
 */
public abstract class ContentBaseBinding extends ViewDataBinding {

  @NonNull
  public final BaseFragmentBinding headerBinding;

  @NonNull
  public final AbstractPanelBinding listBinding;

  @NonNull
  public final BaseFragmentBinding2 footerBinding;

  @NonNull
  public final SimpleBindingBase buttonBarBinding;

  @NonNull
  public final RelativeLayout contentLayout;

  public ContentBaseBinding(
      Object bindingComponent,
      View root,
      BaseFragmentBinding headerBinding,
      AbstractPanelBinding listBinding,
      BaseFragmentBinding2 footerBinding,
      SimpleBindingBase buttonBarBinding,
      RelativeLayout contentLayout
  ) {
    // The 4 is the local observable-field count given to ViewDataBinding, so local field ids run
    // from 0 to 3.
    super(bindingComponent, root, 4);
    this.headerBinding = headerBinding;
    this.listBinding = listBinding;
    this.footerBinding = footerBinding;
    this.buttonBarBinding = buttonBarBinding;
    this.contentLayout = contentLayout;
  }
}
