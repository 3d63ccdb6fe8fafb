/*
 * Holds a list screen's back button, title text, hint text and recycler list under a root
 * LinearLayout. The caller passes five views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ListHeaderBinding2 implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final RecyclerView itemList;

  /** The no-data line shown for an empty list (LiveDataDispatcher 27; doubtful: the screen's hint text). */
  @NonNull
  public final FontTextView noDataLayout;

  public ListHeaderBinding2(
      @NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageButton backButton,
      @NonNull FontTextView titleText,
      @NonNull FontTextView hintText,
      @NonNull RecyclerView itemList
  ) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.hintText = hintText;
    this.itemList = itemList;
    // noDataLayout is not a separate view but the same FontTextView as hintText, so any text or
    // visibility set through one field shows through the other as well.
    this.noDataLayout = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
