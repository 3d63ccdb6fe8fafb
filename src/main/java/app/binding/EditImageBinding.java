/*
 * Holds a RelativeLayout root and a FontEditText input as final fields; the constructor is the
 * only way to build one, and getRoot hands back the root it stored, so the binding stays tied to
 * the single view tree it was given.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class EditImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FontEditText input;

  public EditImageBinding(@NonNull RelativeLayout rootView, @NonNull FontEditText input,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull FontTextView title, @NonNull FontTextView tvPrefix) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
