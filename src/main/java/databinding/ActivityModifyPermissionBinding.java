package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * The views of the modify-permission screen (ModifyPermissionActivity binds them from its layout):
 * back, delete, key generator and confirm buttons, the old public key, the new key input and the title.
 */
public final class ActivityModifyPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final FontTextView delete;

  @NonNull
  public final AppCompatImageButton generator;

  @NonNull
  public final FontButton sure;

  @NonNull
  public final FontTextView oldPublicKey;

  @NonNull
  public final FontEditText newPublicKeyInput;

  @NonNull
  public final FontTextView title;

  public ActivityModifyPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton back, @NonNull FontTextView delete,
      @NonNull AppCompatImageButton generator, @NonNull FontButton sure,
      @NonNull FontTextView oldPublicKey, @NonNull FontEditText newPublicKeyInput,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.generator = generator;
    this.sure = sure;
    this.oldPublicKey = oldPublicKey;
    this.newPublicKeyInput = newPublicKeyInput;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
