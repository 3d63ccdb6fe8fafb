package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * The views CreateAccountActivity binds from its layout (the arguments of its CreateAccountBinding(...) call, in order).
 */
public final class CreateAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final RoundTextView searchButton;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FontTextView titleText;

  public CreateAccountBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton clearButton, @NonNull RoundTextView searchButton, @NonNull AppCompatEditText editText, @NonNull SmartRefreshLayout refreshLayout, @NonNull FontTextView titleText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.editText = editText;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
