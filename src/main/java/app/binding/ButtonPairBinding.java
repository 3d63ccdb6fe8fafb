/*
 * Holds typed references to a LinearLayout root, two FontButtons and the FontTextView between
 * them, so callers reach them without repeated id lookups. Both inflate overloads end in bind,
 * which resolves buttonLeft, label and buttonRight in that order and builds the instance only when
 * all three are found. The constructor can also be called with views found some other way. All
 * fields are final, so one instance stays tied to one view tree.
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

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding of the user-agreement dialog: the root, the two buttons and the label between them.
 */
public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FontButton otherButton, actionButton;
  @NonNull
  public final FontTextView submarineTextView;

  /**
   * Renames the views: buttonLeft is stored as otherButton and buttonRight as actionButton, so
   * field names differ from the layout ids.
   */
  public ButtonPairBinding(@NonNull LinearLayout rootView, @NonNull FontButton buttonLeft,
      @NonNull FontTextView label, @NonNull FontButton buttonRight) {
    this.rootView = rootView;
    this.otherButton = buttonLeft;
    this.submarineTextView = label;
    this.actionButton = buttonRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a container,
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params for the root;
    // the addView below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.button_pair, parent, false);
    // addView needs a non-null parent, so attachToParent true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    FontButton buttonLeft = ViewBindings.findChildViewById(rootView, R.id.buttonLeft);
    if (buttonLeft == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonLeft));
    }
    FontTextView label = ViewBindings.findChildViewById(rootView, R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
    }
    FontButton buttonRight = ViewBindings.findChildViewById(rootView, R.id.buttonRight);
    if (buttonRight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonRight));
    }
    // The cast throws ClassCastException if the bound root is not a LinearLayout.
    return new ButtonPairBinding((LinearLayout) rootView, buttonLeft, label, buttonRight);
  }
}
