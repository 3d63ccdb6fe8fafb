package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding that keeps only the root. The icon and text view passed in are not stored.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ImageTextBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull FontTextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
