package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;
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
    this.titleView = info;
    this.separatorView = iconView;
  }

  /** The same views under FeedbackTypeFragment's names: the type's text and the row separator. */
  public final FontTextView titleView;
  public final View separatorView;

  /** A feedback-type row (item_dialog_feed_type; bound as HeaderBinding by the app's mapper). */
  @NonNull
  public static BaseTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_feed_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new HeaderBinding(DataBindingUtil.getDefaultComponent(), root);
  }
}
