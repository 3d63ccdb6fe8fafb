package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a FrameLayout with two icons, a RecyclerView and a label. All of them are kept
 * as fields.
 */
public final class RecyclerFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FontTextView label;

  /**
   * The arguments are stored unchanged. Setting up the list's adapter and layout manager is left
   * to the caller.
   */
  public RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon2, @NonNull RecyclerView list, @NonNull FontTextView label) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.list = list;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
