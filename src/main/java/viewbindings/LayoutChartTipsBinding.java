package viewbindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The tip over the scrubbed point of the quotation chart: its price and time texts. */
public final class LayoutChartTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View left;

  @NonNull
  public final View right;

  @NonNull
  public final TextView tvLinePrice;

  @NonNull
  public final TextView tvLineTime;

  public LayoutChartTipsBinding(@NonNull LinearLayout rootView, @NonNull View left, @NonNull View right,
      @NonNull TextView tvLinePrice, @NonNull TextView tvLineTime) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.tvLinePrice = tvLinePrice;
    this.tvLineTime = tvLineTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
