/*
 * Holds a RelativeLayout root with an AppCompatImageView and a FontTextView from the image_text
 * layout. Both inflate overloads go through bind, which resolves icon and then text by id and
 * builds the instance only when both exist. The constructor renames them: the icon view lands in
 * imageLayout and the text view in mnemonicImportText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding of ChoiceDialog's mnemonic-import row: the text (mnemonicImportText) and the closing icon (imageLayout).
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageLayout;

  @NonNull
  public final FontTextView mnemonicImportText;

  public ImageTextBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull FontTextView text) {
    this.rootView = rootView;
    this.imageLayout = icon;
    this.mnemonicImportText = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // icon is checked before text, so when both are absent the message names icon.
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    FontTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text));
    }
    // Throws ClassCastException unless the bound root is a RelativeLayout.
    return new ImageTextBinding((RelativeLayout) rootView, icon, text);
  }
}
