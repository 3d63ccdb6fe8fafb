package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * The views BackupPrivateKeyActivity binds from its layout (the arguments of its BackupPrivateKeyBinding(...) call, in order).
 */
public final class BackupPrivateKeyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RoundTextView confirmButton;

  @NonNull
  public final RoundTextView cancelButton;

  @NonNull
  public final RoundTextView helpButton;

  /** The same view as helpButton (id private_key_text): the private key shown. */
  @NonNull
  public final RoundTextView privateKeyText;

  public BackupPrivateKeyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton closeButton, @NonNull RoundTextView confirmButton, @NonNull RoundTextView cancelButton, @NonNull RoundTextView helpButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.helpButton = helpButton;
    this.privateKeyText = helpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
