/*
 * Holds a LinearLayout root with a RoundTextView and a FontTextView from the round_text layout.
 * Both inflate overloads go through bind, which resolves roundText and then text and builds the
 * instance only when both exist. The constructor stores roundText as scanQrText and text as
 * selectImportText, the same names RoundAndTextBinding uses for its own layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding of a round button and a text: ChoiceDialog's scan-QR button (scanQrText) and its select-import text.
 */
public final class RoundTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView scanQrText;

  @NonNull
  public final FontTextView selectImportText;

  public RoundTextBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView roundText,
      @NonNull FontTextView text) {
    this.rootView = rootView;
    this.scanQrText = roundText;
    this.selectImportText = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the addView below attaches the root only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.round_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RoundTextBinding bind(@NonNull View rootView) {
    // roundText is checked before text, so when both are absent the message names roundText.
    RoundTextView roundText = ViewBindings.findChildViewById(rootView, R.id.roundText);
    if (roundText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundText));
    }
    FontTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text));
    }
    // Throws ClassCastException unless the bound root is a LinearLayout.
    return new RoundTextBinding((LinearLayout) rootView, roundText, text);
  }
}
