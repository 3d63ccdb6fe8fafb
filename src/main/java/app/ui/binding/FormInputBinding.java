/*
 * Plain view-binding holder for a form screen under a linear-layout root. It holds a back button,
 * a done button, four edit fields named etNewPwd, etNowPwd, etPwdHint and etReplayPwd, a title,
 * and several frame and linear containers. It performs no lookup itself, so whoever builds it must
 * pass views already found in the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class FormInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FontButton btnDone;

  @NonNull
  public final FontEditText etNewPwd;

  @NonNull
  public final FontEditText etNowPwd;

  @NonNull
  public final FontEditText etPwdHint;

  @NonNull
  public final FontEditText etReplayPwd;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * Twelve positional parameters, with four FontEditText and three FrameLayout arguments in runs.
   * The compiler cannot catch a swap inside a run, and one would tie etNowPwd, for example, to the
   * wrong field on screen.
   */
  public FormInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton backButton,
      @NonNull FontButton btnDone, @NonNull FontEditText etNewPwd,
      @NonNull FontEditText etNowPwd, @NonNull FontEditText etPwdHint,
      @NonNull FontEditText etReplayPwd, @NonNull FontTextView titleText,
      @NonNull FrameLayout topFrame, @NonNull LinearLayout footerLayout,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnDone = btnDone;
    this.etNewPwd = etNewPwd;
    this.etNowPwd = etNowPwd;
    this.etPwdHint = etPwdHint;
    this.etReplayPwd = etReplayPwd;
    this.titleText = titleText;
    this.topFrame = topFrame;
    this.footerLayout = footerLayout;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
  }

  /**
   * Returns the stored rootView, which is final, so the root never changes after construction.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
