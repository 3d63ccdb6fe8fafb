/*
 * Abstract data binding base for the item_dapp_ranking_head layout, holding three icons, three
 * text views and three linear containers, numbered one to three within each kind. Its static
 * inflate lets DataBindingUtil inflate the layout and return the concrete binding registered for
 * it. The 0 passed to super means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class ShareOptionsBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final FontTextView textOne;

  @NonNull
  public final FontTextView textTwo;

  @NonNull
  public final FontTextView textThree;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final LinearLayout containerThree;

  /**
   * The nine parameters come in three runs of one type each (icons, texts, containers), so a
   * subclass that shifts one within a run compiles but binds the wrong view.
   */
  public ShareOptionsBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
      FontTextView textOne, FontTextView textTwo, FontTextView textThree,
      LinearLayout containerOne, LinearLayout containerTwo, LinearLayout containerThree) {
    super(_bindingComponent, _root, 0);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
  }

  /** Inflates item_dapp_ranking_head (its generated class is ProfileMenuBinding). */
  @NonNull
  public static ShareOptionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The result is cast to ShareOptionsBinding on return, so the class registered for this layout
    // must extend it.
    return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.item_dapp_ranking_head, parent, attachToParent);
  }
}
