/*
 * Binds the single_row layout, a root LinearLayout with one FontTextView, through inflate and
 * bind; bind throws if the text view is missing.
 */
package app.ui.binding;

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

public final class SingleRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FontTextView tvNoWallet;

  /**
   * Keeps the root layout and its text view.
   */
  public SingleRowBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull FontTextView tvNoWallet
  ) {
    this.tvNoWallet = tvNoWallet;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater never attaches the view, leaving that to
    // the check below.
    View root = inflater.inflate(R.layout.single_row, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static SingleRowBinding bind(@NonNull View rootView) {
    // The search covers only the root's descendants, so the text view's id must not be on the root
    // itself.
    FontTextView tvNoWallet = ViewBindings.findChildViewById(rootView, R.id.tvNoWallet);
    if (tvNoWallet == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvNoWallet));
    }
    // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException here.
    return new SingleRowBinding((LinearLayout) rootView, tvNoWallet);
  }
}
