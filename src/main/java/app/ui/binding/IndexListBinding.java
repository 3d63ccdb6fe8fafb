/*
 * ViewBinding holder for an indexed list screen: a LinearLayout root, a header, an IndexStickyView
 * and two image views. All of them are passed in at construction and never replaced, and getRoot
 * returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.ittiger.indexlist.IndexStickyView;

public final class IndexListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final IndexStickyView indexView;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final AppCompatImageView bottomImage;

  /**
   * The caller must already have found all four child views; none is looked up or checked here.
   */
  public IndexListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull IndexStickyView indexView, @NonNull AppCompatImageView topImage,
      @NonNull AppCompatImageView bottomImage) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.indexView = indexView;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
