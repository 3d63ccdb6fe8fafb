package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the cloud backup password change screen (UpdateCloudBackupPwWalletActivity): the old,
 * new and repeated password fields, the password hint, the four strength ticks and the submit text.
 */
public final class UpdateCloudBackupPwBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox digitCheck;

  @NonNull
  public final EditText etAgainPw;

  @NonNull
  public final EditText etNewPw;

  @NonNull
  public final EditText etOldPw;

  @NonNull
  public final EditText etPwAlert;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final CheckBox lengthCheck;

  @NonNull
  public final CheckBox lowerCheck;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final CheckBox upperCheck;

  @NonNull
  public final LinearLayout viewParent;

  /** The password strength row that PasswordStrengthWatcher fills: its label and three bars. */
  @NonNull
  public final LinearLayout strengthLayout;

  @NonNull
  public final TextView strengthLabel;

  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  public UpdateCloudBackupPwBinding(@NonNull LinearLayout rootView, @NonNull CheckBox digitCheck,
      @NonNull EditText etAgainPw, @NonNull EditText etNewPw, @NonNull EditText etOldPw,
      @NonNull EditText etPwAlert, @NonNull ImageView ivBack, @NonNull LinearLayout layoutExtra,
      @NonNull CheckBox lengthCheck, @NonNull CheckBox lowerCheck, @NonNull TextView tvSubmit,
      @NonNull CheckBox upperCheck, @NonNull LinearLayout viewParent) {
    this.rootView = rootView;
    this.digitCheck = digitCheck;
    this.etAgainPw = etAgainPw;
    this.etNewPw = etNewPw;
    this.etOldPw = etOldPw;
    this.etPwAlert = etPwAlert;
    this.ivBack = ivBack;
    this.layoutExtra = layoutExtra;
    this.lengthCheck = lengthCheck;
    this.lowerCheck = lowerCheck;
    this.tvSubmit = tvSubmit;
    this.upperCheck = upperCheck;
    this.viewParent = viewParent;
    this.strengthLayout = rootView.findViewById(R.id.strengthLayout);
    this.strengthLabel = rootView.findViewById(R.id.strengthLabel);
    this.bar1 = rootView.findViewById(R.id.bar1);
    this.bar2 = rootView.findViewById(R.id.bar2);
    this.bar3 = rootView.findViewById(R.id.bar3);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateCloudBackupPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateCloudBackupPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_cloud_backup_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static UpdateCloudBackupPwBinding bind(@NonNull View rootView) {
    CheckBox digitCheck = ViewBindings.findChildViewById(rootView, R.id.digitCheck);
    if (digitCheck == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.digitCheck));
    }
    EditText etAgainPw = ViewBindings.findChildViewById(rootView, R.id.etAgainPw);
    if (etAgainPw == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etAgainPw));
    }
    EditText etNewPw = ViewBindings.findChildViewById(rootView, R.id.etNewPw);
    if (etNewPw == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etNewPw));
    }
    EditText etOldPw = ViewBindings.findChildViewById(rootView, R.id.etOldPw);
    if (etOldPw == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etOldPw));
    }
    EditText etPwAlert = ViewBindings.findChildViewById(rootView, R.id.etPwAlert);
    if (etPwAlert == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etPwAlert));
    }
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    LinearLayout layoutExtra = ViewBindings.findChildViewById(rootView, R.id.layoutExtra);
    if (layoutExtra == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutExtra));
    }
    CheckBox lengthCheck = ViewBindings.findChildViewById(rootView, R.id.lengthCheck);
    if (lengthCheck == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lengthCheck));
    }
    CheckBox lowerCheck = ViewBindings.findChildViewById(rootView, R.id.lowerCheck);
    if (lowerCheck == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lowerCheck));
    }
    TextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tvSubmit);
    if (tvSubmit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSubmit));
    }
    CheckBox upperCheck = ViewBindings.findChildViewById(rootView, R.id.upperCheck);
    if (upperCheck == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.upperCheck));
    }
    LinearLayout viewParent = ViewBindings.findChildViewById(rootView, R.id.viewParent);
    if (viewParent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewParent));
    }
    return new UpdateCloudBackupPwBinding((LinearLayout) rootView, digitCheck, etAgainPw, etNewPw, etOldPw, etPwAlert, ivBack, layoutExtra, lengthCheck, lowerCheck, tvSubmit, upperCheck, viewParent);
  }
}
