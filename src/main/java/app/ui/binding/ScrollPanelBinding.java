/*
 * Holds a FrameLayout root with an icon, a RecyclerView, three LinearLayout sections and a title,
 * built only through its constructor from views the caller found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final FontTextView titleText;

  /**
   * Parameter order differs from field order: itemList comes after the three sections, so a caller
   * passing arguments in field order gets a type error rather than a swapped view, since a
   * RecyclerView is not a LinearLayout.
   */
  public ScrollPanelBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
      @NonNull LinearLayout sectionThree, @NonNull RecyclerView itemList,
      @NonNull FontTextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
