/*
 * ViewBinding holder for a camera scanning screen: a RelativeLayout root, a back button, a light
 * button with a flash image, a CameraPreview, a ScanView, a bottom row and a tip text. The views
 * are handed in at construction and never reassigned. The holder itself does not start or stop the
 * camera.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class ScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FontButton lightButton;

  /**
   * Only the view reference lives here; starting and stopping the preview is left to whoever holds
   * this binding.
   */
  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final AppCompatImageView flashImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final FontTextView tipText;

  /**
   * Arguments follow field order, and each one must be non-null as annotated.
   */
  public ScanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull FontButton lightButton,
      @NonNull CameraPreview cameraPreview, @NonNull AppCompatImageView flashImage,
      @NonNull LinearLayout bottomLayout, @NonNull ScanView scanView,
      @NonNull FontTextView tipText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lightButton = lightButton;
    this.cameraPreview = cameraPreview;
    this.flashImage = flashImage;
    this.bottomLayout = bottomLayout;
    this.scanView = scanView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout root.
    return rootView;
  }
}
