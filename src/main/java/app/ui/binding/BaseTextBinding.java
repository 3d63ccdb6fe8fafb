package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Base for bindings that expose an info text view and an icon view.
 */
public abstract class BaseTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FontTextView info;

  @NonNull
  public final View iconView;

  static {
    DEFAULT_VALUE = 0;
  }

  public BaseTextBinding(Object _bindingComponent, View _root, FontTextView info,
      View iconView) {
    // The 0 means no observable local fields, so no field observers are registered.
    super(_bindingComponent, _root, 0);
    this.info = info;
    this.iconView = iconView;
  }
}
