package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * getRoot always returns rootView; the other views are reached through the fields
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final AppCompatImageView bodyLayoutTitleImage;

  @NonNull
  public final FontTextView bodyLayoutTitleText;

  @NonNull
  public final RelativeLayout bodyLayoutTitleTextLayout;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * rootView and bodyLayoutTitleTextLayout are both RelativeLayout, so swapping them compiles; the
   * argument order also differs from field order
   */
  public RecyclerListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView bodyLayoutTitleImage,
      @NonNull LinearLayout bodyLayout,
      @NonNull RecyclerView listRecycler,
      @NonNull RelativeLayout bodyLayoutTitleTextLayout,
      @NonNull FontTextView bodyLayoutTitleText) {
    this.rootView = rootView;
    this.bodyLayoutTitleImage = bodyLayoutTitleImage;
    this.bodyLayout = bodyLayout;
    this.listRecycler = listRecycler;
    this.bodyLayoutTitleTextLayout = bodyLayoutTitleTextLayout;
    this.bodyLayoutTitleText = bodyLayoutTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
