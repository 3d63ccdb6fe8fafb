/*
 * Abstract data-binding base that holds an icon, a container and a title view, supplied by a
 * subclass such as ImageTextBinding from its mapped view array. The 0 passed to ViewDataBinding
 * means no observable local fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class BaseImageTextBinding extends ViewDataBinding {
  /**
   * Assigned 0 once, in the static initializer below.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FontTextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public BaseImageTextBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconImage, RelativeLayout container, FontTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
  }
}
