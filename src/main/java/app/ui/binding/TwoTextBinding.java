/*
 * Abstract data-binding holder for a title and a subtitle text view, created from one fixed layout
 * by the static inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class TwoTextBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is read at run time rather than inlined.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public TwoTextBinding(Object _bindingComponent, View _root, FontTextView titleText,
      FontTextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

    /** Inflates item_confirm_title into its binding, ItemPairBinding. */
    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to TwoTextBinding here, so a binding of another class for
        // this layout throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_confirm_title, parent, attachToParent);
    }
}
