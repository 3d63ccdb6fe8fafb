package authbinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views AuthChooseCountryActivity binds from its layout (the arguments of its AuthChooseCountryBinding(...) call, in order).
 */
public final class AuthChooseCountryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final RecyclerView recyclerView;

  public AuthChooseCountryBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatImageView cancel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
