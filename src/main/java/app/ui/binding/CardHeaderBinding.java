/*
 * Holds the four views of a card header row for data binding: a linear root, an icon, a relative
 * container and a title text. The static inflate asks DataBindingUtil to inflate the
 * dialog_shore_item_btn layout, which returns the concrete binding registered for that layout, so
 * callers reach the views through these final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class CardHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final FontTextView titleText;

  public CardHeaderBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, AppCompatImageView iconView, RelativeLayout headerContainer,
      FontTextView titleText) {
    // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
  }

  /** Inflates dialog_shore_item_btn (one share entry) and binds it through its one Impl. */
  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.dialog_shore_item_btn, parent, attachToParent);
  }
}
