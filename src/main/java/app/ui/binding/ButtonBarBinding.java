/*
 * Abstract data-binding holder for one RoundTextView action button, with inflate creating it from
 * the item_top_vertify_words layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView actionButton;

  public ButtonBarBinding(Object _bindingComponent, View _root,
      RoundTextView actionButton) {
    // Zero observed local fields are registered with ViewDataBinding.
    super( _bindingComponent,  _root, 0);
    this.actionButton = actionButton;
  }

  public static final int DEFAULT_STATE;

  static {
    // DEFAULT_STATE is set once, to 0, when the class loads.
    DEFAULT_STATE = 0;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil picks the concrete binding class registered for the layout and attaches the
    // root to parent only when attachToParent is true.
    return DataBindingUtil.inflate(inflater, R.layout.item_top_vertify_words, parent, attachToParent);
  }
}
