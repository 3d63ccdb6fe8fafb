/*
 * Abstract data-binding base that holds eleven final view references of a detail screen plus one
 * mutable titleText. A concrete subclass supplies the final views through the constructor. inflate
 * returns whatever binding DataBindingUtil produces for the layout, typed as this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundImgView;

public abstract class ScrollableDetailBinding extends ViewDataBinding {
  /**
   * No observable fields are tracked locally; the constructor passes the same 0 to
   * ViewDataBinding.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RoundImgView avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FontTextView titleText2;

  @NonNull
  public final FontTextView subtitleText2;

  @NonNull
  public final FontTextView amountText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final FontTextView balanceText;

  @NonNull
  public final FontTextView detailText;

  @NonNull
  public final FontTextView noteText;

  /** The scrolling title (slot 5 of the layout); the Impl sets it after the constructor. */
  public FontTextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ScrollableDetailBinding(Object _bindingComponent, View _root,
      AppCompatImageView icon, RoundImgView avatar, RelativeLayout container, NestedScrollView scrollView,
      FontTextView titleText2, FontTextView subtitleText2, FontTextView amountText,
      FontTextView priceText, FontTextView balanceText, FontTextView detailText,
      FontTextView noteText) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.avatar = avatar;
    this.container = container;
    this.scrollView = scrollView;
    this.titleText2 = titleText2;
    this.subtitleText2 = subtitleText2;
    this.amountText = amountText;
    this.priceText = priceText;
    this.balanceText = balanceText;
    this.detailText = detailText;
    this.noteText = noteText;
  }

  /** Inflates R.layout.activity_token_detail; the app's DataBinderMapperImpl binds it. */
  @NonNull
  public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root unattached and without container layout
    // params, so the caller must add getRoot to a view hierarchy itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_token_detail, null, false);
  }
}
