/*
 * Abstract data-binding base that holds a title and a subtitle text view, with an inflate helper
 * that returns the binding for one fixed layout.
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

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class TwoTextBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public TwoTextBaseBinding(Object bindingComponent, View root
                                   , FontTextView titleText, FontTextView subtitleText) {
    // Zero local observable fields are passed, so ViewDataBinding tracks no observables for this
    // base.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static TwoTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate both inflates and binds, and it passes attachToParent on itself; its
    // generic result is taken as this type, so the layout's binding class must extend
    // TwoTextBaseBinding or the call fails with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.item_tron_vote_selected, parent, attachToParent);
  }
}
