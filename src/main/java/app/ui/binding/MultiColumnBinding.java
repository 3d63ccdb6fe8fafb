/*
 * View-binding holder for a linear-layout row with a status icon, an arrow icon, six cell layouts
 * and eight value text views. Both inflate methods create the row from one fixed layout and hand
 * it to bind. bind finds all sixteen children by id, stops with NullPointerException at the first
 * one missing, and only then calls the constructor. The constructor performs no checks and stores
 * whatever views it receives.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class MultiColumnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * These six are the column containers. The value text views are separate fields, and this class
   * does not set how they relate to these cells.
   */
  @NonNull
  public final LinearLayout cellOne;

  @NonNull
  public final LinearLayout cellTwo;

  @NonNull
  public final LinearLayout cellThree;

  @NonNull
  public final LinearLayout cellFour;

  @NonNull
  public final LinearLayout cellFive;

  @NonNull
  public final LinearLayout cellSix;

  @NonNull
  public final FontTextView valueOne;

  @NonNull
  public final FontTextView valueTwo;

  @NonNull
  public final FontTextView valueThree;

  @NonNull
  public final FontTextView valueFour;

  @NonNull
  public final FontTextView valueFive;

  @NonNull
  public final FontTextView valueSix;

  @NonNull
  public final FontTextView valueSeven;

  @NonNull
  public final FontTextView valueEight;

  /**
   * Seventeen positional parameters: six LinearLayout cells in a row, then eight FontTextView
   * values, so the compiler cannot catch two cells or two values swapped. The call in bind must
   * keep this exact order, or fields such as valueThree and valueFour would point at each other's
   * views.
   */
  public MultiColumnBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView statusIcon,
      @NonNull AppCompatImageView arrowIcon, @NonNull LinearLayout cellOne,
      @NonNull LinearLayout cellTwo, @NonNull LinearLayout cellThree, @NonNull LinearLayout cellFour,
      @NonNull LinearLayout cellFive, @NonNull LinearLayout cellSix, @NonNull FontTextView valueOne,
      @NonNull FontTextView valueTwo, @NonNull FontTextView valueThree,
      @NonNull FontTextView valueFour, @NonNull FontTextView valueFive,
      @NonNull FontTextView valueSix, @NonNull FontTextView valueSeven,
      @NonNull FontTextView valueEight) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.arrowIcon = arrowIcon;
    this.cellOne = cellOne;
    this.cellTwo = cellTwo;
    this.cellThree = cellThree;
    this.cellFour = cellFour;
    this.cellFive = cellFive;
    this.cellSix = cellSix;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored root, the same view bind received and cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static MultiColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row stays detached and gets no layout params from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the row itself rather than the parent.
    // Attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.multi_column, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // The row is checked through bind in both cases, attached or not.
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static MultiColumnBinding bind(@NonNull View rootView) {
    // The two icons are checked first, so a layout missing either one fails before any cell is
    // looked up.
    AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, R.id.statusIcon);
    if (statusIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statusIcon));
    }
    AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, R.id.arrowIcon);
    if (arrowIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrowIcon));
    }
    // The six cells are checked next, from cellOne to cellSix. The exception message carries the
    // resource name of the first absent id, for example that of cellFour when only it is missing.
    LinearLayout cellOne = ViewBindings.findChildViewById(rootView, R.id.cellOne);
    if (cellOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cellOne));
    }
    LinearLayout cellTwo = ViewBindings.findChildViewById(rootView, R.id.cellTwo);
    if (cellTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cellTwo));
    }
    LinearLayout cellThree = ViewBindings.findChildViewById(rootView, R.id.cellThree);
    if (cellThree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cellThree));
    }
    LinearLayout cellFour = ViewBindings.findChildViewById(rootView, R.id.cellFour);
    if (cellFour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cellFour));
    }
    LinearLayout cellFive = ViewBindings.findChildViewById(rootView, R.id.cellFive);
    if (cellFive == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cellFive));
    }
    LinearLayout cellSix = ViewBindings.findChildViewById(rootView, R.id.cellSix);
    if (cellSix == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cellSix));
    }
    // The eight value views come last. A row where every cell exists but valueEight is missing
    // still fails here, after fifteen lookups that succeeded.
    FontTextView valueOne = ViewBindings.findChildViewById(rootView, R.id.valueOne);
    if (valueOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueOne));
    }
    FontTextView valueTwo = ViewBindings.findChildViewById(rootView, R.id.valueTwo);
    if (valueTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueTwo));
    }
    FontTextView valueThree = ViewBindings.findChildViewById(rootView, R.id.valueThree);
    if (valueThree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueThree));
    }
    FontTextView valueFour = ViewBindings.findChildViewById(rootView, R.id.valueFour);
    if (valueFour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueFour));
    }
    FontTextView valueFive = ViewBindings.findChildViewById(rootView, R.id.valueFive);
    if (valueFive == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueFive));
    }
    FontTextView valueSix = ViewBindings.findChildViewById(rootView, R.id.valueSix);
    if (valueSix == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueSix));
    }
    FontTextView valueSeven = ViewBindings.findChildViewById(rootView, R.id.valueSeven);
    if (valueSeven == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueSeven));
    }
    FontTextView valueEight = ViewBindings.findChildViewById(rootView, R.id.valueEight);
    if (valueEight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueEight));
    }
    // Reached only when all sixteen lookups returned a view. The cast needs the inflated root to
    // be a LinearLayout, or it throws ClassCastException, and the argument order must match the
    // constructor exactly.
    return new MultiColumnBinding((LinearLayout) rootView, statusIcon, arrowIcon, cellOne, cellTwo, cellThree, cellFour, cellFive, cellSix, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven, valueEight);
  }
}
