/*
 * Holds a LinearLayout root with two RoundTextViews from the round_text_pair layout. Both inflate
 * overloads go through bind, which resolves roundLeft and then roundRight and builds the instance
 * only when both exist. The constructor stores roundLeft as gotoExportText and roundRight as
 * gotoTransferText, so code using the fields never sees the layout ids.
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

import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding of TwoButtonDialog's two round buttons: export (left) and transfer (right).
 */
public final class RoundTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView gotoExportText;

  @NonNull
  public final RoundTextView gotoTransferText;

  public RoundTextPairBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView roundLeft,
      @NonNull RoundTextView roundRight) {
    this.rootView = rootView;
    this.gotoExportText = roundLeft;
    this.gotoTransferText = roundRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundTextPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the addView below attaches the root only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.round_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RoundTextPairBinding bind(@NonNull View rootView) {
    // roundLeft is checked first, so when both are absent the message names roundLeft.
    RoundTextView roundLeft = ViewBindings.findChildViewById(rootView, R.id.roundLeft);
    if (roundLeft == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundLeft));
    }
    RoundTextView roundRight = ViewBindings.findChildViewById(rootView, R.id.roundRight);
    if (roundRight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundRight));
    }
    // Throws ClassCastException unless the bound root is a LinearLayout.
    return new RoundTextPairBinding((LinearLayout) rootView, roundLeft, roundRight);
  }
}
