/*
 * Abstract data binding base for the item_transfer_record_list row. It holds a title, a subtitle,
 * an icon, two side containers, a progress bar and five more text views. Its static inflate lets
 * DataBindingUtil pick the concrete binding registered for that layout. The fields are final and
 * set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class LoadingStateBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FontTextView textOne;

  @NonNull
  public final FontTextView textTwo;

  @NonNull
  public final FontTextView textThree;

  @NonNull
  public final FontTextView textFour;

  @NonNull
  public final FontTextView textFive;

  /**
   * Seven parameters are FontTextView, so only the order in the subclass's super call decides
   * which view lands in titleText, subtitleText or textOne to textFive; a swap compiles silently.
   */
  public LoadingStateBinding(Object _bindingComponent, View _root,
      FontTextView titleText, FontTextView subtitleText, AppCompatImageView iconView,
      LinearLayout leftContainer, LinearLayout rightContainer, ProgressBar progressBar,
      FontTextView textOne, FontTextView textTwo, FontTextView textThree, FontTextView textFour,
      FontTextView textFive) {
    // 0 means no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.progressBar = progressBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  /** Inflates the row through the data binding mapper (LockUpActivity). */
  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic result is cast to LoadingStateBinding on return, so the binding registered for
    // this layout must extend it or a ClassCastException follows.
    return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.item_transfer_record_list, parent, attachToParent);
  }
}
