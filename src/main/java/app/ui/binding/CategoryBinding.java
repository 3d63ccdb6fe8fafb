/*
 * Abstract data-binding holder that pairs an icon view and a text view with a bindable category
 * value. Subclasses hand in views that were already found, and the constructor stores them as they
 * are.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.netcore.bean.FindCategory;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class CategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FontTextView nameText;

  @Bindable
  public FindCategory category;

  public CategoryBinding(Object _bindingComponent, View _root, ImageView iconView,
      FontTextView nameText) {
    // Passes zero observed local fields.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.nameText = nameText;
  }
}
